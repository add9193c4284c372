/*
 * Connects the accessibility store to the rationale dialog, which holds no state itself: its
 * dismiss and continue actions only dispatch store events.
 */
package app.accessibility.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.ephone.libs.accessibility.application.AccessibilityStore
import app.ephone.libs.accessibility.application.AccessibilityStoreEvents
import app.redux.flow.observeState

/**
 * Shows the [PermissionRationale] dialog while the accessibility store asks for it.
 */
object AccessibilityRationale {

    @Composable
    fun RationaleContent() {
        // Read through a delegate, so the dialog shows or hides as the observed isShowingRationale
        // value changes.
        val state by AccessibilityStore.observeState()
        if (state.isShowingRationale) {
            PermissionRationale(
                state.description,
                onDismiss = { AccessibilityStore.dispatch(AccessibilityStoreEvents.ActivateRationaleDismissed) },
                onContinue = { AccessibilityStore.dispatch(AccessibilityStoreEvents.ActivateRationaleContinued) })
        }
    }
}
