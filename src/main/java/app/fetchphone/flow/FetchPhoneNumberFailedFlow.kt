/*
 * Maps each phone-number fetch failure event from the upstream filter flow to one analytics
 * LogEventCommand. The command carries the SIM's operator id, its slot index and a text summary of
 * the failure. The outer flow only wires the upstream to a wrapping collector. That collector does
 * the mapping and emits each command downstream in the same call that received the event.
 */
package app.fetchphone.flow

import analytics2.LogEventCommand
import app.ephone.features.telecom.fetch_phone_number.domain.usecases.FetchPhoneNumberFailure
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class FetchPhoneNumberFailedFlow(private val upstream: FailedFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect call starts its own collection of the upstream.
        upstream.collect(FetchPhoneNumberFailedCollector(collector = collector))
    }

    class FetchPhoneNumberFailedCollector(private val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<FetchPhoneNumberEvent.FetchPhoneNumberFailedFor> {
        override suspend fun emit(value: FetchPhoneNumberEvent.FetchPhoneNumberFailedFor) {
            // The failure text comes from a when expression with no else branch, so every failure
            // subtype needs a branch here or this does not compile. Most branches prefix the
            // subtype's name: for example, a ParseFailure whose response is R becomes
            // "ParseFailure: R".
            LogEventCommand(
                EventInfo(
                    "failed",
                    "/FetchPhoneNumberEvent",
                    "USER",
                    1,
                    listOf("telecom", "fetchPhone", "failure"),
                    listOf(
                        EventParam("operatorId", Json.encodeToJsonElement(value.sim.operatorId)),
                        EventParam("slotIndex", Json.encodeToJsonElement(value.sim.simSlotIndex)),
                        EventParam(
                            "failure", Json.encodeToJsonElement(
                                when (val failure = value.failure) {
                                    is FetchPhoneNumberFailure.GetConfigurationFailure -> "GetConfigurationFailure: ${failure.failure.describe()}"

                                    is FetchPhoneNumberFailure.ParseFailure -> "ParseFailure: ${failure.response}"

                                    is FetchPhoneNumberFailure.PhoneNumberError -> "PhoneNumberError: ${failure.value.label()}"

                                    is FetchPhoneNumberFailure.USSDFailure -> "USSDFailure: ${failure.value.describe()}"

                                    // UssdGraphNotFound is matched as a single object rather than
                                    // by type check. It and PermissionDenied log their message
                                    // alone, with no subtype prefix.
                                    FetchPhoneNumberFailure.UssdGraphNotFound -> failure.message

                                    is FetchPhoneNumberFailure.PermissionDenied -> failure.message
                                }
                            )
                        )
                    )
                ),
                true,
                null
            ).let {
                collector.emit(it)
            }
        }
    }
}
