package app.recording.eventflow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow mapping flow for CallRecordSetting events. This flow is responsible for mapping and redirecting CallRecordSettingRequested to LogEventCommand
 * @param upstream CallRecordSettingRequestedFilter
 */
class RecordSettingRequestFlow(val upstream: CallRecordSettingRequestedFilter) :
    Flow<LogEventCommand> {

    /**
     * Collects CallRecordSettingRequested events and mapping them to LogEventCommands
     * @param collector The downstream collector for the LogEventCommand
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Every collection wraps its own collector in a new RecordSettingRequestCollector. Each
        // upstream element becomes exactly one LogEventCommand.
        upstream.collect(RecordSettingRequestCollector(collector))
    }

    /**
     * Collector for the CallRecordSettingRequested events
     * @param [T] The generic type parameter. It is the element type of the upstream flow
     * @property downstream the downstream collector for the LogEventCommand
     */
    class RecordSettingRequestCollector<T>(val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {

        /**
         * Maps CallRecordSettingRequested to corresponding LogEventCommands
         * @param value The CallRecordSettingRequested class
         */
        override suspend fun emit(value: T) {
            // This cast assumes the upstream filter lets through only CallRecordSettingRequested.
            // Any other element throws ClassCastException here.
            val event = (value as CallRecordingsPageEvents.CallRecordSettingRequested)
            // No parameters are attached. Only the name, origin and tags tell this event apart
            // from ChangeCallRecordSettingRequested, which has the same tags.
            val eventInfo = EventInfo(
                "CallRecordSettingRequested",
                "/CallRecordingsPageEvents",
                "UNKNOWN",
                1,
                listOf(
                        "recording", "request"
                    ),
                emptyList<EventParam>()
            )

            // A new command is built for every event. emit suspends until the downstream collector
            // has handled it.
            val command = LogEventCommand(eventInfo, true, null)
            downstream.emit(command)
        }
    }
}
