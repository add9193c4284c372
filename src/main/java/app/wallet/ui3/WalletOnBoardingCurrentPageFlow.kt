/*
 * Streams the wallet onboarding page that matches the terms-of-service flag in the owner's
 * preferences flow. collectPages first resolves the page from one preferences read, then installs
 * WalletOnBoardingPageMapper to resolve a page for every later preferences value.
 */
package app.wallet.ui3

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.ephone.onboarding.OnBoardingPage
import optional.Optional

class WalletOnBoardingCurrentPageFlow(
    private val owner: WalletOnBoardingProvider
) {
    suspend fun collectPages(downstream: FlowCollector<Optional<OnBoardingPage>>) {
        // Emit the page for the current preferences first, then follow later changes.
        val preferences = owner.pageLazy.value.first()
        // A missing key counts as not agreed.
        val isAgreed = preferences[WalletTosPreferences.walletTosAgreedKey] ?: false
        downstream.emit(owner.resolveOnboardingPage(isAgreed))

        // This call suspends for as long as the preferences flow keeps emitting.
        owner
            .pageLazy
            .value
            .collect(
                WalletOnBoardingPageMapper(downstream = downstream, owner = owner)
            )
    }
}
