/*
 * Onboarding page that shows the consent disclosure and the accessibility permission screen
 * together, saving the choices through ConsentSubmitHandler and SaveConsentsJob into the
 * prominent-disclosure preferences that isCompleted later reads.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.ephone.core.state.accessibility.AccessibilityStore
import app.settings.storage.AppDataStores
import org.koin.androidx.compose.get
import pages.OnboardingPage
import app.accessibility.permission.AccessibilityPermissionScreen

class ProminentDisclosurePage(
    internal val context: Context
) : OnboardingPage {

    override fun getTitle(): String = "Prominent Disclosure"

    @Composable
    override fun Content(onFinish: () -> Unit) {
        // This scope is cancelled when Content leaves composition, which also cancels any save
        // still running.
        val scope = rememberCoroutineScope()
        val store = get<AccessibilityStore>()

        ProminentDisclosureView(ConsentSubmitHandler(scope, this, onFinish))
        AccessibilityPermissionScreen(store)
    }

    // The page counts as done once the SIM card choice has been stored.
    override suspend fun isCompleted(): Boolean {
        // Any stored value counts, so a stored false still completes the page.
        return AppDataStores.getProminentDisclosurePrefs(context).readAny("sim-card-confirmation") != null
    }
}
