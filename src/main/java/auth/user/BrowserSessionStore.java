/*
 * Opens a separate private SharedPreferences file for each browser sign-in session id, and can
 * wipe any given preferences file.
 */
package auth.user;

import android.content.Context;
import android.content.SharedPreferences;

public final class BrowserSessionStore {
  public static final BrowserSessionStore instance = new BrowserSessionStore();

  /**
   * Removes every key present at the call and uses apply, which writes to disk in the background
   * and does not wait the way commit does.
   */
  public static void clearAll(SharedPreferences sharedPrefs) {
    SharedPreferences.Editor edit = sharedPrefs.edit();
    for (String key : sharedPrefs.getAll().keySet()) {
      edit.remove(key);
    }
    edit.apply();
  }

  public static final SharedPreferences getSessionPrefs(Context context, String sessionId) {
    String format =
        String.format("com.google.firebase.auth.internal.browserSignInSessionStore.%s", sessionId);
    // Mode 0 is Context.MODE_PRIVATE. For example, the id "abc" gives a file named with the fixed
    // prefix followed by ".abc".
    return context.getSharedPreferences(format, 0);
  }
}
