/*
 * Shows a balance-request button and, once a result is ready, the balance result screen, all
 * driven by the injected BalanceRequestStore. Events from the store are copied into local Compose
 * state, and failed requests flagged for display are shown as a toast and logged. Result-screen
 * actions dispatch navigation or recharge requests to the other two stores and dismiss the result
 * in the balance store. The button starts a new request only when the current state is not already
 * requesting.
 */
package app.ephone.telecom.balance.presentation.composable

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import app.ephone.navigation.routes.CreditPageRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.telecom.balance.state.BalanceRequestEvents
import app.ephone.telecom.balance.state.BalanceRequestStore
import balance.RunUssdError
import app.balance.processor.BalanceRequestState
import app.ussd.messages.failureMessage
import navigation.NavDestination
import org.koin.androidx.compose.get
import app.analytics.recharge.RechargeStore
import redux.Event
import optional.Empty
import routes.CreditPageRoute
import routes.TelePackagePageRoute
import balance2.BalanceScreen
import app.redux.flow.DisposableEntityEffect
import app.redux.flow.observeState
import app.ui.common.DoToastEffect

object RequestBalanceButton {

    @Composable
    fun Stateful() {
        // Starts with an anonymous Event that matches no case below, so nothing is shown until the
        // store emits its first event.
        val streamState = remember {
            mutableStateOf<Event>(object : Event {})
        }

        val store = get<BalanceRequestStore>()
        val navigationStore = get<NavigationStore>()
        val airtimeStore = get<RechargeStore>()

        // Each event the store delivers is written into streamState, and the LaunchedEffect below
        // is keyed on it.
        store.DisposableEntityEffect {
            streamState.value = it
        }

        // Show failures of balance requests
        LaunchedEffect(streamState.value) {
            (streamState.value as? BalanceRequestEvents.Failed)?.let {
                // Failures whose shouldShowFailure is false are dropped without a toast or a log
                // entry.
                if (it.shouldShowFailure) {
                    // Each RunUssdError variant is turned into text: a parse failure shows the raw
                    // response, a USSD failure uses its failureMessage(), and a config failure
                    // uses the failure's localized message.
                    val failureMessage = when (val value = it.failure) {
                        is RunUssdError.ParseFailure -> value.response
                        is RunUssdError.USSDFailure -> value.value.failureMessage()
                        RunUssdError.UssdGraphNotFound -> "Internal error, graph not found."
                        is RunUssdError.ConfigFailure -> value.failure.localizedMessage()
                    }
                    DoToastEffect(failureMessage)

                    // The same text that was toasted is also logged under the
                    // RequestBalanceFailure tag.
                    Log.e("RequestBalanceFailure",failureMessage)
                }
            }
        }

        // Reading state.value here makes this composable recompose when the store's state changes.
        val state = store.observeState()

        // if result is available and is showing, display the content
        state.value.latestResult.getOrNull()?.let {result ->
            if(state.value.isShowingResult) {

                // This is drawn only when latestResult holds a value and isShowingResult is true.
                // Every callback dispatches DismissedBalanceResult so the result closes. Credit
                // and package navigation push their route before dismissing, while recharge
                // dismisses first and then asks the recharge store to open its flow.
                BalanceScreen.BalanceContent(
                    balanceResult = result,
                    withSimSubscription = result.withSimSubscription,
                    onClose = {
                        store.dispatch(BalanceRequestEvents.DismissedBalanceResult)
                    },
                    onRequestCredit = {
                        val route = CreditPageRoute

                        navigationStore.dispatch(NavigationEvents.PushRequested(
                            NavDestination.RouteDestination(
                                route = route.route,
                                param = CreditPageRouteParam()
                            )
                        ))

                        // dismiss balance request result
                        store.dispatch(BalanceRequestEvents.DismissedBalanceResult)
                    },
                    onRecharge = {
                        // dismiss the result first
                        store.dispatch(BalanceRequestEvents.DismissedBalanceResult)

                        // Request opening the recharge flow.
                        airtimeStore.dispatch(RechargeEvent.RechargeOpenRequested())
                    },
                    onBuyPackage = {
                        val destination = NavDestination.RouteDestination(
                            route = TelePackagePageRoute.route
                        )

                        navigationStore.dispatch(NavigationEvents.PushRequested(
                            destination
                        ))
                        // dismiss balance request result

                        store.dispatch(BalanceRequestEvents.DismissedBalanceResult)
                    }
                )
            }
        }

        // The button is drawn whether or not a result is showing.
        BalanceScreen.CreditRequestButton(
            enabled = state.value.isRequesting,
            onRequest = {
                if(!state.value.isRequesting) {
                    // The isRequesting check on the latest state keeps repeated taps from
                    // dispatching a second request while one is still running.
                    store.dispatch(BalanceRequestEvents.Requested(withSimSubscription = Empty.IdleState))
                }
            }
        )

    }
}
