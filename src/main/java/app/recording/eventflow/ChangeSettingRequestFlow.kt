package app.recording.eventflow

import kotlinx.serialization.json.encodeToJsonElement
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Flow mapping flow for ChangeSetting events. This flow is responsible for mapping and redirecting ChangeCallRecordSettingRequested events to LogEventCommand
 * @param upstream ChangeCallRecordSettingRequestedFilter
 */
class ChangeSettingRequestFlow(val upstream: ChangeCallRecordSettingRequestedFilter) :
    Flow<LogEventCommand> {

    /**
     * Collects ChangeCallRecordSettingRequested events and redirects them to LogEventCommands
     * @param collector The downstream collector for the LogEventCommand flow
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {

        // Every collection wraps its own collector in a new ChangeSettingRequestCollector, so
        // nothing is shared between collections. Each upstream element becomes exactly one
        // LogEventCommand.
        upstream.collect(ChangeSettingRequestCollector(collector))
    }

    /**
     * Collector for the events flow
     * @param [T] generic type parameter. It is the element type of the upstream flow
     * @property downstream The downstream collector
     */
    class ChangeSettingRequestCollector<T>(val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {

        /**
         * Maps the ChangeCallRecordSettingRequested class to a corresponding LogEventCommand
         * @param value The ChangeCallRecordSettingRequested class
         */
        override suspend fun emit(value: T) {
            // This cast assumes the upstream filter lets through only
            // ChangeCallRecordSettingRequested. Any other element throws ClassCastException here.
            val event = (value as CallRecordingsPageEvents.ChangeCallRecordSettingRequested)
            // Encoding a String with Json adds JSON quotes. An option whose toString() gives ON is
            // logged as "ON", quotes included.
            val eventInfo = EventInfo(
                "ChangeCallRecordSettingRequested",
                "/CallRecordingsPageEvents",
                "UNKNOWN",
                1,
                listOf(
                        "recording", "request"
                    ),
                listOf(EventParam("option", Json.encodeToJsonElement(event.option.toString())))
            )

            val command = LogEventCommand(eventInfo, true, null)
            downstream.emit(command)
        }
    }
}
