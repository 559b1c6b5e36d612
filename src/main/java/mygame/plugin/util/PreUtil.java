/*
 * Stores and reads long values in the app's private "mygame_plugin" shared preferences, opening
 * the file again on each call.
 */
package mygame.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mygame_plugin", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        // commit() blocks until the value is written, so it is stored before setLong returns.
        prefs(context).edit().putLong(key, value).commit();
    }

}
