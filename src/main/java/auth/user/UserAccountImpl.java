/*
 * Holds one signed-in user's state for an app: its token response, provider entries, metadata and
 * enrolled factors. It writes them to a Parcel by numbered field, and UserAccountImplCreator
 * rebuilds them through the full constructor. setProviderData derives the provider-type list and
 * the primary entry whose uid and providerId the getters return. Tenant and single-provider
 * answers come from the "firebase" claim map that TokenClaimsParser extracts from the access
 * token.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.internal.u2_2;
import com.google.android.gms.common.internal.q_2;
import com.google.android.gms.internal.firebase_auth_api.zzzy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cz.UserSnapshot;
import hv.AppInstance;
import sv.AdditionalInfo;
import sv.AuthUser;
import sv.FactorInfo;
import sv.TypedFactorInfo;
import sv.UserInfo;

public final class UserAccountImpl extends AuthUser {
    public AdditionalInfo additionalInfo;
    public final String appName;
    public zzzy tokenResponse;
    public ProviderUserInfo providerInfo;
    public boolean mfaEnabled;
    public List providerIds;
    /**
     * Null until isSingleProvider first computes it; a stored false is returned as is, while null
     * or true is recomputed on every call.
     */
    public Boolean cachedSingleProvider;
    public List providerData;
    public UserTimestamps metadata;
    public EnrolledFactors multiFactorInfo;
    public final String implementationName;
    public String parcelVersion;

    /**
     * Keeps only the app's name, so getApp looks the instance up again by name; provider entries
     * are processed by setProviderData.
     */
    public UserAccountImpl(AppInstance app, ArrayList providers) {
        q_2.j(app);
        app.ensureActive();
        this.appName = app.name;
        this.implementationName = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.parcelVersion = "2";
        this.setProviderData(providers);
    }

    public final AppInstance getApp() {
        return AppInstance.getInstance(this.appName);
    }

    @Override
    public final UserSnapshot getSnapshot() {
        return new UserSnapshot(this);
    }

    @Override
    public final List<? extends UserInfo> getProviderData() {
        return this.providerData;
    }

    /**
     * Returns null when there is no token response, no access token, no "firebase" claim map or no
     * "tenant" key in it.
     */
    @Override
    public final String getTenantId() {
        zzzy token = this.tokenResponse;
        if (token != null && token.zze() != null) {
            Map claims = (Map) TokenClaimsParser.parse(token.zze()).claims.get("firebase");
            if (claims != null) {
                return (String) claims.get("tenant");
            }
        }
        return null;
    }

    @Override
    public final String getProviderId() {
        return this.providerInfo.providerId;
    }

    /**
     * True only when there is at most one provider entry and the sign-in provider is not "custom":
     * one entry with provider "custom" gives false, two entries give false whatever the provider,
     * and one entry with no token response counts the provider as "" and gives true.
     */
    @Override
    public final boolean isSingleProvider() {
        if (this.cachedSingleProvider != null && !this.cachedSingleProvider.booleanValue()) {
            return this.cachedSingleProvider.booleanValue();
        } else {
            String signInProvider;
            if (this.tokenResponse != null) {
                Map claims = (Map) TokenClaimsParser.parse(this.tokenResponse.zze()).claims.get("firebase");
                if (claims != null) {
                    signInProvider = (String) claims.get("sign_in_provider");
                } else {
                    signInProvider = null;
                }
            } else {
                signInProvider = "";
            }

            boolean single;
            if (this.providerData.size() <= 1 && (signInProvider == null || !signInProvider.equals("custom"))) {
                single = true;
            } else {
                single = false;
            }

            this.cachedSingleProvider = single;
            return this.cachedSingleProvider.booleanValue();
        }
    }

    /**
     * Because a cached false short-circuits isSingleProvider, the answer stays false from here on;
     * no method shown resets it.
     */
    @Override
    public final UserAccountImpl clearSingleProvider() {
        this.cachedSingleProvider = false;
        return this;
    }

    /**
     * Each entry goes into providerData, but its type goes into providerIds only when it is not
     * "firebase". Example: entries of types X and "firebase" give providerIds [X] and make the
     * second entry primary. Every entry is cast to ProviderUserInfo.
     */
    @Override
    public final synchronized UserAccountImpl setProviderData(List providers) {
        q_2.j(providers);
        this.providerData = new ArrayList(providers.size());
        this.providerIds = new ArrayList(providers.size());
        for (int i = 0; i < providers.size(); i++) {
            UserInfo info = (UserInfo) providers.get(i);
            if (info.getProviderType().equals("firebase")) {
                this.providerInfo = (ProviderUserInfo) info;
            } else {
                this.providerIds.add(info.getProviderType());
            }
            this.providerData.add((ProviderUserInfo) info);
        }

        // providerInfo is not cleared first, so an earlier primary survives when the new list has
        // no "firebase" entry; with none ever set, entry 0 becomes primary, and an empty list
        // fails here.
        if (this.providerInfo == null) {
            this.providerInfo = (ProviderUserInfo) this.providerData.get(0);
        }

        return this;
    }

    @Override
    public final String getUid() {
        return this.providerInfo.uid;
    }

    @Override
    public final zzzy getTokenResponse() {
        return this.tokenResponse;
    }

    @Override
    public final void setTokenResponse(zzzy token) {
        q_2.j(token);
        this.tokenResponse = token;
    }

    /**
     * Field ids 1 to 12 match the cases UserAccountImplCreator reads them by; field 8 is written
     * by hand as a header int followed by 0 or 1.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = u2_2.P0(20293, parcel);
        u2_2.J0(parcel, 1, this.tokenResponse, flags);
        u2_2.J0(parcel, 2, this.providerInfo, flags);
        u2_2.K0(parcel, 3, this.appName);
        u2_2.K0(parcel, 4, this.implementationName);
        u2_2.O0(parcel, 5, this.providerData);
        u2_2.M0(parcel, 6, this.providerIds);
        u2_2.K0(parcel, 7, this.parcelVersion);
        // isSingleProvider returns a primitive, so the boxed value is never null, field 8 is
        // always written, and the cache is filled as a side effect.
        Boolean singleProvider = this.isSingleProvider();
        if (singleProvider != null) {
            parcel.writeInt(262152);
            parcel.writeInt(singleProvider.booleanValue() ? 1 : 0);
        }

        u2_2.J0(parcel, 9, this.metadata, flags);
        u2_2.y0(parcel, 10, this.mfaEnabled);
        u2_2.J0(parcel, 11, this.additionalInfo, flags);
        u2_2.J0(parcel, 12, this.multiFactorInfo, flags);
        u2_2.R0(header, parcel);
    }

    /**
     * An empty list sets multiFactorInfo to null; otherwise only TypedFactorInfo entries are kept,
     * so a list without any still yields an EnrolledFactors over an empty list.
     */
    @Override
    public final void setMultiFactorInfo(ArrayList factorList) {
        EnrolledFactors enrolled;
        if (factorList.isEmpty()) {
            enrolled = null;
        } else {
            ArrayList kept = new ArrayList();
            Iterator it = factorList.iterator();

            while (it.hasNext()) {
                FactorInfo factor = (FactorInfo) it.next();
                if (factor instanceof TypedFactorInfo) {
                    kept.add((TypedFactorInfo) factor);
                }
            }

            enrolled = new EnrolledFactors(kept);
        }

        this.multiFactorInfo = enrolled;
    }

    /**
     * Both token getters read tokenResponse directly, so one must have been set or parcelled
     * first.
     */
    @Override
    public final String getAccessToken() {
        return this.tokenResponse.zze();
    }

    @Override
    public final String getRefreshToken() {
        return this.tokenResponse.zzh();
    }

    @Override
    public final List getProviderIds() {
        return this.providerIds;
    }

    /**
     * Assigns every field as parcelled, skipping setProviderData, so providerIds and providerInfo
     * are taken as stored rather than derived.
     */
    public UserAccountImpl(zzzy tokenResponse, ProviderUserInfo providerInfo, String appName, String implementationName,
            ArrayList providerData, ArrayList providerIds, String parcelVersion, Boolean cachedSingleProvider,
            UserTimestamps metadata, boolean mfaEnabled, AdditionalInfo additionalInfo, EnrolledFactors multiFactorInfo) {
        this.tokenResponse = tokenResponse;
        this.providerInfo = providerInfo;
        this.appName = appName;
        this.implementationName = implementationName;
        this.providerData = providerData;
        this.providerIds = providerIds;
        this.parcelVersion = parcelVersion;
        this.cachedSingleProvider = cachedSingleProvider;
        this.metadata = metadata;
        this.mfaEnabled = mfaEnabled;
        this.additionalInfo = additionalInfo;
        this.multiFactorInfo = multiFactorInfo;
    }

    public static final Parcelable.Creator<UserAccountImpl> CREATOR;


    static {
        CREATOR = new UserAccountImplCreator();
    }
}
