/*
 * Single-method callback that receives a Play services Status.
 */
package auth.user;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
  public abstract void onStatus(Status status);
}
