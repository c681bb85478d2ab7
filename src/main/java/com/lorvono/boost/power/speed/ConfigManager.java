package com.lorvono.boost.power.speed;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's configuration: a tree read once from the asset that the application names
 * (getConfigFileName), read by paths of keys.
 */
public final class ConfigManager {
    private static JSONObject root;

    private ConfigManager() {
    }

    /** Reads the configuration asset; a missing or broken file leaves every value at its default. */
    public static synchronized void init() {
        Context context = AppContext.getContext();
        root = readJsonAsset(((AppContext) context).getConfigFileName());
    }

    /** The JSON object in the app's asset of that name; empty when it is missing or broken. */
    static JSONObject readJsonAsset(String name) {
        try (InputStream in = AppContext.getContext().getAssets().open(name);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
        } catch (Exception e) {
            Logger.error(name + " not read: " + e);
            return new JSONObject();
        }
    }

    /** The value at the path, or null when any key on it is missing. */
    static synchronized Object get(String... path) {
        if (root == null) {
            init();
        }
        Object node = root;
        for (String key : path) {
            if (!(node instanceof JSONObject) || !((JSONObject) node).has(key)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node;
    }

    public static boolean getBoolean(boolean defaultValue, String... path) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static int getInt(int defaultValue, String... path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public static float getFloat(float defaultValue, String... path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    /**
     * The string at the whole path. When there is none and more than one word is given, the first
     * word is the default of the path made by the others: getString("none", "UserLevel").
     */
    public static String getString(String... args) {
        Object value = get(args);
        if (value instanceof String) {
            return (String) value;
        }
        if (args.length > 1) {
            String[] path = new String[args.length - 1];
            System.arraycopy(args, 1, path, 0, path.length);
            value = get(path);
            return value instanceof String ? (String) value : args[0];
        }
        return null;
    }

    /** The string at the path, or the default. */
    public static String getString(String defaultValue, String[] path) {
        String value = getConfigString(path);
        return value == null ? defaultValue : value;
    }

    /** The string at the path, or null. */
    public static String getConfigString(String... path) {
        Object value = get(path);
        return value instanceof String ? (String) value : null;
    }

    /** The list at the path as plain lists, maps and values, or null. */
    public static List<Object> getList(String... path) {
        Object value = get(path);
        return value instanceof JSONArray ? toList((JSONArray) value) : null;
    }

    /** The map at the path as plain lists, maps and values, or null. */
    public static Map<String, Object> getMap(String... path) {
        Object value = get(path);
        return value instanceof JSONObject ? toMap((JSONObject) value) : null;
    }

    /** The whole numbers of the map at the path, by key; empty when there is none. */
    public static Map<String, Integer> getIntMap(String... path) {
        Map<String, Integer> result = new HashMap<>();
        Object value = get(path);
        if (value instanceof JSONObject) {
            JSONObject map = (JSONObject) value;
            for (Iterator<String> keys = map.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (map.opt(key) instanceof Number) {
                    result.put(key, ((Number) map.opt(key)).intValue());
                }
            }
        }
        return result;
    }

    static Object plain(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, plain(object.opt(key)));
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(plain(array.opt(i)));
        }
        return list;
    }
}
