package observers

import android.database.ContentObserver
import android.os.Handler
import app.ephone.features.default_call.core.state.DefaultEvviZoStore
import app.ephone.features.default_call.core.state.DefaultEvviZoStoreEvent

/**
 * Watches the system's default dialer setting (MainActivity registers it on
 * content://settings/secure/dialer_default_application) and has DefaultEvviZoStore check again
 * whether this app is the default dialer when it changes.
 */
class DefaultDialerApplicationContentObserver(handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        DefaultEvviZoStore.dispatch(DefaultEvviZoStoreEvent.CheckIsDefaultDialerRequested)
    }
}
