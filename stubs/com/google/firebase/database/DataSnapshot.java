// Stand-in for Firebase Realtime Database: what a node of the in-memory database held when it was read.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof JSONObject) {
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> it = ((JSONObject) node).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String key : keys) {
                children.add(new DataSnapshot(((JSONObject) node).opt(key)));
            }
        }
        return children;
    }

    // A new object of the class, filled through its setters from the node's properties.
    public <T> T getValue(Class<T> valueType) {
        if (!(node instanceof JSONObject)) {
            // A leaf is cast exactly as stored, so reading a Long as Integer throws
            // ClassCastException here, whereas Firebase converts numbers that fit.
            return valueType.cast(node);
        }
        try {
            T value = valueType.getConstructor().newInstance();
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (name.startsWith("set") && name.length() > 3 && method.getParameterCount() == 1) {
                    Object property = ((JSONObject) node).opt(Character.toLowerCase(name.charAt(3)) + name.substring(4));
                    if (property != null) {
                        method.invoke(value, property);
                    }
                }
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
