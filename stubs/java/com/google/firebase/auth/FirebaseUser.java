/* Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth, not served here): the user a
 * phone sign-in with the FirebaseAuth stand-in yields. */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
