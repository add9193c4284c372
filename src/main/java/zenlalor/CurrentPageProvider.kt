/*
 * Produces the onboarding page stream. It reads the preference flow once and emits a page for the
 * current terms-agreed flag, then collects the same flow through OnBoardingPageMapper so that
 * every later snapshot yields a page. The call suspends while that collection runs.
 */
package zenlalor

import app.ephone.onboarding.OnBoardingPage
import optional.Optional
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class CurrentPageProvider(
    private val provider2: BankOnBoardingProvider
) {
    suspend operator fun invoke(collector: FlowCollector<Optional<OnBoardingPage>>) {
        // Emit the page for the current preferences once, then follow later changes.
        val prefs = provider2.onBoardingStore.value.first()
        // A missing key counts as not agreed, which is the same default OnBoardingPageMapper uses.
        val tosAgreed = prefs.get(BankTosKeys.TOS_AGREED_KEY) ?: false
        val content = provider2.createContent(tosAgreed)
        collector.emit(content)
        val onBoardingStore = provider2.onBoardingStore.value
        val emitter = FlowCollector<Optional<OnBoardingPage>> {
            collector.emit(it)
        }
        onBoardingStore.collect(OnBoardingPageMapper(emitter, provider2))
    }
}
