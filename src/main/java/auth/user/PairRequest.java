/*
 * Throws if the key or the value is null or empty. Neither value is stored.
 */
package auth.user;

import com.google.android.gms.common.internal.Preconditions;

public final class PairRequest extends android.support.v4.media.a_2 {
  public PairRequest(String key, String value) {
    Preconditions.checkNotEmpty(key);
    Preconditions.checkNotEmpty(value);
  }
}
