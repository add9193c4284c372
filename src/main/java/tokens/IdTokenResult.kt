package tokens

/**
 * The answer of FirebaseUser.getIdToken; token is the id token sent to the backend.
 */
typealias IdTokenResult = com.google.firebase.auth.GetTokenResult
