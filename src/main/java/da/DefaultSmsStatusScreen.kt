package da

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.defaultsms.store.DefaultSmsStatusStoreEvent
import localization.localizeComposable
import redux.observeState

/**
 * The rationale for making the app the default SMS app, shown while the store asks for it
 * (ShowDefaultSmsRationale, e.g. from the SMS selection bar).
 */
object DefaultSmsStatusScreen {

    @Composable
    fun Content() {
        val state by DefaultSmsStatusStore.observeState()
        if (!state.showRationale) return

        val hide = { DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.HideDefaultSmsRationale) }
        AlertDialog(
            onDismissRequest = hide,
            title = { Text(localizeComposable("app.sms.not_default")) },
            text = { Text(localizeComposable("app.sms.set_default_pitch")) },
            confirmButton = {
                // The rationale closes first; the event handler then asks the system for the role.
                TextButton(onClick = {
                    hide()
                    DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.SetAsDefaultSmsRequested)
                }) { Text(localizeComposable("app.sms.set_default")) }
            },
            dismissButton = { TextButton(onClick = hide) { Text(localizeComposable("app.cancel")) } },
        )
    }
}
