/*
 * A cold flow that turns each preferences snapshot into one Boolean, read from a per-account key
 * made of the session's account id plus "_SMS". For example, account id 42 gives the key "42_SMS".
 */
package app.backup.sms

import account.SignedInAccount
import app.state.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences as PreferenceStore

// Maps each preferences snapshot to the account's SMS backup flag (false when unset).
class SmsBackupFlagFlow(
    private val source: Flow<PreferenceStore>,
    private val session: SignedInAccount
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {

        // This runs in the collector's coroutine and only ends when the source ends. Callers such
        // as first() stop it after one value.
        source.collect { prefs ->

            val key =
                PreferenceKeys.booleanKey(
                    session.accountId + "_SMS"
                )

            val value =
                prefs[key] ?: false

            collector.emit(value)

        }

    }
}
