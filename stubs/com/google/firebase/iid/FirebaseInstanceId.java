// Stand-in for Firebase's FirebaseInstanceId, under the names the app calls (Firebase is not
// served here): j() is the instance, b() the task that gives this install's token, made here once
// per process.
package com.google.firebase.iid;

import c.c.b.c.k.h;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId j() {
        return INSTANCE;
    }

    public h<a_2> b() {
        return new h<>(() -> token);
    }
}
