// Stand-in for firebase-appcheck's AppCheckToken (see FirebaseAppCheck).
package com.google.firebase.appcheck;

public class AppCheckToken {
    private final String token;

    AppCheckToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
