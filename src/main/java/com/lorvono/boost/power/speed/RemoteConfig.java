package com.lorvono.boost.power.speed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * Values of remote-config topics, read from the "topics" of the autopilot.json asset; a topic or
 * key that is not there gives the caller's default. An empty topic holds the app-wide values.
 */
public final class RemoteConfig {
    public static Context context = AppContext.getContext();
    private static JSONObject topics;

    private RemoteConfig() {
    }

    private static synchronized JSONObject topic(String name) {
        if (topics == null) {
            JSONObject root = ConfigManager.readJsonAsset("autopilot.json");
            topics = root.optJSONObject("topics") != null ? root.optJSONObject("topics") : new JSONObject();
        }
        return topics.optJSONObject(name);
    }

    /** Drops the topics read, so that the next value is read from the asset again. */
    static synchronized void reset() {
        topics = null;
    }

    public static boolean getBoolean(String topic, String key, boolean defaultValue) {
        JSONObject values = topic(topic);
        return values != null && values.opt(key) instanceof Boolean ? values.optBoolean(key) : defaultValue;
    }

    public static double getDouble(String topic, String key, double defaultValue) {
        JSONObject values = topic(topic);
        return values != null && values.opt(key) instanceof Number ? values.optDouble(key) : defaultValue;
    }

    /** A list of the app's configuration, by path. */
    public static List<Object> getList(String... path) {
        return ConfigManager.getList(path);
    }
}
