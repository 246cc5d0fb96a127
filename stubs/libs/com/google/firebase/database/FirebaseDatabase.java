// Stands in for the Firebase Realtime Database (com.google.firebase:firebase-database), a remote
// database that cannot be had here: one in-memory tree a process, with only what the app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The database of this process. Its listeners are told on the main thread. */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    /** A node is a map of its children by key; any other value is a leaf. */
    final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, List<ChildEventListener>> listeners = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    void listen(List<String> path, ChildEventListener listener) {
        listeners.computeIfAbsent(String.join("/", path), k -> new ArrayList<>()).add(listener);
    }

    void unlisten(List<String> path, ChildEventListener listener) {
        listeners.getOrDefault(String.join("/", path), Collections.emptyList()).remove(listener);
    }

    /** Tells the listeners of the node at path that its child in the snapshot was added or changed. */
    void tell(List<String> path, DataSnapshot child, boolean added) {
        for (ChildEventListener listener : listeners.getOrDefault(String.join("/", path), Collections.emptyList())) {
            tell(listener, child, added);
        }
    }

    /** Tells one listener, on the main thread, that the child in the snapshot was added or changed. */
    void tell(ChildEventListener listener, DataSnapshot child, boolean added) {
        main.post(() -> {
            if (added) {
                listener.onChildAdded(child, null);
            } else {
                listener.onChildChanged(child, null);
            }
        });
    }

    /** A copy of the value, so that a snapshot keeps what it was given. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        ((Map<String, Object>) value).forEach((key, child) -> copy.put(key, copy(child)));
        return copy;
    }
}
