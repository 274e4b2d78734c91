/* Stand-in for React Native's bridge, which cannot run here: only the members this project calls. */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

/** An array of maps that lives in Java alone; its string form is its JSON text. */
public class JavaOnlyArray implements WritableArray {
    /**
     * Holds only maps, unlike React Native's JavaOnlyArray, which takes values of any type.
     */
    private final List<ReadableMap> values = new ArrayList<>();

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public ReadableMap getMap(int index) {
        return values.get(index);
    }

    @Override
    public void pushMap(ReadableMap map) {
        values.add(map);
    }

    @Override
    public String toString() {
        JSONArray json = new JSONArray();
        for (ReadableMap map : values) {
            json.put(((JavaOnlyMap) map).toJson());
        }
        return json.toString();
    }
}
