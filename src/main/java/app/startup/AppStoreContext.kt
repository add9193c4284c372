/*
 * A single shared Store over ActivityState and AppEvents, built from AppStoreModule.core,
 * AppStateReducer and AppEventHandler, which also reads from Koin.
 */
package app.startup

import android.content.Context
import com.jalvelio.ephone.modules._main.stores.appStore.AppEventHandler
import com.jalvelio.ephone.modules._main.stores.appStore.AppEvents
import com.jalvelio.ephone.modules._main.stores.appStore.AppStateReducer
import core.AppStoreModule
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Store

object AppStoreContext: Store<ActivityState, AppEvents>(
    AppStoreModule.core,
    AppStateReducer,
    AppEventHandler
), KoinComponent {
    /**
     * Looked up through Koin on every read rather than cached, so Koin needs a Context definition
     * before this is read.
     */
    val context: Context
        get() = get()
}
