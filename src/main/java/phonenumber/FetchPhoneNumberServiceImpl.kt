/*
 * Reads and writes a phone number for each SIM slot in the app's settings Preferences DataStore,
 * under a string key built from the slot. Both calls switch to the IO dispatcher. Reading takes
 * one snapshot of the data flow, and a missing key becomes an empty Optional.
 */
package phonenumber

import optional.Optional
import optional.toOptional

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.sync.remote.RemoteSyncer
import androidx.datastore.preferences.core.stringPreferencesKey
import app.settings.storage.AppDataStores.settingDatastore as settingDataStore2

/**
 * 电话号码服务
 * @property context 上下文
 */
internal class FetchPhoneNumberServiceImpl(
    private val context: Context
) : RemoteSyncer {
    /**
     * 获取电话号码
     * @param simSlot SIM卡的插槽
     * @return 电话号码
     */
    override suspend fun getPhoneNumber(simSlot: String): Optional<String> = withContext(Dispatchers.IO) {
        (
            context.settingDataStore2.data
                .map { preferences ->
                    preferences[stringPreferencesKey("sim_phone_${simSlot}")]
                }
                .first()
        ).toOptional()
    }

    /**
     * 保存电话号码
     *
     * @param simSlot SIM卡的插槽
     * @param phoneNumber 电话号码
     */
    override suspend fun savePhoneNumber(simSlot: String, phoneNumber: String): Unit = withContext(Dispatchers.IO) {
        // Uses the same key as the read, so slot "1" maps to sim_phone_1. edit suspends until the
        // change is persisted, so a later read of that slot returns this number.
        context.settingDataStore2.edit { preferences ->
            preferences[stringPreferencesKey("sim_phone_${simSlot}")] = phoneNumber
        }
    }
}
