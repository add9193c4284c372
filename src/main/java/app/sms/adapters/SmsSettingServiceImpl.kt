/*
 * Reads and writes a boolean SMS lock flag in the same DataStore that holds the flash SMS option,
 * resolving the Application through Koin on every call. Reading maps each Preferences snapshot to
 * the flag with a custom Flow and collector pair and keeps only the first value. Writing edits
 * that single key, leaving the flash option entry untouched.
 */
package app.sms.adapters

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.settings.storage.AppDataStores
import app.sms.ports.LockSmsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class SmsSettingServiceImpl : LockSmsRepository {

    override suspend fun getLockSmsSetting(): Boolean {
        return withContext(Dispatchers.IO) {
            val context: Context = GlobalContext.get().get<Application>()
            val flow = LockSmsSettingFlow(with(AppDataStores) { context.flashSmsDataStore }.data)
            // A missing key emits null, so an unset lock reads as false.
            flow.first() ?: false
        }
    }

    override suspend fun setLockSmsSetting(lock: Boolean) {
        withContext(Dispatchers.IO) {
            val context: Context = GlobalContext.get().get<Application>()
            with(AppDataStores) { context.flashSmsDataStore }.edit {
                // Suspends until persisted; later reads then see this value.
                it[LockSmsPrefKeys.lockSmsKey] = lock
            }
        }
    }

    // Maps the stored preferences to the saved lock setting
    private class LockSmsSettingFlow(private val upstream: Flow<Preferences>) : Flow<Boolean?> {

        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            upstream.collect(LockSmsSettingMapper(collector))
        }

        private class LockSmsSettingMapper(private val upstream: FlowCollector<Boolean?>) :
            FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {
                // Looks up only the lock key; other entries are ignored.
                upstream.emit(value[LockSmsPrefKeys.lockSmsKey])
            }
        }
    }
}
