// Stands in for the Firebase Realtime Database (com.google.firebase:firebase-database), a remote
// database that cannot be had here: one in-memory tree a process, with only what the app calls.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** A place in the database, by its path of keys from the root. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        List<String> child = new ArrayList<>(path);
        child.add(key);
        return new DatabaseReference(database, child);
    }

    /** A new child under a unique key of letters and digits. */
    public DatabaseReference push() {
        return child(UUID.randomUUID().toString().replace("-", ""));
    }

    /** Stores the value here, creating the nodes above, and tells their listeners. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        List<Boolean> added = new ArrayList<>();
        Map<String, Object> node = database.root;
        for (int depth = 0; depth < path.size() - 1; depth++) {
            Object child = node.get(path.get(depth));
            added.add(child == null);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(path.get(depth), child);
            }
            node = (Map<String, Object>) child;
        }
        added.add(node.put(path.get(path.size() - 1), value) == null);
        Object current = database.root;
        for (int depth = 0; depth < path.size(); depth++) {
            current = ((Map<String, Object>) current).get(path.get(depth));
            database.tell(path.subList(0, depth), new DataSnapshot(path.get(depth), FirebaseDatabase.copy(current)), added.get(depth));
        }
    }

    /** Calls onChildAdded for each child already here, then for each new one; onChildChanged when one changes. */
    @SuppressWarnings("unchecked")
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(path, listener);
        Object node = database.root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        if (node instanceof Map) {
            ((Map<String, Object>) node).forEach((key, child) -> database.tell(listener, new DataSnapshot(key, FirebaseDatabase.copy(child)), true));
        }
        return listener;
    }

    /** Stops telling the listener of this place's children. */
    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(path, listener);
    }
}
