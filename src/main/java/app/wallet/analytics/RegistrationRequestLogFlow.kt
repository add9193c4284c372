package app.wallet.analytics

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegistrationRequestLogFlow(
    val upstream: RegistrationRequestFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The collector accepts any element type and casts each value in emit.
        val flowCollector = RegistrationRequestCollector<Any?>(collector)
        upstream.collect(flowCollector)
    }

    // Turns each registration request into an analytics log command.
    class RegistrationRequestCollector<T>(
        val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Upstream must emit only RegistrationRequested; any other value throws
            // ClassCastException here and ends collection.
            val data = value as WalletEvents.RegisterForWallet.RegistrationRequested
            val filterList = listOf("wallet", "register", "request")

            // Carries no parameters, so no field of the request is logged.
            val eventInfo = EventInfo("RegistrationRequested", "/WalletEvents", "UNKNOWN", 1, filterList, emptyList())

            val logCmd = LogEventCommand(eventInfo, true, null)
            downstream.emit(logCmd)
        }
    }
}
