package app.evvizo

import analytics.StateFlowSource
import app.ephone.features.default_call.core.state.DefaultEvviZoStore
import koinholder.KoinHolder
import kotlinx.coroutines.i0_2

class StatusFlowProvider: StateFlowSource {
    override fun getStateFlow() = run {
        // Fails fast if Koin is not started, because the status store is looked up in its root
        // scope.
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        val statusFlow = i0_2.B(
            koinApplication.scopeRegistry.rootScope
                .get<DefaultEvviZoStore>(null, DefaultEvviZoStore::class, null)
                .observeStatus(),
            5000L
        )
        // Wrapping order: the mapped status passes through the Boolean filter before becoming user
        // properties.
        val userPropertyFlow = UserPropertyFlow(BooleanFilterFlow(i0_2.D(StatusMappingFlow(statusFlow))))

        i0_2.c0(userPropertyFlow)
    }

    companion object {
        val instance = StatusFlowProvider()
    }
}
