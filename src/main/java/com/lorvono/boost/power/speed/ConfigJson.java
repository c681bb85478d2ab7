/*
 * Wraps a JSONObject for reads by key; get wraps whatever opt returns, which is null for a missing
 * key, in a Value.
 */
package com.lorvono.boost.power.speed;

import org.json.JSONObject;

/**
 * A JSON configuration object, read by key.
 */
public final class ConfigJson {
    private final JSONObject json;

    public ConfigJson(JSONObject json) {
        this.json = json;
    }

    public boolean has(String key) {
        return json.has(key);
    }

    public Value get(String key) {
        return new Value(json.opt(key));
    }

    /** One value of the object. */
    public static final class Value {
        private final Object value;

        Value(Object value) {
            this.value = value;
        }

        public boolean getAsBoolean() {
            // A value that is not a Boolean goes through its string form, so only "true" in any
            // case gives true, while null and numbers give false.
            return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
        }
    }
}
