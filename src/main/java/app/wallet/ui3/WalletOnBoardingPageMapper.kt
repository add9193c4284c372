/*
 * Collects preferences snapshots, resolves the onboarding page for each snapshot's
 * terms-of-service flag and emits it downstream, with the owner supplying the page.
 */
package app.wallet.ui3

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.ephone.onboarding.OnBoardingPage
import optional.Optional

class WalletOnBoardingPageMapper(
    private val downstream: FlowCollector<Optional<OnBoardingPage>>,
    private val owner: WalletOnBoardingProvider
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Comparing with == true turns a missing key into false; for example, a null value gives
        // not agreed.
        val isAgreed = value[WalletTosPreferences.walletTosAgreedKey] == true
        downstream.emit(
            owner.resolveOnboardingPage(isAgreed)
        )
    }
}
