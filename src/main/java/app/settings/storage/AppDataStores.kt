package app.settings.storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Preference datastore backed preferences
 */
object AppDataStores : KoinComponent {

    /**
     * Built once from the Koin-injected Context; its SharedPreferences file is stored apart from
     * the "settings" DataStore below.
     */
    val settingsPrefs = PreferenceStore(get(), "settings")

    // The receiver is not used; the store is bound to the injected application context
    val Context.settingsPrefStore: PreferenceStore
        get() = settingsPrefs

    /**
     * These delegates live in a singleton so each file name has one DataStore per process.
     */
    val Context.settingDatastore by preferencesDataStore(name = "settings")

    val Context.serviceDatastore by preferencesDataStore(name = "services")

    val Context.onboardingDatastore by preferencesDataStore(name = "on_boarding_data")

    val Context.lockDatastore by preferencesDataStore(name = "lock")

    val Context.backupDatastore by preferencesDataStore(name = "backup")

    val Context.reviewDatastore by preferencesDataStore(name = "review")

    // The flash SMS option and the SMS lock setting (app.sms.adapters).
    val Context.flashSmsDataStore by preferencesDataStore(name = "zalroRen")

    private val Context.prominentDisclosure by preferencesDataStore(name = "prominentDisclosure")

    // SharedPreferences
    val Context.prominentDisclosurePref: PreferenceStore
        get() = lazy {
            // A new lazy is made on each access, so every read of this property returns a fresh
            // PreferenceStore.
            PreferenceStore(
                this, "prominentDisclosure"
            )
        }.value

    val Context.ussdDeviceManagerPref: PreferenceStore
        get() = lazy {
            PreferenceStore(
                this,"ussdDeviceManager"
            )
        }.value

    // The same stores by the getter names that the decompiled callers use (AppDataStores.getXxx(context)).
    // The JvmName keeps them apart from the properties' own getters.
    @JvmName("settingDatastoreOf")
    fun getSettingDatastore(context: Context) = context.settingDatastore

    fun getSettingDatastore2(context: Context) = context.settingDatastore

    @JvmName("onboardingDatastoreOf")
    fun getOnboardingDatastore(context: Context) = context.onboardingDatastore

    @JvmName("lockDatastoreOf")
    fun getLockDatastore(context: Context) = context.lockDatastore

    @JvmName("backupDatastoreOf")
    fun getBackupDatastore(context: Context) = context.backupDatastore

    fun getBackupDatastore2(context: Context) = context.backupDatastore

    fun getReviewDatastore2(context: Context) = context.reviewDatastore

    fun getProminentDisclosurePrefs(context: Context) = context.prominentDisclosurePref

    fun getUssdDeviceManagerPrefs(context: Context) = context.ussdDeviceManagerPref

}
