package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingEvents
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingStore
import onboardingpage.OnboardingPage
import org.koin.androidx.compose.get
import redux.observeState

/**
 * Shows the first of pages that is not completed yet, once the onboarding store has checked them.
 * A page's onFinish marks it completed, which moves the pager on to the next one.
 */
@Composable
fun OnboardingPager(pages: List<OnboardingPage>) {
    val store = get<OnboardingStore>()
    val state by store.observeState()
    if (!state.initialized) return

    val page = pages.firstOrNull { state.completion[it.id] != true } ?: return
    // Keyed by page, so a page's remembered state does not carry over to the next one.
    key(page.id) {
        page.Content(onFinish = { store.dispatch(OnboardingEvents.PageCompleted(page)) })
    }
}
