package app.accessibility.ui

import androidx.compose.runtime.Composable
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.core.state.accessibility.AccessibilityEvents as AccessibilityStoreEvents
import app.redux.flow.observeState
import optional.Loaded
import org.koin.androidx.compose.get

/**
 * Shows the [PermissionRationale] dialog while the accessibility store asks for it.
 */
object AccessibilityRationale {

    @Composable
    fun RationaleContent() {
        // Recomposes on each store state change; the dialog stays composed only while
        // isShowingRationale is true.
        val store = get<AccessibilityStore>()
        val state by store.observeState()
        val rationale = state.rationale
        val context = LocalContext.current
        if (rationale is Loaded) {
            // Buttons only dispatch events; hiding the dialog is left to the store. Continue opens
            // the system's accessibility settings, where the user turns the service on.
            PermissionRationale(
                rationale.value.description,
                onDismiss = { store.dispatch(AccessibilityStoreEvents.ActivateCancelled) },
                onContinue = {
                    context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    store.dispatch(AccessibilityStoreEvents.ActivateStarted)
                })
        }
    }
}
