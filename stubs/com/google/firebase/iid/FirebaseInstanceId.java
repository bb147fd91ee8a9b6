// Stand-in for Firebase's instance id, which no registry here serves. There is no push server
// to register with, so there is no token.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return null;
    }
}
