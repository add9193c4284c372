package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzzy;

import java.util.ArrayList;

import sv.AdditionalInfo;

public final class UserAccountImplCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        zzzy tokenResponse = null;
        ProviderUserInfo providerInfo = null;
        String appName = null;
        String implementationName = null;
        ArrayList providerData = null;
        ArrayList providerIds = null;
        String parcelVersion = null;
        Boolean singleProvider = null;
        UserTimestamps metadata = null;
        boolean mfaEnabled = false;
        AdditionalInfo additionalInfo = null;
        EnrolledFactors multiFactorInfo = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    tokenResponse = SafeParcelReader.d(parcel, header, zzzy.CREATOR);
                    break;
                case '\u0002':
                    providerInfo = SafeParcelReader.d(parcel, header, ProviderUserInfo.CREATOR);
                    break;
                case '\u0003':
                    appName = SafeParcelReader.e(header, parcel);
                    break;
                case '\u0004':
                    implementationName = SafeParcelReader.e(header, parcel);
                    break;
                case '\u0005':
                    providerData = SafeParcelReader.i(parcel, header, ProviderUserInfo.CREATOR);
                    break;
                case '\u0006':
                    providerIds = SafeParcelReader.g(header, parcel);
                    break;
                case '\u0007':
                    parcelVersion = SafeParcelReader.e(header, parcel);
                    break;
                case '\b':
                    header = SafeParcelReader.s(header, parcel);
                    if (header == 0) {
                        singleProvider = null;
                    } else {
                        SafeParcelReader.v(parcel, header, 4);
                        boolean value;
                        if (parcel.readInt() != 0) {
                            value = true;
                        } else {
                            value = false;
                        }

                        singleProvider = value;
                    }
                    break;
                case '\t':
                    metadata = SafeParcelReader.d(parcel, header, UserTimestamps.CREATOR);
                    break;
                case '\n':
                    mfaEnabled = SafeParcelReader.k(header, parcel);
                    break;
                case '\u000b':
                    additionalInfo = SafeParcelReader.d(parcel, header, AdditionalInfo.CREATOR);
                    break;
                case '\f':
                    multiFactorInfo = SafeParcelReader.d(parcel, header, EnrolledFactors.CREATOR);
                    break;
                default:
                    SafeParcelReader.t(header, parcel);
            }
        }

        SafeParcelReader.j(end, parcel);
        return new UserAccountImpl(tokenResponse, providerInfo, appName, implementationName, providerData, providerIds,
                parcelVersion, singleProvider, metadata, mfaEnabled, additionalInfo, multiFactorInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserAccountImpl[size];
    }
}
