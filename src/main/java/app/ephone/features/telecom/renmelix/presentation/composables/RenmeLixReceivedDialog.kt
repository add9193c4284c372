package app.ephone.features.telecom.renmelix.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.ephone.call.core.usecases.CallableString
import app.ephone.features.telecom.renmelix.state.RenmeLixStore
import app.ephone.features.telecom.renmelix.state.RenmeLixStoreEvents
import app.ephone.navigation.routes.TelePackagePageRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import telephony.CallScreenItem
import routes.TelePackagePageRoute
import app.renmelix.ui.RenmeLixContent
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

/**
 * Received call-me-back dialog. Each of its four actions dispatches ReceivedRenmeLixDismissed
 * before doing its own work.
 */
object RenmeLixReceivedDialog {

    @Composable
    fun Stateful(
        executor: GoalExecutor = get(),
    ) {

        // The dialog's visibility and every dismissal go through this one store.
        val store = get<RenmeLixStore>()

        // The transfer action hands the sender's number to this store, tagged as coming from a
        // call-me-back request.
        val balanceTransferStore = get<BalanceTransferStore>()

        val renmeLixState = store.observeMapped {
            it.receivedRenmeLixShowingState
        }.value.orNull()

        val renmeLixMessage = renmeLixState?.renmeLixMessage

        val composableScope = rememberCoroutineScope()

        // Nothing is drawn while no showing state or message is present, so dismissing hides the
        // dialog on the next recomposition.
        if (renmeLixMessage != null) {
            RenmeLixContent(
                renmeLixMessage = renmeLixMessage,
                onTransferBalance = {
                    store.dispatch(
                        RenmeLixStoreEvents.ReceivedRenmeLixDismissed
                    )
                    balanceTransferStore.dispatch(
                        BalanceTransferStoreEvents.TransferInitiated(
                            forNumber = renmeLixMessage.fromNumber,
                            source = UssdStep.CALL_ME_BACK_REQUEST,
                        )
                    )
                },
                onSendPackage = {
                    store.dispatch(
                        RenmeLixStoreEvents.ReceivedRenmeLixDismissed
                    )

                    val navigationStore = GlobalContext.get().get<NavigationStore>()
                    NavigationStore.push(
                        NavigationTarget.RouteDestination(
                            route = TelePackagePageRoute.route,
                            param = TelePackagePageRouteParam(
                                giftForNumber = renmeLixMessage.fromNumber,
                                giftForContactName = renmeLixMessage.contact?.contactName,
                                giftForContactProfileURL = renmeLixMessage.contact?.profileImageURL,
                            )
                        )
                    )
                },
                onCall = {
                    data class InvalidPhoneNumber(val phoneNumber: String) : Exception(phoneNumber)

                    store.dispatch(
                        RenmeLixStoreEvents.ReceivedRenmeLixDismissed
                    )
                    val phone = CallableString.normalize(renmeLixMessage.fromNumber)?.let { CallableString.parse(it).getOrNull() }

                    if (phone == null) {
                        /**
                         * A null from normalize means the number can't be dialled, so it is
                         * reported and no call is requested.
                         */
                        ErrorReporter.instance().report(
                            InvalidPhoneNumber(renmeLixMessage.fromNumber)
                        )
                        /**
                         * The toast runs on GlobalScope rather than composableScope, so it doesn't
                         * depend on the dialog staying in composition.
                         */
                        GlobalScope.launch(Dispatchers.Main) {
                            DoToastEffect(
                                message = "Invalid Number",
                            )
                        }
                    } else {
                        // The request is issued with CallScreenItem.Request, while the
                        // notification's call action uses CallScreenItem.Call.
                        composableScope.launch {
                            executor.execute(CallScreenItem.RenmeLixRequest, phone)
                        }
                    }
                },
                onDismiss = {
                    store.dispatch(
                        RenmeLixStoreEvents.ReceivedRenmeLixDismissed
                    )
                },
            )
        }
    }
}
