package com.lorvono.boost.power.speed;

import android.content.Context;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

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
            topics = new JSONObject();
            try (InputStream in = AppContext.getContext().getAssets().open("autopilot.json");
                 Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JSONObject root = new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
                if (root.optJSONObject("topics") != null) {
                    topics = root.optJSONObject("topics");
                }
            } catch (Exception e) {
                Logger.error("remote config not read: " + e);
            }
        }
        return topics.optJSONObject(name);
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
