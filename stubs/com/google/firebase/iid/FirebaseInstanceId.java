// Stand-in for Firebase's instance id, which needs Google's servers and Play services: the token is
// a random id made on first use and kept for the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            // Never null here, unlike Firebase, which returns null until ready.
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
