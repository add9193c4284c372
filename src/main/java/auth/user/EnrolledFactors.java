/*
 * Wraps a list of enrolled FactorInfo entries, written to the parcel as field 1 and rebuilt by
 * CredentialListCreator.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.internal.u2_2;
import parcel.AbstractParcelModel;

import java.util.ArrayList;
import java.util.List;

public final class EnrolledFactors extends AbstractParcelModel {
  public static final Parcelable.Creator<EnrolledFactors> CREATOR =
      new CredentialListCreator();
  public final List items;

  public EnrolledFactors(ArrayList items) {
    // A null list, which CredentialListCreator passes when field 1 is absent, becomes an empty
    // list, so items is never null.
    this.items = items == null ? new ArrayList() : items;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = u2_2.P0(20293, parcel);
    u2_2.O0(parcel, 1, items);
    u2_2.R0(start, parcel);
  }
}
