/*
 * Shows the received call-me-back dialog while CallMeBackStore holds a message. It renders nothing
 * when the state or its message is null. Each of the four callbacks dispatches
 * ReceivedCallMeBackDismissed first, then does its own step. Balance transfer starts a transfer in
 * BalanceTransferStore, send-package pushes the package page with gift parameters, and call
 * normalizes and parses the number before running the call goal.
 */
package app.ephone.features.telecom.renmelix.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.ephone.call.core.usecases.CallableString
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStoreEvents
import app.ephone.navigation.routes.TelePackagePageRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import telephony.CallScreenItem
import routes.TelePackagePageRoute
import app.renmelix.ui.CallMeBackContent
import app.ussd.runner.GoalExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import navigation.NavDestination as NavigationTarget
import app.redux.flow.observeMapped
import org.koin.androidx.compose.get
import org.koin.core.context.GlobalContext
import reporting.ErrorReporter
import app.ui.common.DoToastEffect
import app.balance_transfer.store.BalanceTransferStore
import sk.UssdStep

object CallMeBackReceivedDialog {

    /**
     * Callers may pass a GoalExecutor; otherwise it is resolved from Koin.
     */
    @Composable
    fun Stateful(
        executor: GoalExecutor = get(),
    ) {

        val store = get<CallMeBackStore>()

        val balanceTransferStore = get<BalanceTransferStore>()

        // orNull turns an absent showing state into null, so after a dismissal dispatch the
        // recomposition hides the dialog.
        val callMeBackState = store.observeMapped {
            it.receivedCallMeBackShowingState
        }.value.orNull()

        val callMeBackMessage = callMeBackState?.callMeBackMessage

        // This scope is remembered outside the if below. Hiding the content after dismissal
        // therefore does not cancel a call launched from it; only removing Stateful itself does.
        val composableScope = rememberCoroutineScope()

        if (callMeBackMessage != null) {
            // For send-package, a message without a contact passes null for both the gift contact
            // name and the profile URL.
            CallMeBackContent(
                callMeBackMessage = callMeBackMessage,
                onTransferBalance = {
                    store.dispatch(
                        CallMeBackStoreEvents.ReceivedCallMeBackDismissed
                    )
                    balanceTransferStore.dispatch(
                        BalanceTransferStoreEvents.TransferInitiated(
                            forNumber = callMeBackMessage.fromNumber,
                            source = UssdStep.CALL_ME_BACK_REQUEST,
                        )
                    )
                },
                onSendPackage = {
                    store.dispatch(
                        CallMeBackStoreEvents.ReceivedCallMeBackDismissed
                    )

                    val navigationStore = GlobalContext.get().get<NavigationStore>()
                    NavigationStore.push(
                        NavigationTarget.RouteDestination(
                            route = TelePackagePageRoute.route,
                            param = TelePackagePageRouteParam(
                                giftForNumber = callMeBackMessage.fromNumber,
                                giftForContactName = callMeBackMessage.contact?.contactName,
                                giftForContactProfileURL = callMeBackMessage.contact?.profileImageURL,
                            )
                        )
                    )
                },
                onCall = {
                    data class InvalidPhoneNumber(val phoneNumber: String) : Exception(phoneNumber)

                    store.dispatch(
                        CallMeBackStoreEvents.ReceivedCallMeBackDismissed
                    )
                    val phone = CallableString.normalize(callMeBackMessage.fromNumber)?.let { CallableString.parse(it).getOrNull() }

                    if (phone == null) {
                        // phone is null when normalize returns null or when parse fails. Both
                        // cases report the raw fromNumber.
                        ErrorReporter.instance().report(
                            InvalidPhoneNumber(callMeBackMessage.fromNumber)
                        )
                        // The toast is launched on a Main-dispatcher coroutine independent of
                        // composableScope.
                        GlobalScope.launch(Dispatchers.Main) {
                            DoToastEffect(
                                message = "Invalid Number",
                            )
                        }
                    } else {
                        composableScope.launch {
                            // Uses CallMeBackRequest here, whereas the notification service uses
                            // CallMeBackRequestNotification, so the goal can tell which path
                            // started the call.
                            executor.execute(CallScreenItem.CallMeBackRequest, phone)
                        }
                    }
                },
                onDismiss = {
                    store.dispatch(
                        CallMeBackStoreEvents.ReceivedCallMeBackDismissed
                    )
                },
            )
        }
    }
}
