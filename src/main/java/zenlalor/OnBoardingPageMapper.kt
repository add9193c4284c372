/*
 * Flow collector that turns each preference snapshot into an onboarding page from the terms-agreed
 * flag, which is false when absent, and forwards that page downstream.
 */
package zenlalor

import app.ephone.onboarding.OnBoardingPage
import optional.Optional
import kotlinx.coroutines.flow.FlowCollector
import preferences.PreferenceStore

class OnBoardingPageMapper(
    private val collector: FlowCollector<Optional<OnBoardingPage>>,
    private val provider2: BankOnBoardingProvider
) : FlowCollector<PreferenceStore> {
    override suspend fun emit(value: PreferenceStore) {
        val tosAgreed = value.get(BankTosKeys.TOS_AGREED_KEY) ?: false
        val content = provider2.createContent(tosAgreed)
        collector.emit(content)
    }
}
