/*
 * Reads and writes typed values in the cleaner_prefs file; the short overloads forward to the full
 * ones, so all access goes through prefs().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's preferences, one SharedPreferences file. The overloads without a context use
 * AppContext.get(); those without a default read 0, false or null when the key is absent.
 */
public final class PrefsStore {
    public static final String FILE_NAME = "cleaner_prefs";

    public static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app; the platform caches one SharedPreferences per
        // file name, so repeated calls are cheap.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // The overloads without a context need AppContext.get() to return a usable context at the
        // time of the call.
        return getBoolean(AppContext.get(), key, defValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(AppContext.get(), key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes the file in the background, so a later get sees
        // the value even before it reaches the disk.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getInt(AppContext.get(), key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        // A key stored under a different type makes these getters throw ClassCastException.
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        putInt(AppContext.get(), key, value);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getLong(AppContext.get(), key, defValue);
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        putLong(AppContext.get(), key, value);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // There is no overload with a default for strings: an absent key always gives null.
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** A copy of the stored set, empty when none is stored. */
    public static Set<String> getStringSet(Context context, String key) {
        // The set SharedPreferences returns must not be modified, but this copy can be.
        return new HashSet<>(prefs(context).getStringSet(key, new HashSet<String>()));
    }

    public static void putStringSet(Context context, String key, Set<String> values) {
        // Copying keeps later changes to the caller's set out of the stored value.
        prefs(context).edit().putStringSet(key, new HashSet<>(values)).apply();
    }
}
