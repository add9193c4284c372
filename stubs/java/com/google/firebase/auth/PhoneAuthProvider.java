// Stand-in for firebase-auth's PhoneAuthProvider (see FirebaseAuth). verifyPhoneNumber refuses a number that is not
// "+" and 8 to 15 digits; otherwise it makes a six-digit code, keeps it under a new verification id and calls
// onCodeSent. There is no SMS: the code is written to the log, and codeSentTo gives it to a test.
package com.google.firebase.auth;

import android.util.Log;
import com.google.firebase.FirebaseException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {
    private static final Map<String, String[]> SENT = new ConcurrentHashMap<>();
    private static final Map<String, String> LAST = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String number = options.phoneNumber == null ? "" : options.phoneNumber;
        if (!number.matches("\\+[0-9]{8,15}")) {
            options.callbacks.onVerificationFailed(new FirebaseAuthException("ERROR_INVALID_PHONE_NUMBER", "The phone number is not valid."));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        SENT.put(verificationId, new String[] {number, code});
        LAST.put(number, code);
        Log.i("PhoneAuthProvider", "stand-in: code for " + number + " is " + code);
        options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The code last sent to this number, or null. */
    public static String codeSentTo(String phoneNumber) {
        return LAST.get(phoneNumber);
    }

    static String numberFor(String verificationId, String smsCode) {
        String[] sent = verificationId == null ? null : SENT.get(verificationId);
        return sent != null && sent[1].equals(smsCode) ? sent[0] : null;
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }
}
