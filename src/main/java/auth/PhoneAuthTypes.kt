package auth

/**
 * The phone sign-in events carry Firebase's own types under these names: the credential of a
 * verified number and the token that resends a code to the same number.
 */
typealias PhoneCredential = com.google.firebase.auth.PhoneAuthCredential
typealias ActionDispatchPolicy = com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
typealias ForceResendingToken = com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
