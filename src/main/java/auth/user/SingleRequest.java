/*
 * Throws if the id is null or empty. The id is not stored.
 */
package auth.user;

import com.google.android.gms.common.internal.Preconditions;

public final class SingleRequest extends android.support.v4.media.a_2 {
  public SingleRequest(String id) {
    Preconditions.checkNotEmpty(id);
  }
}
