// Stand-in for MMKV (com.tencent.mmkv): a key-value store held in memory and written to a JSON file
// under the app's files dir (files/mmkv/) after every change. initialize() (re)loads it from there.
package com.tencent.mmkv;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static File rootDir;
    private static final Map<String, JSONObject> loaded = new HashMap<>();

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** Sets files/mmkv as the store's folder and drops what was read before; returns the folder. */
    public static String initialize(Context context) {
        synchronized (MMKV.class) {
            rootDir = new File(context.getFilesDir(), "mmkv");
            loaded.clear();
            return rootDir.getAbsolutePath();
        }
    }

    public static MMKV defaultMMKV() {
        synchronized (MMKV.class) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
        }
        return new MMKV(DEFAULT_ID);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new JSONArray(value));
    }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = get(key);
        if (!(v instanceof JSONArray)) {
            return defaultValue;
        }
        JSONArray array = (JSONArray) v;
        Set<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.optString(i));
        }
        return set;
    }

    public MMKV remove(String key) {
        put(key, null);
        return this;
    }

    /** Removes the value stored under key. */
    public void b(String key) {
        remove(key);
    }

    private Object get(String key) {
        synchronized (MMKV.class) {
            return data().opt(key);
        }
    }

    /** Stores the value (null removes the key) and writes the whole store to its file. */
    private boolean put(String key, Object value) {
        synchronized (MMKV.class) {
            JSONObject data = data();
            try {
                data.put(key, value);
            } catch (JSONException e) {
                return false;
            }
            // The whole store is rewritten to a temporary file and renamed over the old one on
            // every change, unlike MMKV, which updates its memory-mapped file in place. If the
            // write or rename fails, the call returns false, but the new value stays in memory and
            // later reads still see it.
            File file = new File(rootDir, id);
            File tmp = new File(rootDir, id + ".tmp");
            rootDir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(data.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                return false;
            }
            return tmp.renameTo(file);
        }
    }

    private JSONObject data() {
        JSONObject data = loaded.get(id);
        if (data == null) {
            data = new JSONObject();
            File file = new File(rootDir, id);
            if (file.isFile()) {
                try {
                    data = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (IOException | JSONException e) {
                    data = new JSONObject();
                }
            }
            loaded.put(id, data);
        }
        return data;
    }
}
