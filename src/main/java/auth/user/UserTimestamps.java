/*
 * Pairs two long timestamps, creation and last sign-in, that UserAccountImpl keeps as its metadata
 * and writes as its field 9. writeToParcel puts them under field ids 1 and 2 between the u2_2.P0
 * and u2_2.R0 calls, and CREATOR rebuilds them through UserTimestampsCreator.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.internal.u2_2;

import ks.UserMetadata;

public final class UserTimestamps implements UserMetadata {
    public final long creationTimestamp;
    public final long lastSignInTimestamp;

    @Override
    public final int describeContents() {
        return 0;
    }

    public UserTimestamps(long creationTimestamp, long lastSignInTimestamp) {
        this.creationTimestamp = creationTimestamp;
        this.lastSignInTimestamp = lastSignInTimestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = u2_2.P0(20293, parcel);
        u2_2.H0(parcel, 1, this.creationTimestamp);
        u2_2.H0(parcel, 2, this.lastSignInTimestamp);
        u2_2.R0(header, parcel);
    }

    public static final Parcelable.Creator<UserTimestamps> CREATOR;


    static {
        CREATOR = new UserTimestampsCreator();
    }
}
