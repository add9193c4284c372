package app.accessibility.permission

import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.accessibility.ui.PermissionRationale
import app.ephone.core.state.accessibility.AccessibilityEvents
import app.ephone.core.state.accessibility.AccessibilityStore
import optional.Loaded
import redux.observeState

/**
 * Shows the rationale dialog while the accessibility store holds one (ActivateRequested with a
 * rationale). Continue opens the system's accessibility settings and starts waiting for the
 * service; Cancel or dismissing the dialog cancels the request.
 */
@Composable
fun AccessibilityPermissionScreen(store: AccessibilityStore) {
    val state by store.observeState()
    val rationale = state.rationale
    if (rationale !is Loaded) return

    val context = LocalContext.current
    PermissionRationale(
        rationale.value.description,
        onDismiss = { store.dispatch(AccessibilityEvents.ActivateCancelled) },
        onContinue = {
            context.startActivity(
                Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            store.dispatch(AccessibilityEvents.ActivateStarted)
        },
    )
}
