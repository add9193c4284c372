package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProviderUserInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.u(parcel);
    String rawUserInfo = null;
    String providerId = null;
    String displayName = null;
    String photoUrl = null;
    String email = null;
    String phoneNumber = null;
    String extraData = null;
    boolean isNewUser = false;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      switch ((char) readInt) {
        case '\u0001':
          providerId = SafeParcelReader.e(readInt, parcel);
          break;
        case '\u0002':
          displayName = SafeParcelReader.e(readInt, parcel);
          break;
        case '\u0003':
          email = SafeParcelReader.e(readInt, parcel);
          break;
        case '\u0004':
          photoUrl = SafeParcelReader.e(readInt, parcel);
          break;
        case '\u0005':
          rawUserInfo = SafeParcelReader.e(readInt, parcel);
          break;
        case '\u0006':
          phoneNumber = SafeParcelReader.e(readInt, parcel);
          break;
        case '\u0007':
          isNewUser = SafeParcelReader.k(readInt, parcel);
          break;
        case '\b':
          extraData = SafeParcelReader.e(readInt, parcel);
          break;
        default:
          SafeParcelReader.t(readInt, parcel);
      }
    }
    SafeParcelReader.j(end, parcel);
    return new ProviderUserInfo(providerId, displayName, rawUserInfo, photoUrl, email, phoneNumber, isNewUser, extraData);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ProviderUserInfo[size];
  }
}
