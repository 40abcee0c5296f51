// Stand-in for Firebase Realtime Database: one database held in memory as a JSON tree, no server.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    JSONObject root = new JSONObject();
    final List<DatabaseReference> listened = new ArrayList<>();
    long lastPush;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "/", null);
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
