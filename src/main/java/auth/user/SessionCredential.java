/*
 * A token type and value with a verified flag, written as parcel fields 1 to 3 and rebuilt by
 * SessionCredentialCreator.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.internal.u2_2;
import com.google.android.gms.common.internal.Preconditions;

import parcel.ParcelModel;

public final class SessionCredential implements ParcelModel {
  public static final Parcelable.Creator<SessionCredential> CREATOR =
      new SessionCredentialCreator();
  public final String tokenType;
  public final String tokenValue;
  public final boolean verified;

  /**
   * Builds a credential with no token, leaving both token fields null. AuthResponseParcel uses it
   * when no provider entry carries a token.
   */
  public SessionCredential(boolean verified) {
    this.verified = verified;
    this.tokenValue = null;
    this.tokenType = null;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = u2_2.P0(20293, parcel);
    u2_2.K0(parcel, 1, tokenType);
    u2_2.K0(parcel, 2, tokenValue);
    u2_2.y0(parcel, 3, verified);
    u2_2.R0(start, parcel);
  }

  /**
   * Throws on a null or empty type or value. It also passes the value to JwtUtils.checkToken
   * before setting verified.
   */
  public SessionCredential(String tokenType, String tokenValue, boolean verified) {
    Preconditions.checkNotEmpty(tokenType);
    Preconditions.checkNotEmpty(tokenValue);
    this.tokenType = tokenType;
    this.tokenValue = tokenValue;
    JwtUtils.checkToken(tokenValue);
    this.verified = verified;
  }
}
