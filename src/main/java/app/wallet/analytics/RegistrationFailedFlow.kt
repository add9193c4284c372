/*
 * Converts registration failures from the upstream filter flow into analytics log commands, one
 * per failure, by wrapping the downstream collector inside collect.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegistrationFailedFlow(
    private val upstream: RegistrationFailedFilterFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        upstream.collect(RegistrationFailedCollector(collector))
    }

    // Turns each registration failure into an analytics log command.
    class RegistrationFailedCollector<T>(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Any other type makes the cast throw; no failure details are copied into the command.
            val event = value as WalletEvents.RegisterForWallet.RegistrationFailed
            // The event carries the tags wallet and register, and its other arguments match the
            // balance-refresh command exactly.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "RegistrationFailed",
                        "/WalletEvents",
                        "UNKNOWN",
                        1,
                        listOf("wallet", "register"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
