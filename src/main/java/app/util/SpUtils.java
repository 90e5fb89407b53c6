/*
 * Caches one SharedPreferences wrapper per file name, opened in private mode through AppContext,
 * with helpers to read and write strings.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class SpUtils {

    public static Map<String, SpUtils> instances = new HashMap<>();

    public static SpUtils getInstance(String name) {
        // an empty or whitespace-only name falls back to the default file
        boolean blank = true;
        // A null name throws NullPointerException here; getDefaultInstance passes an empty name,
        // which this loop treats as blank.
        for (int i = 0; i < name.length(); i++) {
            if (!Character.isWhitespace(name.charAt(i))) {
                blank = false;
                break;
            }
        }
        if (blank) {
            name = "spUtils";
        }
        // Lookup uses the normalized name, so "", "  " and "spUtils" all share one instance.
        SpUtils spUtils = instances.get(name);
        if (spUtils == null) {
            spUtils = new SpUtils(name);
            instances.put(name, spUtils);
        }
        return spUtils;
    }

    public SharedPreferences prefs;

    public SpUtils(String file) {
        prefs = AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static SpUtils getDefaultInstance() {
        return getInstance("");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk asynchronously, without
        // reporting whether the write failed.
        prefs.edit().putString(key, value).apply();
    }
}
