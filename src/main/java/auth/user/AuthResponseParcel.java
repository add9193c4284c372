/*
 * Holds the result of a sign-in as a parcelable triple of user account, session credential and
 * additional info. AuthResponseCreator rebuilds it through the three-argument constructor. The
 * one-argument constructor instead builds the credential from the account's provider data.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import account.AdditionalAuthInfo;
import account.AuthResultData;
import com.google.android.gms.common.api.internal.u2_2;
import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

public final class AuthResponseParcel implements AuthResultData {
  public static final Parcelable.Creator<AuthResponseParcel> CREATOR =
      new AuthResponseCreator();
  public final UserAccountImpl response;
  public SessionCredential credential;
  public final AdditionalAuthInfo additionalInfo;

  public AuthResponseParcel(UserAccountImpl userAccountImpl, SessionCredential sessionCredential, AdditionalAuthInfo additionalInfo) {
    this.response = userAccountImpl;
    this.credential = sessionCredential;
    this.additionalInfo = additionalInfo;
  }

  @Override
  public final UserAccountImpl getResponse() {
    return this.response;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = u2_2.P0(20293, parcel);
    // Ids 1, 2 and 3 must stay in step with the cases in AuthResponseCreator.createFromParcel, or
    // values are read into the wrong fields or skipped.
    u2_2.J0(parcel, 1, this.response, flags);
    u2_2.J0(parcel, 2, this.credential, flags);
    u2_2.J0(parcel, 3, this.additionalInfo, flags);
    u2_2.R0(start, parcel);
  }

  public AuthResponseParcel(UserAccountImpl userAccountImpl) {
    Preconditions.checkNotNull(userAccountImpl);
    this.response = userAccountImpl;
    List<ProviderUserInfo> list = userAccountImpl.providerData;
    this.credential = null;
    // The loop does not break, so the last provider entry with a non-empty tokenValue wins. For
    // entries [A with token, B empty, C with token], the credential comes from C.
    for (int i = 0; i < list.size(); i++) {
      if (!TextUtils.isEmpty(list.get(i).tokenValue)) {
        this.credential = new SessionCredential(
            list.get(i).tokenType, list.get(i).tokenValue, userAccountImpl.mfaEnabled);
      }
    }
    // If no entry has a token, including an empty provider list, the credential keeps only the
    // account's mfaEnabled value and has null token fields.
    if (this.credential == null) {
      this.credential = new SessionCredential(userAccountImpl.mfaEnabled);
    }
    this.additionalInfo = userAccountImpl.additionalInfo;
  }
}
