// Stands in for the Firebase Realtime Database (com.google.firebase:firebase-database), a remote
// database that cannot be had here: one in-memory tree a process, with only what the app calls.
package com.google.firebase.database;

/** A child's key and its value as it was when the snapshot was taken. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A leaf's value, or for a node a Map of its children's values. */
    public Object getValue() {
        return value;
    }
}
