/*
 * Connects composables to the balance transfer store resolved from Koin. One function exposes a
 * Boolean Compose state mapped from the store by a contact-action matcher. The other listens to
 * store events and shows a toast for each TransferFailed event.
 */
package app.ephone.telecom.balance_transfer.presentation.adapters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import localization.formatWith
import org.koin.androidx.compose.get
import redux.Event
import app.redux.flow.DisposableEntityEffect
import storestate.observeMapped
import app.balancetransfer.store.MatchesContactAction
import app.balance_transfer.store.BalanceTransferStore
import app.ui.common.DoToastEffect
import sk.TransferFailure
import sk.UssdStep

@Composable
fun rememberBalanceTransferRequestState(
    forNumber: String?,
    source: UssdStep = UssdStep.CONTACT_ACTIONS
): State<Boolean> {
    val store = get<BalanceTransferStore>()
    // The mapper is rebuilt when forNumber or source changes, and a null number is matched as an
    // empty string.
    val selectionFromReducer = remember(forNumber, source) {
        MatchesContactAction(forNumber.orEmpty())
    }
    return observeMapped(
        store = store,
        mapper = selectionFromReducer
    )
}

@Composable
fun BalanceTransferResultNotifierFor(
    forNumber: String?,
    source: UssdStep
) {
    // The placeholder event matches no branch below, so the effect does nothing before the first
    // store event.
    val state = remember {
        mutableStateOf<Event>(object : Event {})
    }
    // Counting events changes the effect key even when an event equal to the previous one arrives,
    // so a repeated identical failure still shows a toast.
    val eventCount = remember {
        mutableStateOf(0)
    }
    val store = get<BalanceTransferStore>()
    store.DisposableEntityEffect { event: BalanceTransferStoreEvents ->
        state.value = event
        eventCount.value = eventCount.value + 1
    }
    LaunchedEffect(state.value, eventCount.value) {
        val event = state.value
        if (event is BalanceTransferStoreEvents.TransferFailed) {
            val failure = event.balanceTransferRequestFailure
            // For example, an InvalidAmount failure with limits 10 and 500 gives "Amount should be
            // between 10 and 500".
            val message = when (failure) {
                is TransferFailure.InvalidAmount -> "Amount should be between ${failure.amountLimit.min} and ${failure.amountLimit.max}"
                is TransferFailure.ConfigurationFailure -> failure.value.localizedMessage()
                is TransferFailure.InvalidPhoneNumber -> "app.common.error.invalid_phonenumber".formatWith(
                    mapOf()
                )
                TransferFailure.OtherFailure -> "app.common.error.internal_error".formatWith(
                    mapOf()
                )
                is TransferFailure.USSDFailure -> failure.value.describe()
            }
            // No toast is shown for a null message, and messages under 20 characters use the short
            // duration.
            message?.let {
                DoToastEffect(
                    message = it,
                    isShort = it.length < 20,
                )
            }
        }
    }
}
