/*
 * Maps a Preferences flow to a flow of referral codes by collecting upstream through
 * ReferralCodeCollector, one possibly-null code per snapshot.
 */
package app.ephone.feature.account.state.phoneLogin

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReferralCodeFlow(
    private val upstream: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(ReferralCodeCollector(collector))
    }
}
