/*
 * Rebuilds a SessionCredential by reading fields until the end position. Id 1 is the token type,
 * id 2 the token value and id 3 the verified flag.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionCredentialCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.u(parcel);
    String tokenType = null;
    String tokenValue = null;
    boolean verified = false;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // Only the low 16 bits of the header int pick the field. Ids other than 1 to 3 go to
      // SafeParcelReader.t.
      char c = (char) readInt;
      if (c == 1) {
        tokenType = SafeParcelReader.e(readInt, parcel);
      } else if (c == 2) {
        tokenValue = SafeParcelReader.e(readInt, parcel);
      } else if (c != 3) {
        SafeParcelReader.t(readInt, parcel);
      } else {
        verified = SafeParcelReader.k(readInt, parcel);
      }
    }
    SafeParcelReader.j(end, parcel);
    // Always uses the three-argument constructor, so the parcel must hold non-empty token type and
    // value fields.
    return new SessionCredential(tokenType, tokenValue, verified);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SessionCredential[size];
  }
}
