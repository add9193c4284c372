package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import account.FactorInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class CredentialListCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.u(parcel);
    ArrayList arrayList = null;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      if ((char) readInt != '\u0001') {
        SafeParcelReader.t(readInt, parcel);
      } else {
        arrayList =
            SafeParcelReader.i(parcel, readInt, FactorInfo.CREATOR);
      }
    }
    SafeParcelReader.j(end, parcel);
    return new EnrolledFactors(arrayList);
  }

  @Override
  public final Object[] newArray(int size) {
    return new EnrolledFactors[size];
  }
}
