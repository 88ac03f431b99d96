// Stand-in for firebase-auth (no registry here serves it): the result of FirebaseUser.getIdToken.
package com.google.firebase.auth;

public class GetTokenResult {

    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
