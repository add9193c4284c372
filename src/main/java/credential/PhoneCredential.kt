package credential

typealias PhoneCredential = com.google.firebase.auth.PhoneAuthCredential
