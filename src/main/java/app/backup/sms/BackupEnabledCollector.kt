/*
 * Turns each preference snapshot into the signed-in account's SMS backup flag, read from the
 * boolean key named by the account id plus "_SMS", and emits it to the wrapped collector.
 */
package app.backup.sms

import account.SignedInAccount
import app.state.PreferenceKeys
import androidx.datastore.preferences.core.Preferences as PreferenceStore
import kotlinx.coroutines.flow.FlowCollector

class BackupEnabledCollector(
    private val collector: FlowCollector<Boolean>,
    private val account: SignedInAccount
) : FlowCollector<PreferenceStore> {

    override suspend fun emit(value: PreferenceStore) {
        // A missing key emits false, so backup counts as off until a value is stored.
        collector.emit(
            value[
                    PreferenceKeys.booleanKey(
                        name = account.accountId.plus("_SMS")
                    )
            ] ?: false
        )
    }
}
