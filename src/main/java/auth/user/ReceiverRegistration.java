/*
 * Tracks one broadcast receiver and whether it is registered, on a single static instance.
 */
package auth.user;

import android.content.BroadcastReceiver;
import android.content.Context;

import broadcast.BroadcastHub;

public final class ReceiverRegistration {
  public static ReceiverRegistration instance = null;

  public BroadcastReceiver receiver;
  public boolean registered = false;

  /**
   * Requires instance to be set, or it throws NullPointerException. It always clears both the flag
   * and the receiver, so a second call unregisters nothing.
   */
  public static void unregisterReceiver(Context context) {
    instance.registered = false;
    if (instance.receiver != null) {
      BroadcastHub.getInstance(context).unregister(instance.receiver);
    }
    instance.receiver = null;
  }
}
