/*
 * Keeps a fixed list of preference keys for a sign-in session, plus a shared pending task and its
 * last update time, on one static instance.
 */
package auth.user;

import android.content.SharedPreferences;

import tasks.PendingTask;

import java.util.ArrayList;
import java.util.Arrays;

public final class SessionKeyStore {
  public static final ArrayList sessionKeys = new ArrayList(Arrays.asList(
      "firebaseAppName", "firebaseUserUid", "operation",
      "tenantId", "verifyAssertionRequest",
      "statusCode", "statusMessage", "timestamp"));
  public PendingTask session;
  public long lastUpdate = 0;
  public static final SessionKeyStore instance = new SessionKeyStore();

  /**
   * Removes only the listed keys and leaves any others in place. It commits synchronously, unlike
   * BrowserSessionStore.clearAll, which removes every key with apply.
   */
  public static final void clearKeys(SharedPreferences sharedPrefs) {
    SharedPreferences.Editor edit = sharedPrefs.edit();
    for (String key : (ArrayList<String>) sessionKeys) {
      edit.remove(key);
    }
    edit.commit();
  }
}
