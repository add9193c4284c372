// Stand-in for firebase-auth's AuthCredential (see FirebaseAuth).
package com.google.firebase.auth;

public abstract class AuthCredential {
}
