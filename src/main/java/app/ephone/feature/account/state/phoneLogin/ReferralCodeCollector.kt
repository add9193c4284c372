/*
 * Adapts a collector of referral codes to receive Preferences, emitting for each snapshot the
 * string stored under "invite_referral_code", or null when unset.
 */
package app.ephone.feature.account.state.phoneLogin

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class ReferralCodeCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val code = value[stringPreferencesKey("invite_referral_code")]
        collector.emit(code)
    }
}
