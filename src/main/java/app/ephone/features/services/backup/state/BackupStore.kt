/*
 * Holds backup state in a redux store whose changes go through BackupEffects and
 * BackupStateReducer, with BackupService answering whether each account's source type is backed
 * up. Building the store schedules the periodic backup work, sends every known account's backup
 * settings to analytics in the background, and adds a middleware to the account store. That
 * middleware applies default backup settings to a newly stored account and can start its first
 * sync. Callers read a type's backup setting through the service or get a sync-state flow built
 * from this store.
 */
package app.ephone.features.services.backup.state

import account.SignedInAccount as Account
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import android.content.Context
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.features.services.backup.infrastructure.workers.BackupWork
import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.backup.events.BackupState
import app.backup.events.BackupSyncStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement
import org.koin.core.context.GlobalContext
import app.analytics.event.ParamType
import app.permissions.SourceType
import redux.Store
import redux.Middleware
import app.account.state.AccountState
import app.backup.service.BackupService
import analytics2.AnalyticsSink
import app.settings.storage.AppDataStores

public class BackupStore(
    effects: BackupEffects,
    public val backupService: BackupService,
    public val accountStore: AccountStore
) : Store<BackupState, BackupEvents>(initialState = BackupState(), middleware = effects, reducer = BackupStateReducer ) {

    public fun observeBackupEnabled(account: Account, backupType: SourceType): Flow<Boolean> =
            backupService.observeBackupEnabled( account, backupType)


    public fun observeSyncState( account: Account, backupType: SourceType ): BackupSyncStateFlow =
            BackupSyncStateFlow(state, account, backupType, this)

    /**
     * Takes a single current value from each setting flow with first(), so it reports a one-time
     * snapshot, not later changes.
     */
    private suspend fun initialBackup(analytics: AnalyticsSink){
        // Sets the "backup_settings" user property once per account, in the order the account
        // store lists them.
        accountStore.currentState.accounts.forEach {
            val callLogBackup =
                    backupService.observeBackupEnabled(it, SourceType.CALL_LOG).first()
            val smsBackup =
                    backupService.observeBackupEnabled(it, SourceType.SMS).first()
            val contactsBackup =
                    backupService.observeBackupEnabled(it, SourceType.CONTACTS).first()

            val mapElement = createBackupMap(callLogBackup, smsBackup, contactsBackup)
            analytics.setUserProperty(UserProperty( "backup_settings", mapElement, ParamType.Object ))
        }
    }

    /**
     * Each flag is written inside quotes, so the values are JSON strings: true, false, true
     * becomes {"call_log":"true","sms":"false","contacts":"true"}, not JSON booleans.
     */
    private fun createBackupMap(callLogBackup: Boolean, smsBackup: Boolean, contactsBackup: Boolean): JsonElement =
            Json.parseToJsonElement(
                    """
                            {
                                "call_log": "${callLogBackup}",
                                "sms": "${smsBackup}",
                                "contacts": "${contactsBackup}"
                            }
                            """.trimIndent()
            )

    init {
        // With KEEP, a periodic job already queued under the name "backup" is left alone, so
        // building the store again does not reschedule it.
        WorkManager.getInstance(GlobalContext.get().get<Context>()).enqueueUniquePeriodicWork("backup", ExistingPeriodicWorkPolicy.KEEP, BackupWork.buildPeriodicRequest())
        val appContext = GlobalContext.get().get<Context>()
        val analytics = GlobalContext.get().get<AnalyticsSink>()

        // Runs on the IO dispatcher so that reading the settings does not hold up construction.
        CoroutineScope( Dispatchers.IO ).launch { initialBackup(analytics) }

        accountStore.addMiddleware(object : Middleware<AccountState, AccountStoreEvents> { override suspend fun onEvent(loopMiddlewareContext: (AccountStoreEvents) -> Unit, stateEvent: AccountStoreEvents, action: AccountState, stateNext: AccountState) {
            // Only AccountStored is handled; every other account event passes through with no
            // effect.
            when( stateEvent ) {

                /**
                 * Applies the stored default backup settings for every backup type
                 * that the service did not update for the stored account
                 */
                is AccountStoreEvents.AccountStored -> {
                    val defaultBackupSettings: Map<SourceType, String> = mapOf(
                            SourceType.CALL_LOG to "default-log-backup",
                            SourceType.CONTACTS to "default-contact-backup",
                            SourceType.SMS to "default-sms-backup",
                    )

                    SourceType.values().forEach {
                        // The service reports whether it updated this type's backup state for the
                        // account; defaults are applied only when it did not.
                        val wasUpdated = backupService.updateBackupState(
                                stateEvent.account,
                                it
                        )

                        if( !wasUpdated ) {
                            val defaultPrefKey =  defaultBackupSettings[ it ]!!
                            val appPermPrefs =
                                    AppDataStores.getProminentDisclosurePrefs( appContext )

                            // Only a stored Boolean true counts as enabled; a missing key or any
                            // other value yields false.
                            val wasEnabled = appPermPrefs.readAny(defaultPrefKey) == true

                            // The setting is dispatched even when it is false, so the store
                            // records an explicit disabled state for the type.
                            dispatch( BackupEvents.ChangeBackupSetting( stateEvent.account, it, wasEnabled ) )

                            if( wasEnabled ) {
                                // The wait suspends the loop itself, so each enabled type adds two
                                // seconds: with all three enabled, the last sync starts at least
                                // six seconds after the first setting.
                                delay( 2000L )
                                dispatch( BackupEvents.AttemptSync( stateEvent.account, it ) )
                            }
                        }
                    }

                }
                else -> Unit
            }
        } })
    }

    public data class SyncState(
        val syncing: Boolean,
        val failed: Boolean,
        val lastSync: Instant
    )
}
