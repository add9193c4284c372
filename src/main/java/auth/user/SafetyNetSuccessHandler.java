/*
 * Receives an attestation response and decides whether it passes. To pass, it needs a non-empty
 * JWS, parsable claims, basicIntegrity true and empty advice. On a pass the callback gets a
 * Contact built from the JWS. Every other outcome is logged and handed to
 * AccountPreview.startFallback with the stored auth, request, activity and the same callback.
 */
package auth.user;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import attestation.IntegrityResponse;
import com.google.firebase.auth.FirebaseAuth;
import tasks.ResultSource;
import tasks.SuccessListener;

import java.util.Map;

public final class SafetyNetSuccessHandler implements SuccessListener {
  public final AccountPreview helper;
  public final ResultSource callback;
  public final FirebaseAuth auth;
  public final WalletService request;
  public final Activity activity;

  public SafetyNetSuccessHandler(Activity activity, ResultSource callback, FirebaseAuth firebaseAuth, WalletService request, AccountPreview intentUtils) {
    this.helper = intentUtils;
    this.callback = callback;
    this.auth = firebaseAuth;
    this.request = request;
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object obj) {
    IntegrityResponse response = (IntegrityResponse) obj;
    int mode = AttestationChecker.mode;
    SafetyNetResult parsed = null;
    boolean passed = false;
    // A null response or an empty JWS skips parsing and goes straight to the fallback path.
    if (response != null && !TextUtils.isEmpty(response.result.getJwsResult())) {
        String jwsResult = response.result.getJwsResult();
        if (!TextUtils.isEmpty(jwsResult)) {
          Map claims = JwtUtils.parseClaims(jwsResult);
          // A claim of the wrong type, such as basicIntegrity stored as the string "true", throws
          // ClassCastException and is treated as unparsable.
          try {
            parsed = new SafetyNetResult();
            Object integrityValue = claims.get("basicIntegrity");
            boolean basicIntegrity = false;
            // A missing basicIntegrity claim counts as false and missing advice counts as empty.
            // An absent token fails the integrity check but passes the advice check.
            if (integrityValue != null) {
              basicIntegrity = ((Boolean) integrityValue).booleanValue();
            }
      parsed.basicIntegrity = basicIntegrity;
            String advice = (String) claims.get("advice");
            if (advice == null) {
              advice = "";
            }
      parsed.advice = advice;
          } catch (ClassCastException unused) {
            parsed = null;
          }
        }
        // The checks run in order and log only the first failure. Any non-empty advice blocks a
        // pass, even when integrity is true.
        if (parsed == null) {
          Log.e("w", "Unable to parse SafetyNet AttestationResponse");
        } else if (!parsed.basicIntegrity) {
          Log.e("w", "SafetyNet Attestation fails basic integrity.");
        } else if (!TextUtils.isEmpty(parsed.advice)) {
          Log.e("w", "SafetyNet Attestation has advice: \n" + ((Object) parsed.advice));
        } else {
          passed = true;
        }
    } else {
      Log.e("w", "No SafetyNet AttestationResponse passed.");
    }
    ResultSource source = this.callback;
    if (passed) {
      source.setResult(new Contact(response.result.getJwsResult(), (String) null));
    } else {
        this.helper.getClass();
        AccountPreview.startFallback(this.auth, this.request, this.activity, source);
    }
  }
}
