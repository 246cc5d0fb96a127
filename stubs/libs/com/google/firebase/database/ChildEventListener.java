// Stands in for the Firebase Realtime Database (com.google.firebase:firebase-database), a remote
// database that cannot be had here: one in-memory tree a process, with only what the app calls.
package com.google.firebase.database;

/** Told about the children of the node that it listens to. */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildKey);

    void onChildChanged(DataSnapshot snapshot, String previousChildKey);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildKey);

    void onCancelled(DatabaseError error);
}
