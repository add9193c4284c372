package runner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import app.ephone.core.state.ussdRunner.UssdRunnerStore
import ussd.ui.UssdRunContent

/**
 * The runner's screen over the app while a run whose command has an overlay goes on: its state,
 * with cancel, close and retry sent to the runner. Nothing is drawn otherwise.
 */
@Composable
fun UssdRunnerContent(store: UssdRunnerStore) {
    val state by store.getStateFlow().collectAsState()
    val running = state.runningState.getOrNull() ?: return
    if (!running.command.overlayConfig.isPresent()) return
    UssdRunContent(
        running,
        onCancel = { store.dispatch(UssdRunnerEvents.RunningEvents.CancelRequested) },
        onClose = { store.dispatch(UssdRunnerEvents.RunningEvents.Closed) },
        onRetry = { store.dispatch(UssdRunnerEvents.RunningEvents.OnRetry) },
    )
}
