// Stand-in for androidx.ads:ads-identifier's AdvertisingIdInfo (see AdvertisingIdClient).
package androidx.ads.identifier;

public final class AdvertisingIdInfo {
    private final String id;
    private final String providerPackageName;

    AdvertisingIdInfo(String id, String providerPackageName) {
        this.id = id;
        this.providerPackageName = providerPackageName;
    }

    public String getId() {
        return id;
    }

    public String getProviderPackageName() {
        return providerPackageName;
    }
}
