package app.sms.adapters

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.settings.storage.AppDataStores
import app.sms.model.ZalroRenOption
import app.sms.ports.ZalroRenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class ZalroRenServiceImpl : ZalroRenRepository {

    /**
     * Returns AS_POPUP_DIALOG when nothing is stored; a stored name matching no ZalroRenOption
     * constant makes valueOf throw IllegalArgumentException.
     */
    override suspend fun getZalroRenPreference(): ZalroRenOption? {
        return withContext(Dispatchers.IO) {
            // Resolves the Application from Koin's global container, so Koin must be started
            // before this runs.
            val context: Context = GlobalContext.get().get<Application>()
            // first() takes only the current snapshot, then stops collecting the DataStore flow.
            val flow = ZalroRenPreferenceFlow(with(AppDataStores) { context.zalroRenDataStore }.data)
            // Falls back to the popup dialog when nothing has been stored yet
            val result: ZalroRenOption? = flow.first()?.let {
                ZalroRenOption.valueOf(it.toString())
            } ?: ZalroRenOption.AS_POPUP_DIALOG
            result
        }
    }

    override suspend fun setZalroRenPreference(zalroRenOption: ZalroRenOption) {
        withContext(Dispatchers.IO) {
            val context: Context = GlobalContext.get().get<Application>()
            with(AppDataStores) { context.zalroRenDataStore }.edit {
                // Stores the enum name, which is read back with valueOf; renaming a constant stops
                // older stored values from reading back.
                it[ZalroRenPrefKeys.zalroRenShowStringKey] = zalroRenOption.name
            }
        }
    }

    // Maps the stored preferences to the saved flash SMS option name
    private class ZalroRenPreferenceFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(ZalroRenPreferenceMapper(collector))
        }

        private class ZalroRenPreferenceMapper(private val upstream: FlowCollector<String?>) :
            FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                upstream.emit(value[ZalroRenPrefKeys.zalroRenShowStringKey])
            }
        }
    }

}
