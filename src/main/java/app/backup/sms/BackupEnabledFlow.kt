/*
 * Maps every upstream preference snapshot to the account's SMS backup flag by routing collection
 * through BackupEnabledCollector, emitting one Boolean per snapshot.
 */
package app.backup.sms

import account.SignedInAccount
import androidx.datastore.preferences.core.Preferences as PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackupEnabledFlow(
    private val upstream: Flow<PreferenceStore>,
    private val account: SignedInAccount
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        upstream.collect(
            BackupEnabledCollector(
                collector = collector,
                account = account
            )
        )
    }
}
