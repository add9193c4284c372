/*
 * Builds the call settings screen. It has a preferred-SIM block that opens a selection dialog and,
 * only on devices older than Android 9, a call recording block that shows the current setting. The
 * stores come from Koin. Two remembered booleans hold whether each dialog is open: the blocks'
 * click handlers set them, and SimSelectionRow and CallRecordSettingItem receive them.
 * SimSubscriptionItem draws one SIM as a tinted card icon beside a localized label with its slot
 * number.
 */
package app.ephone.ui

import android.os.Build
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import kotlinx.coroutines.Dispatchers
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SimCard
import app.ui.LocalLocalizer
import app.ui.localizeComposable
import optional.Empty
import org.koin.androidx.compose.get
import app.recording.eventflow.CallRecordingsPageStore
import app.redux.flow.observeState
import settings.SettingsBlock as ModalDialogContent
import settings.SettingsBlockItem as SettingsBlock
import sim.SimSubscription as SimSubscriptionModel

@Composable
fun SimSettingsScreen(
) {
    val simStore: SimSubscriptionsStore = get()
    val simSelectionStore: SimSubscriptionSelectionStore = get()
    // These flags persist across recomposition. Clicks set them to true, and the child composables
    // get the same state objects, so they can read and reset them.
    val showSimSelectionDialog = remember { mutableStateOf(false) }
    val showRecordingDialog = remember { mutableStateOf(false) }
    // Collects the selection service's packages as Compose state on Dispatchers.IO, holding Empty
    // until the first value arrives.
    val simSubscription =  simSelectionStore.service.observePackages().collectAsState(Empty, Dispatchers.IO)
    val callRecordingsStore: CallRecordingsPageStore = get()
    val recordingState = callRecordingsStore.observeState()
    ModalDialogContent(title = localizeComposable("app.call")) {
        SettingsBlock(
            title = localizeComposable("app.call.setting_user_preferred_sim"),
            onClick = { showSimSelectionDialog.value = true },
        ) {
            Spacer(Modifier.height(16.dp))
            SimSelectionRow(Modifier, showSimSelectionDialog, simSubscription, simStore, simSelectionStore)
        }
        // call recording settings are only offered below Android 9
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            SettingsBlock(
                title = localizeComposable("app.call.recording.setting_title"),
                onClick = { showRecordingDialog.value = true },
            ) {
                // Shows the name of the chosen recording setting, or an empty string when none is
                // set.
                Text(recordingState.value.callRecordSetting.orNull()?.name.orEmpty())
                CallRecordSettingItem(Modifier, recordingState, showRecordingDialog, callRecordingsStore)
            }
        }
    }
}

@Composable
fun SimSubscriptionItem(model: SimSubscriptionModel) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.SimCard,
            contentDescription = null,
            modifier = Modifier.height(18.dp),
            tint = model.color,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            LocalLocalizer.current.translate(
                "app.sim.x",
                mapOf("sim" to (model.slotIndex + 1).toString()),
            ),
            fontSize = 16.sp,
        )
    }
}
