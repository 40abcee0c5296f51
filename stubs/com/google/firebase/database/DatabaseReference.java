// Stand-in for Firebase Realtime Database: a node of the in-memory database, by its path.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;
    private final ValueEventListener listener;

    DatabaseReference(FirebaseDatabase database, String path, ValueEventListener listener) {
        this.database = database;
        this.path = path;
        this.listener = listener;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + pathString.replaceAll("^/+|/+$", "") + "/", null);
    }

    public DatabaseReference push() {
        // Keys here are "-" plus the current milliseconds (or one more than the last key),
        // zero-padded to 19 digits. Firebase push IDs are instead 20 characters that include
        // random ones.
        database.lastPush = Math.max(database.lastPush + 1, System.currentTimeMillis());
        return child(String.format("-%019d", database.lastPush));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        DatabaseReference listening = new DatabaseReference(database, path, listener);
        database.listened.add(listening);
        listening.fire();
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // Listeners fire synchronously on the calling thread here, before the call returns,
        // whereas Firebase delivers them later on the main thread.
        new DatabaseReference(database, path, listener).fire();
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listened.removeIf(listening -> listening.listener == listener);
    }

    private void fire() {
        Object node = database.root;
        for (String key : path.substring(1).split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        }
        listener.onDataChange(new DataSnapshot(node));
    }

    public void setValue(Object value) {
        try {
            Object stored = toStored(value);
            if (path.equals("/")) {
                database.root = stored instanceof JSONObject ? (JSONObject) stored : new JSONObject();
            } else {
                JSONObject node = database.root;
                String[] keys = path.substring(1).split("/");
                for (int i = 0; i < keys.length - 1; i++) {
                    if (!(node.opt(keys[i]) instanceof JSONObject)) {
                        node.put(keys[i], new JSONObject());
                    }
                    node = node.getJSONObject(keys[i]);
                }
                node.put(keys[keys.length - 1], stored);
            }
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        for (DatabaseReference listening : new ArrayList<>(database.listened)) {
            if (listening.path.startsWith(path) || path.startsWith(listening.path)) {
                listening.fire();
            }
        }
    }

    // Stores a model object as its properties, named from its getters as Firebase names them, and a Map as nodes.
    private static Object toStored(Object value) throws JSONException, ReflectiveOperationException {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof JSONObject) {
            return value;
        }
        JSONObject node = new JSONObject();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                node.put(String.valueOf(entry.getKey()), toStored(entry.getValue()));
            }
            return node;
        }
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && name.length() > 3 && method.getParameterCount() == 0 && !name.equals("getClass")) {
                node.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), toStored(method.invoke(value)));
            }
        }
        return node;
    }
}
