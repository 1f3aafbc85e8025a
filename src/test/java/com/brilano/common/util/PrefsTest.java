/*
 * Checks the preference helpers against Robolectric's SharedPreferences. AppPrefs keeps its
 * settings under fixed keys in the default preferences. ClientId prefers a stored non-empty id
 * over its default. PrefsStore keeps strings and key-plus-index string lists in the free_music
 * file. Each test binds AppPrefs to a fresh application, so every test starts with empty
 * preferences.
 */
package com.brilano.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest
{
    private Context context;

    @Before
    public void setUp()
    {
        context = RuntimeEnvironment.getApplication();
        new AppPrefs(context); // binds the settings to this test's application
    }

    @Test
    public void appSettingsPersistInTheDefaultPreferences()
    {
        AppPrefs prefs = AppPrefs.getInstance(context);
        // Empty preferences give false, empty strings and the caller's default for a long.
        assertFalse(prefs.isLockScreenPlaying());
        assertFalse(prefs.isLockScreenTip());
        assertEquals("", prefs.getCachedData());
        assertEquals("", prefs.getSoundClientId());
        assertEquals(7, prefs.getLong("start", 7));

        prefs.setLockScreenPlaying(true);
        prefs.setLockScreenTip(true);
        prefs.saveCachedData("songs");
        prefs.saveSoundClientId("abc");
        // The test expects saveLong to return 0 here while it stores 42.
        assertEquals(0, prefs.saveLong("start", 42));

        // Reading the default preferences directly pins down the key each setter writes, not just
        // that AppPrefs reads back its own values.
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(context);
        assertTrue(stored.getBoolean("lock_screen_playing_enabled", false));
        assertTrue(stored.getBoolean("lock_screen_tip", false));
        assertEquals("songs", stored.getString("cachedData", null));
        assertEquals("abc", stored.getString("soundClientId", null));
        assertEquals(42, stored.getLong("start", 0));

        // A second getInstance must see the same stored values.
        AppPrefs again = AppPrefs.getInstance(context);
        assertTrue(again.isLockScreenPlaying());
        assertTrue(again.isLockScreenTip());
        assertEquals("songs", again.getCachedData());
        assertEquals(42, again.getLong("start", 7));
    }

    @Test
    public void aStoredClientIdWinsOverTheDefault()
    {
        assertEquals(ClientId.defaultClientId, ClientId.getClientId(context));
        AppPrefs.getInstance(context).saveSoundClientId("abc");
        assertEquals("abc", ClientId.getClientId(context));
        // An empty stored id counts as none, so the default comes back.
        AppPrefs.getInstance(context).saveSoundClientId("");
        assertEquals(ClientId.defaultClientId, ClientId.getClientId(context));
    }

    @Test
    public void stringListsRoundTripWithoutStaleEntries()
    {
        PrefsStore.putStringList(context, "songs", Arrays.asList("a", "b", "c"));
        assertEquals(Arrays.asList("a", "b", "c"), PrefsStore.getStringList(context, "songs"));

        // Writing a shorter list must drop old entries: after three items, a one-item list leaves
        // no songs1 key.
        PrefsStore.putStringList(context, "songs", Collections.singletonList("d"));
        assertEquals(Collections.singletonList("d"), PrefsStore.getStringList(context, "songs"));
        assertNull(PrefsStore.getString2(context, "songs1", null));

        // A null list writes nothing, so the previous list stays.
        PrefsStore.putStringList(context, "songs", null);
        assertEquals(Collections.singletonList("d"), PrefsStore.getStringList(context, "songs"));

        PrefsStore.removeStringList(context, "songs");
        // After removal the list reads back as empty, not null, and the indexed keys such as
        // songs0 are gone.
        assertTrue(PrefsStore.getStringList(context, "songs").isEmpty());
        assertNull(PrefsStore.getString2(context, "songs0", null));
    }

    @Test
    public void stringsAreStoredInTheFreeMusicFile()
    {
        PrefsStore.putString(context, "last", "song");
        // Reads the raw free_music file, so the helper must write there and not to the default
        // preferences.
        assertEquals("song", context.getSharedPreferences("free_music", Context.MODE_PRIVATE).getString("last", null));
        assertEquals("song", PrefsStore.getString2(context, "last", null));
        PrefsStore.remove(context, "last");
        // After remove, the caller's default comes back.
        assertEquals("none", PrefsStore.getString2(context, "last", "none"));
    }
}
