/*
 * Reads and writes the flash SMS display option in a Preferences DataStore, looking up the
 * Application through Koin's global context on every call. Reading wraps the DataStore's data in a
 * small custom Flow whose collector pulls the stored name out of each Preferences snapshot, and
 * only the first snapshot is used. Writing stores the enum constant's name under the same key, so
 * a saved value round-trips through FlashSmsOption.valueOf.
 */
package app.sms.adapters

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.settings.storage.AppDataStores
import app.sms.model.FlashSmsOption
import app.sms.ports.FlashSmsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class FlashSmsServiceImpl : FlashSmsRepository {

    override suspend fun getFlashSmsPreference(): FlashSmsOption? {
        return withContext(Dispatchers.IO) {
            // Koin must already be started with an Application registered, or GlobalContext.get()
            // throws before any DataStore access.
            val context: Context = GlobalContext.get().get<Application>()
            val flow = FlashSmsPreferenceFlow(with(AppDataStores) { context.flashSmsDataStore }.data)
            // Falls back to the popup dialog when nothing has been stored yet
            val result: FlashSmsOption? = flow.first()?.let {
                // valueOf throws IllegalArgumentException if the stored string matches no
                // FlashSmsOption constant; a name written by setFlashSmsPreference, such as
                // AS_POPUP_DIALOG, maps straight back, so the result is never null.
                FlashSmsOption.valueOf(it.toString())
            } ?: FlashSmsOption.AS_POPUP_DIALOG
            result
        }
    }

    override suspend fun setFlashSmsPreference(flashSmsOption: FlashSmsOption) {
        withContext(Dispatchers.IO) {
            val context: Context = GlobalContext.get().get<Application>()
            with(AppDataStores) { context.flashSmsDataStore }.edit {
                // Overwrites any earlier choice; edit suspends until the change is persisted.
                it[FlashSmsPrefKeys.flashSmsShowStringKey] = flashSmsOption.name
            }
        }
    }

    // Maps the stored preferences to the saved flash SMS option name
    private class FlashSmsPreferenceFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

        /**
         * Cold: each collection builds a fresh mapper over a new upstream collection.
         */
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(FlashSmsPreferenceMapper(collector))
        }

        private class FlashSmsPreferenceMapper(private val upstream: FlowCollector<String?>) :
            FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                // Emits null when the key is absent, which the caller turns into the default.
                upstream.emit(value[FlashSmsPrefKeys.flashSmsShowStringKey])
            }
        }
    }

}
