/*
 * Throws if the id is null or empty or the FactorInfo is null. Neither value is kept.
 */
package auth.user;

import account.FactorInfo;
import com.google.android.gms.common.internal.Preconditions;

public final class ProviderRequest extends android.support.v4.media.a_2 {
  public ProviderRequest(String id, FactorInfo info) {
    Preconditions.checkNotEmpty(id);
    Preconditions.checkNotNull(info);
  }
}
