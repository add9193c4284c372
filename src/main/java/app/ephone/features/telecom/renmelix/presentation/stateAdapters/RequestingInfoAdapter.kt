/*
 * Turns call-me-back store events into toasts and tells whether contact actions are enabled for a
 * number. The notifier copies each event from the store into Compose state. A LaunchedEffect keyed
 * on that state maps the event to an optional message and launches the toast on the main
 * dispatcher. The enabled check builds a RequestingInfoFlow from the store state once per number
 * and collects it.
 */
package app.ephone.features.telecom.renmelix.presentation.stateAdapters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.renmelix.CallMeBackResult as CallMeBackRequestFailure
import app.renmelix.CallMeBackSource
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStoreEvents
import app.redux.flow.DisposableEntityEffect
import lanrazo.RequestingInfoFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import redux.Event
import toast.showToast

@Composable
fun CallMeBackResultNotifier() {
    val store = get<CallMeBackStore>()
    // Starts with an anonymous Event that matches no branch, so the first run falls to else and
    // shows nothing.
    var events by remember { mutableStateOf<Event>(object : Event {}) }
    store.DisposableEntityEffect {
        events = it
    }

    // Keyed on the event, so each new event restarts the mapping; because mutableStateOf compares
    // structurally, an event equal to the previous one does not rerun it.
    LaunchedEffect(events) {
        val message = when (val requestingInfo = events) {
            is CallMeBackStoreEvents.SendEvents.Requested -> null
            is CallMeBackStoreEvents.SendEvents.Started -> {
                "Sending call me back to ${requestingInfo.forNumber}"
            }

            is CallMeBackStoreEvents.SendEvents.Completed -> {
                requestingInfo.result.responseText
            }

            is CallMeBackStoreEvents.SendEvents.Failed -> {
                // ConfigurationFailure, USSDFailure, Pending and Cancelled yield a message here;
                // the other variants stay silent.
                when (val failure = requestingInfo.failure) {
                    is CallMeBackRequestFailure.ConfigurationFailure -> failure.value.localizedMessage()
                    is CallMeBackRequestFailure.DailyQuotaExceeded -> null
                    is CallMeBackRequestFailure.SufficientBalanceFailure -> null
                    is CallMeBackRequestFailure.USSDFailure -> failure.value.describe()
                    CallMeBackRequestFailure.Success -> null
                    is CallMeBackRequestFailure.UnknownResponse -> null
                    CallMeBackRequestFailure.Pending -> "Invalid Phone Number!"
                    CallMeBackRequestFailure.Cancelled -> "Internal error. Graph node unknown"
                }
            }

            else -> null
        }
        // A null message skips the toast entirely.
        message?.let {
            // Shown on the main thread; messages under 20 characters get the short duration.
            GlobalScope.launch(Dispatchers.Main) {
                showToast(it, it.length < 20)
            }
        }
    }
}

@Composable
fun isContactActionsEnabled(one164: String): Boolean {
    val store = get<CallMeBackStore>()
    // The source key is a constant, so the flow is rebuilt only when one164 changes.
    val requestingInfo = remember(CallMeBackSource.CONTACT_ACTIONS, one164) {
        RequestingInfoFlow(store.state, one164)
    }
    // Returns false until the flow emits its first value.
    val state = requestingInfo.collectAsState(false)
    return state.value
}
