/* Stand-in for React Native's bridge, which cannot run here: only the members this project calls. */
package com.facebook.react.bridge;

public class Arguments {
    public static WritableArray createArray() {
        // Returns a Java-only array here, whereas React Native's Arguments gives a native-backed
        // one.
        return new JavaOnlyArray();
    }

    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
