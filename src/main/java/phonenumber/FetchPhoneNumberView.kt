/*
 * Connects the phone number fetch store and the SIM subscriptions store, both taken from Koin, to
 * the phone number screen. Failure events from the fetch store become toasts. The fetch store's
 * state decides whether the result screen is shown and what it lists. User actions on that screen
 * go back to the fetch store as dispatched events, so the store owns every state change.
 */
package phonenumber

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumberFailure
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.common.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import app.compose.effect.observeEvents
import app.redux.flow.collectAsState

public object FetchPhoneNumberView {
    @Composable
    public fun Stateful() {
        val fetchPhoneNumberStore = get<FetchPhoneNumberStore>()
        val fetchPhoneNumberState by fetchPhoneNumberStore.collectAsState()

        val simSubscriptionsStore = get<SimSubscriptionsStore>()
        val simSubscriptionsState by simSubscriptionsStore.collectAsState()

        // Only FetchPhoneNumberFailedFor events are handled; any other event is ignored here.
        fetchPhoneNumberStore.observeEvents { effect, _ ->
            when (effect) {
                is FetchPhoneNumberEvent.FetchPhoneNumberFailedFor -> {
                    // Each failure kind maps to its own message. A parse failure is also recorded
                    // to Crashlytics and shows the raw response. A missing USSD graph uses its
                    // message, which may be null, and in that case no toast is shown.
                    val message =
                        when (val failure = effect.failure) {
                            is FetchPhoneNumberFailure.USSDFailure -> failure.value.describe()
                            is FetchPhoneNumberFailure.ParseFailure -> {
                                FirebaseCrashlytics.getInstance().recordException(failure)
                                failure.response
                            }
                            is FetchPhoneNumberFailure.PhoneNumberError -> "Unknown formatted phone number! ${failure.value}"
                            is FetchPhoneNumberFailure.GetConfigurationFailure -> "Internal error occurred. Please try again"
                            FetchPhoneNumberFailure.UssdGraphNotFound -> failure.message
                            FetchPhoneNumberFailure.PermissionDenied -> "Permission denied"
                        }

                    if (message != null && effect.showError) {
                        // A message under 20 characters gives a short toast: "Permission denied"
                        // has 17 characters, so it is short, while the internal error text is
                        // long.
                        val isShortToast = message.length < 20
                        // This is launched in GlobalScope on the main dispatcher, so the toast is
                        // not cancelled if this composable leaves composition.
                        GlobalScope.launch(Dispatchers.Main) {
                            showToast(message, isShortToast)
                        }
                    }
                }
                else -> {}
            }
        }

        // The screen is shown only while showingResult is set. Closing it dispatches
        // HideNumbersDialog, and reloading dispatches FetchAllPhoneNumbersRequested(false).
        if (fetchPhoneNumberState.showingResult) {
            val phoneNumbers = fetchPhoneNumberState.requestingMapped
            val simSubscriptions = simSubscriptionsState.subscriptionsOrEmpty()
            val error = fetchPhoneNumberState.error.get()
            PhoneNumberScreen(
                requesting = phoneNumbers,
                simSubscriptions = simSubscriptions,
                failure = error,
                onClose = {
                    fetchPhoneNumberStore.dispatch(FetchPhoneNumberEvent.HideNumbersDialog)
                },
                onReload = {
                    fetchPhoneNumberStore.dispatch(
                        FetchPhoneNumberEvent.FetchAllPhoneNumbersRequested(false),
                    )
                },
            )
        }
    }
}
