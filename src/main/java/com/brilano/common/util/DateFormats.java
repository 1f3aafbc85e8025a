/*
 * Shared formatters: month-first date and 24-hour date-time patterns, and a grouped whole-number
 * format, e.g. 1234567 as 1,234,567 in an English locale.
 */
package com.brilano.common.util;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class DateFormats
{
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
	public static final DecimalFormat numberFormat = new DecimalFormat("#,###");
}
