/*
 * Persists the auto-recording mode in the settings DataStore as its enum name under one preference
 * key and reads it back, resolving the Application from the Koin global context on each call.
 */
package app.recording.adapters

import android.app.Application
import androidx.datastore.preferences.core.edit
import optional.Empty
import result.Result
import app.errors.RecordingError
import app.recording.eventflow.AutoRecordingMode
import app.settings.storage.AppDataStores
import app.storage.queue.ConfigStore
import optional.Optional
import optional.toOptional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class CallRecorderServiceImpl:ConfigStore {


    override suspend fun setCallRecordingSetting(option: AutoRecordingMode) {
        withContext(Dispatchers.IO){
            val context: Application = GlobalContext.get().get<Application>()

            with(AppDataStores) { context.settingDatastore }.edit {
                // Stores the name, so renaming an enum constant leaves older stored values
                // unreadable by valueOf.
                it[RecordingPrefs.CALL_RECORDING_OPTION_KEY]=option.name
            }
        }

    }

    override suspend fun getCallRecordingSetting(): Optional<AutoRecordingMode> {

        return withContext(Dispatchers.IO) {

            val context: Application = GlobalContext.get().get<Application>()

            // first() takes the current stored snapshot rather than observing later changes.
            val option = with(AppDataStores) { context.settingDatastore }
                .data
                .map { preferences ->
                    preferences[RecordingPrefs.CALL_RECORDING_OPTION_KEY]
                }.first()

            // An unset key yields Empty.IdleState; a stored name matching no AutoRecordingMode
            // constant makes valueOf throw.
            if (option == null) Empty.IdleState else AutoRecordingMode.valueOf(option).toOptional()
        }

    }


}
