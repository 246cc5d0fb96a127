// Stands in for the Firebase Realtime Database (com.google.firebase:firebase-database), a remote
// database that cannot be had here: one in-memory tree a process, with only what the app calls.
package com.google.firebase.database;

/** Why a listener was cancelled; this in-memory database never cancels one. */
public class DatabaseError {
}
