/*
 * Turns dialer-pad action events into analytics log commands. `collect` subscribes to the upstream
 * through an `ActionEventCollector` that wraps the downstream collector. Each upstream value
 * becomes exactly one `LogEventCommand`, emitted in the same coroutine with no buffering. The
 * collector expects every value to be a `DialerPadActionDispatched` event. It logs the event as
 * "TelsaRioActionDispatched" under "/FullTelsaRioEvent", tagged "dialer-pad", with a single
 * "action" parameter.
 */
package app.telsario.flow

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import j10.DialerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ActionEventFlow(
    val upstream: DialerPadActionFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The flow is cold: nothing runs until someone collects, and each `collect` call starts a
        // fresh collection of the upstream.
        upstream.collect(ActionEventCollector(collector = collector))
    }

    /**
     * `T` is unconstrained, so this collector accepts whatever element type the upstream emits;
     * the cast in `emit` is the only thing that narrows it.
     */
    class ActionEventCollector<T>(
        val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Any other type, or a null value, throws `ClassCastException` here and ends the
            // collection; after the cast, `value` is smart-cast so `value.action` is reachable.
            value as FullDialerPadEvent.DialerPadActionDispatched
            // The downstream `emit` suspends until the command is handled, so the upstream is held
            // back meanwhile. An action type not listed below is logged under its class's simple
            // name, so a subclass named `Foo` is logged as "Foo". An anonymous class has no simple
            // name, so null is encoded as JSON null.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "TelsaRioActionDispatched",
                        "/FullTelsaRioEvent",
                        "UNKNOWN",
                        1,
                        listOf("dialer-pad"),
                        listOf(
                            // The action name is logged as a JSON-encoded string.
                            EventParam("action", Json.encodeToJsonElement(when (value.action) {
                                // The pad's actions under the names the store and its effect handler give them.
                                is DialerAction.SendSms -> "SendMessage"
                                is DialerAction.CallMeBack -> "SendRenmeLix"
                                is DialerAction.AddContact -> "CreateContact"
                                is DialerAction.Credit -> "OpenCredit"
                                is DialerAction.Recharge -> "OpenRecharge"
                                is DialerAction.OpenTelePackages -> "OpenBuyPackage"
                                is DialerAction.BalanceRequest -> "OpenBalanceRequest"
                                is DialerAction.Transfer -> "OpenTransferBalance"
                                is DialerAction.TelePackage -> "SendPackage"
                                is DialerAction.Dial -> "OpenSendRenmeLix"
                                else -> value.action::class.simpleName
                            })),
                        ),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
