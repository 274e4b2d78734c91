/* Stand-in for React Native's bridge, which cannot run here: only the members this project calls. */
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;

/** A map of strings that lives in Java alone, in the order its keys were put. */
public class JavaOnlyMap implements WritableMap {
    /**
     * Holds only strings, unlike React Native's JavaOnlyMap, which holds values of any type.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    @Override
    public String getString(String name) {
        return values.get(name);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    JSONObject toJson() {
        return new JSONObject(values);
    }
}
