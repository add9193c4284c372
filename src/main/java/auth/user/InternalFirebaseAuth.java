/*
 * A FirebaseAuth subclass that only forwards the app instance and deferred component to
 * FirebaseAuth's constructor.
 */
package auth.user;

import app.AppInstance;
import com.google.firebase.auth.FirebaseAuth;
import inject.DeferredComponent;

public final class InternalFirebaseAuth extends FirebaseAuth {
  public InternalFirebaseAuth(AppInstance appInstance, DeferredComponent deferredComponent) {
    super(appInstance, deferredComponent);
  }
}
