/*
 * Shows a modal confirmation before SMS threads are locked, reading the store's observed lock
 * state to decide whether to draw and which threads to lock. A local switch, on by default, sets a
 * flag that is sent with the lock request as deleteFromPlatform. Confirm and dismiss both go back
 * through store.dispatch, so whether the dialog closes depends on how the store updates
 * disclaimerVisible.
 */
package app.lock.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.state.rememberBodyState
import app.compose.util.applyBodyState
import app.ui.common.ModalDialog
import optional.Loaded
import app.redux.flow.observeState
import app.ui.localize
import app.ui.theme.switchColors
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents.ThreadEvents.ThreadLockEvents

/**
 * A disclaimer dialog for locking SMS threads.
 *
 * Observes the store's state and renders while its lock state is visible. The confirm button
 * dispatches [ThreadLockEvents.LockRequested] for the selected threads; dismissing the dialog
 * dispatches [ThreadLockEvents.HideLockDisclaimerDialog].
 *
 * Usage:
 * ```kotlin
 * LockDisclaimerDialog.showLockDisclaimer(store)
 * ```
 */
object LockDisclaimerDialog {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun showLockDisclaimer(store: SmsStore) {
        // The observed state recomposes this function whenever the store emits, which is how the
        // dialog appears and disappears.
        val smsState = store.observeState()
        // Holds the switch position, starting at true. Because it is remembered before the early
        // return, it survives recompositions while the dialog is hidden and shown again, as long
        // as this call site stays in the composition.
        val isVisible = remember { mutableStateOf(true) }

        if (!smsState.value.smsLockState.disclaimerVisible) return

        ModalDialog(
            onDismiss = { store.dispatch(ThreadLockEvents.HideLockDisclaimerDialog) }
        ) {
            val theme = MaterialTheme.colors
            // The zero padding, clip and background come before the inner padding, so the rounded
            // surface fills the dialog width and the 16 by 24 dp spacing sits inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(theme.surface)
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = localize("app.sms.lock.disclaimer.title"),
                    modifier = Modifier.fillMaxWidth(),
                    color = theme.onSurface,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = localize("app.sms.lock.disclaimer.body"),
                    modifier = Modifier.applyBodyState(rememberBodyState()),
                    color = theme.onSurface,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The switch sits in the trailing slot of a list row. Toggling it only changes
                // local state and dispatches nothing until confirm is pressed.
                ListItem(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(theme.background)
                        .padding(vertical = 16.dp),
                    trailing = {
                        Switch(
                            checked = isVisible.value,
                            onCheckedChange = { isVisible.value = it },
                            colors = switchColors(theme.primary)
                        )
                    },
                    text = { Text(text = localize("app.sms.lock.disclaimer.option")) }
                )

                Spacer(modifier = Modifier.height(16.dp))

                // On click, the thread set is read from the latest observed state rather than
                // captured at first composition, and the switch value is wrapped in Loaded. For
                // example, with the switch turned off, the request carries deleteFromPlatform =
                // Loaded(false).
                Button(
                    onClick = {
                        store.dispatch(
                            ThreadLockEvents.LockRequested(
                                smsState.value.smsLockState.locking,
                                deleteFromPlatform = Loaded(isVisible.value)
                            )
                        )
                    },
                    shape = RoundedCornerShape(50)
                ) {
                    Text(text = localize("app.sms.lock.disclaimer.confirm"))
                }
            }
        }
    }
}
