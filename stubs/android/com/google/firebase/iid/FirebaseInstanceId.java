/*
 * Stand-in for Firebase's FirebaseInstanceId (firebase-iid 17.x, not served here). The real Firebase
 * servers cannot be had: the token is a random UUID made on first request and kept for the life of the
 * process until deleteInstanceId() drops it (the next getToken() then makes a new one).
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    public synchronized void deleteInstanceId() {
        token = null;
    }
}
