// Stand-in for Firebase Realtime Database: the error a cancelled listener gets; the stand-in never cancels one.
package com.google.firebase.database;

public class DatabaseError {
}
