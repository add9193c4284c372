package observers

import android.database.ContentObserver
import android.os.Handler
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.ephone.features.default_call.core.state.DefaultCallStoreEvent

/**
 * Watches the system's default dialer setting (MainActivity registers it on
 * content://settings/secure/dialer_default_application) and has DefaultCallStore check again
 * whether this app is the default dialer when it changes.
 */
class DefaultDialerApplicationContentObserver(handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        DefaultCallStore.dispatch(DefaultCallStoreEvent.CheckIsDefaultDialerRequested)
    }
}
