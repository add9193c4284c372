package app.callui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.call.state.CallStatus
import app.ui.common.rememberEffectState
import app.ui.localizeComposable
import app.util.formatDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Emits the wall-clock time once a second, for labels that count up while a call or a recording runs.
 */
fun callTicker(): Flow<Long> = flow {
    while (true) {
        emit(System.currentTimeMillis())
        delay(1000)
    }
}

/**
 * The call screen's status line: the time since the call went active while it is active, else the
 * status's name (the same keys as PhoneCall's description).
 */
@Composable
fun callStatusContent(status: CallStatus) {
    val text = if (status is CallStatus.ActiveStatus) {
        val elapsed by rememberEffectState(
            effect = callTicker().map { formatDuration(it - status.callStartedOn) },
            initExp = formatDuration(System.currentTimeMillis() - status.callStartedOn)
        )
        elapsed
    } else {
        localizeComposable(
            when (status) {
                is CallStatus.ConnectingStatus -> "app.connecting"
                is CallStatus.DialingStatus -> "app.dialing"
                is CallStatus.DisconnectedStatus -> "app.disconnected"
                is CallStatus.DisconnectingStatus -> "app.disconnecting"
                is CallStatus.OnHoldStatus -> "app.tele.on_hold"
                is CallStatus.NewCallStatus, is CallStatus.PendingStatus -> "app.call.new_call"
                is CallStatus.RingingStatus -> "app.ringing"
                is CallStatus.ActiveStatus -> "app.call.on_going"
            }
        )
    }
    Text(text = text)
}

/**
 * The incoming-call screen's name for the status line.
 */
@Composable
fun CallStatusScreen(status: CallStatus) = callStatusContent(status)
