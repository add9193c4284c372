/*
 * Supplies an analytics state flow that reports whether the app is the default dialer. The flow is
 * built from the `DefaultCallStore` state in Koin, debounced, reduced to a distinct boolean and
 * then wrapped as a user property.
 */
package app.evvizo

import analytics.StateFlowSource
import app.ephone.features.default_call.core.state.DefaultCallStore
import navigation2.KoinHolder
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge

class StatusFlowProvider: StateFlowSource {
    override fun getStateFlow() = run {
        // So `getStateFlow` may only be called after Koin has started.
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        val statusFlow =
            koinApplication.koin
                .get<DefaultCallStore>()
                .state
                .debounce(5000L)
        val userPropertyFlow = UserPropertyFlow(BooleanFilterFlow(IsDefaultDialerFlow(statusFlow).distinctUntilChanged()))

        merge(userPropertyFlow)
    }

    companion object {
        /**
         * Shared instance for callers that do not construct their own.
         */
        val instance = StatusFlowProvider()
    }
}
