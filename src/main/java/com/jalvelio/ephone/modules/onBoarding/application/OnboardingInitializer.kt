/*
 * Middleware that initializes the onboarding state. On InitializationRequested it checks the
 * completion of each configured onboarding page on the IO dispatcher. It times the whole pass with
 * a Firebase Performance trace and a debug log, then dispatches Initialized with a map from page
 * id to completion. Other onboarding events are ignored.
 */
package com.jalvelio.ephone.modules.onBoarding.application

import android.util.Log
import com.google.firebase.perf.FirebasePerformance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import onboarding.OnboardingState
import onboardingpage.OnboardingPage
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State

/**
 * Middleware that takes care of loading onboarding page completion
 */
class OnboardingInitializer(
    val onBoardingPages: List<OnboardingPage>
) : Middleware<State, Event> {

    override suspend fun onEvent(
        dispatch: EventDispatchFunction,
        event: Event,
        oldState: State,
        newState: State
    ) {
        // These casts throw ClassCastException for an event or state of another store.
        event as OnboardingEvents
        oldState as OnboardingState
        newState as OnboardingState

        loadAllPages(dispatch, event)
    }

    /**
     * Loads the completion of all [onBoardingPages], one page after another, and dispatches an
     * [OnboardingEvents.Initialized]
     */
    suspend fun loadAllPages(
        dispatch: EventDispatchFunction,
        event: OnboardingEvents
    ) {
        if (event !is OnboardingEvents.InitializationRequested) return

        val traceName = "ON_BOARDING_TIME_ALL"
        val tracer = FirebasePerformance.getInstance()
        val trace = tracer.newTrace(traceName)
        val time = System.currentTimeMillis()
        trace.start()

        // Pages are checked one after another, each in its own withContext switch. If two pages
        // share an id, associate keeps the later page's result.
        val completionMap = onBoardingPages.associate {
            it.id to withContext(Dispatchers.IO) {
                it.isCompleted()
            }
        }

        trace.stop()
        Log.d("TIME MEASURE-$traceName", (System.currentTimeMillis() - time).toString())

        dispatch(
            OnboardingEvents.Initialized(
                completionMap
            )
        )
    }
}
