package app.recording.eventflow

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import result.Result

/**
 * Flow mapping flow for CallRecordSettingFetched events. This flow is responsible for mapping CallRecordSettingFetched events to LogEventCommand
 * @param upstream The upstream flow
 */
class FetchedSettingMappingFlow(val upstream: FetchedSettingFilterFlow) :
    Flow<LogEventCommand> {
    /**
     * The upstream is typed as FetchedSettingFilterFlow, so only CallRecordSettingFetched events
     * reach the cast below. A new collector is created for every collection.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(FetchedSettingMappingCollector(collector))
    }

    /**
     * Collector for the events flow
     * @param [T] The generic type parameter. It is the element type of the upstream flow
     * @property downstream the downstream collector
     */
    class FetchedSettingMappingCollector<T>(val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {

        /**
         * Maps CallRecordSettingFetched to a LogEventCommand
         * @param value The CallRecordSettingFetched event
         */
        override suspend fun emit(value: T) {
            // This cast depends on the filter upstream. Any other element would throw
            // ClassCastException here.
            val event = value as CallRecordingsPageEvents.CallRecordSettingFetched

            // The "result" param is always a JSON-quoted string and is never null. A success logs
            // the value's name, so name X is logged as "X". A failure logs the error message, or
            // the error's toString() when the message is null. The when has no else branch, so
            // Result must have only Success and Failure.
            val eventInfo =
                EventInfo(
                    "CallRecordSettingFetched",
                    "/CallRecordingsPageEvents",
                    "UNKNOWN",
                    1,
                    listOf(
                            "recording"
                        ),
                    listOf(
                            EventParam(
                                "result",
                                Json.encodeToJsonElement(
                                    when (event.result) {
                                        is Result.Success -> {
                                            // orNull() may return null here. That case is logged
                                            // the same way as a missing name.
                                            val result = (event.result as Result.Success).value.orNull()

                                            if (result != null) {
                                                // A null value and a null name both end up as
                                                // "Unknown".
                                                result.name ?: "Unknown"
                                            } else {
                                                "Unknown"
                                            }
                                        }

                                        is Result.Failure -> {
                                            (event.result as Result.Failure).error.message
                                                ?: (event.result as Result.Failure).error.toString()
                                        }
                                    }
                                )
                            )
                        )
                )

            // Exactly one command is emitted for every fetched event, whether it succeeded or
            // failed.
            val command = LogEventCommand(eventInfo, true, null)
            downstream.emit(command)
        }
    }
}
