// Stand-in for firebase-auth (no registry here serves it): holds the user that the stand-in sign-in screen signs in.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /**
     * Kept in memory only, unlike the library, which restores the signed-in user after a restart.
     */
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Null until a phone number has been signed in. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Not in the library's API: the entry point of the stand-in sign-in screen (com.firebase.ui.auth.PhoneSignInActivity). */
    public synchronized void signInWithPhoneNumber(String phoneNumber) {
        currentUser = new FirebaseUser(phoneNumber);
    }
}
