/*
 * Stores values in the free_music preferences file, including string lists kept as one key per
 * element. putStringList removes the old list, writes the count under key plus "size" and each
 * element under key plus its index. getStringList reads the count back and then each index. Every
 * write commits synchronously.
 */
package com.brilano.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PrefsStore {

    /**
     * Reads a string list stored with {@link #putStringList}.
     */
    public static ArrayList<String> getStringList(Context context, String key){
        ArrayList<String> returnList = new ArrayList<String>();

        // Example: key fav holding [a, b] is read from favsize = 2, fav0 = a and fav1 = b; a
        // missing element key adds null, and a missing count gives an empty list.
        int size = getInt(context, key + "size", 0);
        for(int i = 0; i < size; i++){
            returnList.add(getString2(context, key + i, null));
        }
        return returnList;

    }

    // remove from the Prefs
    public static void remove(Context context, String key){
        SharedPreferences.Editor editor = context.getSharedPreferences("free_music", Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }

    private static void putInt(Context context, String key, int value){
        SharedPreferences.Editor editor = context.getSharedPreferences("free_music", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(Context context, String key, String value){
        SharedPreferences.Editor editor = context.getSharedPreferences("free_music", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putStringList(Context context, String key, List<String> stringList){
        if(stringList == null){
            return;
        }
        // Removing first clears elements past the new end: replacing a list of five with two would
        // otherwise leave fav2 to fav4 behind.
        removeStringList(context, key);
        int size = stringList.size();
        putInt(context, key + "size" , size);

        for(int i = 0; i < size; i++){
            putString(context, key + i, stringList.get(i));
        }

    }

    private static int getInt(Context context, String key, int value){
        return context.getSharedPreferences("free_music", Context.MODE_PRIVATE).getInt(key, value);
    }

    public static String getString2(Context context, String key, String value){
        return context.getSharedPreferences("free_music", Context.MODE_PRIVATE).getString(key, value);
    }

    public static void removeStringList(Context context, String key){
        int size = getInt(context, key + "size", 0);

        // A count of zero means nothing is stored, so no keys are touched.
        if(size != 0){
            remove(context, key + "size");

            for(int i = 0; i < size; i++){
                remove(context, key + i);
            }
        }
    }

}
