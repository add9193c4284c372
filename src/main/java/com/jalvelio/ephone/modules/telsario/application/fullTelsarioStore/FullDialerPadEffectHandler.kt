package com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore

import app.ephone.navigation.state.NavigationEvents
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStoreEvents
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import app.ephone.navigation.routes.ContactFormRouteParam
import app.ephone.navigation.routes.CreditPageRouteParam
import app.ephone.navigation.routes.TelePackagePageRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.telecom.balance.state.BalanceRequestEvents
import app.ephone.telecom.balance.state.BalanceRequestStore
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import app.balance_transfer.store.BalanceTransferStore
import app.renmelix.CallMeBackSource
import navigation2.KoinHolder
import j10.DialerAction
import dialer.Dialer
import app.telsario.flow.FullDialerPadState
import navigation.NavDestination
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import phonenumber.normalize
import app.analytics.recharge.RechargeStore
import redux.Event
import redux.Middleware
import redux.State
import routes.ContactFormPageRoute
import routes.CreditPageRoute
import routes.TelePackagePageRoute
import telephony.dial
import sk.UssdStep

/**
 * Effect handler for the FullDialerPad.
 * Performs the side effects of dispatched dialer pad actions, such as navigation and dispatching to other stores.
 */
class FullDialerPadEffectHandler : Middleware<State, Event>, KoinComponent {

    /**
     * Handles events by performing side effects.
     *
     * @param api Dispatch function
     * @param event Incoming event
     * @param prevState Previous state
     * @param currentState Current state
     */
    override suspend fun onEvent(api: (Event) -> Unit, event: Event, prevState: State, currentState: State) {
        // These casts throw for any other event or state type, so this middleware must only
        // receive full dialer pad events and state.
        val fullDialerPadEvent = event as FullDialerPadEvent
        val currState = prevState as FullDialerPadState
        val prevFullDialerPadState = currentState as FullDialerPadState
        when(fullDialerPadEvent) {
            is FullDialerPadEvent.DialerPadActionDispatched -> {
                // Only DialerPadActionDispatched causes side effects. The reducer also collapses
                // the pad for this event, so every action below runs after the pad is collapsed.
                when(fullDialerPadEvent.action) {
                    is DialerAction.Close -> {}
                    is DialerAction.CallMeBack -> {
                        // The request is tagged with the DIALER_PAD source so the call-me-back
                        // flow can tell where it came from.
                        get<CallMeBackStore>()
                            .dispatch(CallMeBackStoreEvents.SendEvents.Requested(forNumber = fullDialerPadEvent.action.number, source = CallMeBackSource.DIALER_PAD))

                    }
                    is DialerAction.Dial -> {
                        dial(fullDialerPadEvent.action.number, null)
                    }
                    is DialerAction.SendSms -> {
                        Dialer.open(fullDialerPadEvent.action.number, null)
                    }
                    is DialerAction.Recharge -> {
                        get<RechargeStore>()
                            .dispatch(RechargeEvent.RechargeOpenRequested())
                    }
                    is DialerAction.Transfer -> {
                        // The amount is passed through unchanged, and the origin marks the
                        // transfer as started from the dialer pad.
                        get<BalanceTransferStore>().dispatch(BalanceTransferStoreEvents.TransferInitiated(
                            // The transfer goes to the number typed on the pad.
                            forNumber = currState.keypadState.input,
                            amount = fullDialerPadEvent.action.amount,
                            source = UssdStep.DIALER_PAD
                        ))
                    }
                    is DialerAction.Dismiss -> {}
                    is DialerAction.AddContact -> {
                        // Navigation goes through the global Koin instance rather than this
                        // component's get(). If Koin has not been started, this throws
                        // IllegalStateException and no navigation happens.
                        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
                        koin.get<NavigationStore>().dispatch(NavigationEvents.PushRequested(
                            NavDestination.RouteDestination(
                                route = ContactFormPageRoute.route,
                                param = ContactFormRouteParam(phoneNumbers = listOf(fullDialerPadEvent.action.number.normalize()))
                            )
                        ))
                    }

                    is DialerAction.TelePackage -> {
                        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
                        koin.get<NavigationStore>().dispatch(NavigationEvents.PushRequested(
                            NavDestination.RouteDestination(
                                route = TelePackagePageRoute.route,
                                param = TelePackagePageRouteParam(fullDialerPadEvent.action.code)
                            )
                        ))
                    }

                    is DialerAction.BalanceRequest -> {
                        get<BalanceRequestStore>().dispatch(BalanceRequestEvents.Requested())

                    }

                    // Matched by equality rather than with is, so Credit is a single object.
                    DialerAction.Credit -> {
                        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
                        koin.get<NavigationStore>().dispatch(NavigationEvents.PushRequested(
                            NavDestination.RouteDestination(
                                route = CreditPageRoute.route,
                                param = CreditPageRouteParam()
                            )
                        ))

                    }
                    is DialerAction.OpenTelePackages -> {
                        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
                        koin.get<NavigationStore>().dispatch(NavigationEvents.PushRequested(
                            NavDestination.RouteDestination(
                                route = TelePackagePageRoute.route,
                                param = TelePackagePageRouteParam()
                            )
                        ))
                    }
                }
            }

            else -> {

            }
        }
    }
}
