// Stand-in for androidx.ads:ads-identifier (not served). Like the library, it looks for an installed advertising-ID
// provider; where there is one, it answers with the provider's package and an id that this device keeps.
package androidx.ads.identifier;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;
import java.util.UUID;

public final class AdvertisingIdClient {
    static final String GET_AD_ID_ACTION = "androidx.ads.identifier.provider.GET_AD_ID";

    private AdvertisingIdClient() {
    }

    private static List<ResolveInfo> providers(Context context) {
        return context.getPackageManager().queryIntentServices(new Intent(GET_AD_ID_ACTION), 0);
    }

    public static boolean isAdvertisingIdProviderAvailable(Context context) {
        return !providers(context).isEmpty();
    }

    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        List<ResolveInfo> found = providers(context);
        if (found.isEmpty()) {
            return Futures.immediateFailedFuture(new IllegalStateException("No advertising ID provider is installed."));
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
        return Futures.immediateFuture(new AdvertisingIdInfo(id, found.get(0).serviceInfo.packageName));
    }
}
