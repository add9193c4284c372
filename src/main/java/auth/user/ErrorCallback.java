/*
 * Adds a no-argument error signal on top of StatusCallback.
 */
package auth.user;

public interface ErrorCallback extends StatusCallback {
  public abstract void onError();
}
