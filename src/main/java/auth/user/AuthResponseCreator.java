package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import account.AdditionalAuthInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthResponseCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.u(parcel);
    UserAccountImpl response = null;
    SessionCredential credential = null;
    AdditionalAuthInfo additionalInfo = null;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      char c = (char) readInt;
      if (c == 1) {
        response = SafeParcelReader.d(parcel, readInt, UserAccountImpl.CREATOR);
      } else if (c == '\u0002') {
        credential = SafeParcelReader.d(parcel, readInt, SessionCredential.CREATOR);
      } else if (c != '\u0003') {
        SafeParcelReader.t(readInt, parcel);
      } else {
        additionalInfo = SafeParcelReader.d(parcel, readInt, AdditionalAuthInfo.CREATOR);
      }
    }
    SafeParcelReader.j(end, parcel);
    return new AuthResponseParcel(response, credential, additionalInfo);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AuthResponseParcel[size];
  }
}
