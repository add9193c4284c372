/*
 * Middleware for the credit store that turns request events into coroutine work. onEvent casts the
 * event and states to the credit types. For PageOpened it dispatches LoadCreditsRequested through
 * CreditStoreEventProcessor. For the four other request events it builds a handler and launches it
 * on a Main-dispatcher scope. The use-case fields are built lazily, and the SIM store is injected
 * through Koin.
 */
package com.jalvelio.ephone.modules.telecom.credit.application

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents.CheckDebtRequested
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents.CheckEligibilityRequested
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents.GetCreditRequested
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents.LoadCreditsRequested
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents.PageOpened
import app.credit.events.CreditStoreEventProcessor
import app.credit.usecase.CheckDebtBalance
import app.credit.usecase.CheckEligibility
import app.credit.usecase.GetCredit
import app.credit.usecase.LoadCredits
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import redux.Event
import redux.Middleware
import redux.State
import concurrency.CoroutineScopes

object CreditStoreHandler: KoinComponent, Middleware<State, Event> {

    /**
     * Built on first launch. Both context arguments are Dispatchers.Main, so launched handlers
     * start on the main thread.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScopes.create(
            context = Dispatchers.Main,
            other = Dispatchers.Main,
        )
    }





    /**
     * Each use case is built on first access and then reused, because CreditStoreHandler is a
     * singleton object.
     */
    private val debtService: CheckDebtBalance by lazy {
        CheckDebtBalance()
    }
    private val eligibilityService: CheckEligibility by lazy {
        CheckEligibility()
    }
    private val creditService: GetCredit by lazy {
        GetCredit()
    }
    /**
     * Resolved from Koin on first access, so a missing binding fails at that point rather than
     * when the object is created.
     */
    private val simStore: SimSubscriptionSwitcherStore by inject()
    private val creditListService: LoadCredits by lazy {
        LoadCredits()
    }





    override suspend fun onEvent(
        function: (Event) -> Unit,
        event: Event,
        currentState: State,
        nextState: State
    ) {
        // These unchecked casts throw ClassCastException if this middleware gets an event or state
        // of another type, so it must only be installed on the credit store.
        val event = event as CreditStoreEvents
        val currentState = currentState as CreditStoreState
        val nextState = nextState as CreditStoreState




        when(event) {

            is PageOpened -> {

                // Loading starts by dispatching LoadCreditsRequested instead of launching
                // LoadCreditsHandler here.
                CreditStoreEventProcessor.dispatch(
                    event = LoadCreditsRequested,
                )

            }
            is CheckDebtRequested -> {
                val eventHandler = CheckDebtHandler(
                    events = event,
                )
                // launch returns at once and the handler runs as a coroutine, so onEvent does not
                // wait for the debt check to finish.
                scope.launch(
                    block = eventHandler,
                )
            }
            is CheckEligibilityRequested -> {

                val eventHandler = CheckEligibilityHandler()

                scope.launch(
                    block = eventHandler,
                )

            }
            is GetCreditRequested -> {

                val eventHandler = GetCreditHandler(events = event)

                scope.launch(
                    block = eventHandler,
                )

            }
            is LoadCreditsRequested -> {

                val eventHandler = LoadCreditsHandler()

                scope.launch(
                    block = eventHandler,
                )

            }
            else -> {
                // No action is required
            }

        }


    }

}
