package events

import app.db.EventDBModel
import app.db.EventParameterDBModel
import app.db.EventWithParamsDBModel

/**
 * Local buffer of analytics events and their parameters (tables events and event_params). Events
 * wait here until they are published, then their keys are removed.
 */
interface TranslationSink {
    fun onKeys(events: ArrayList<EventDBModel>)
    fun onValues(eventParams: ArrayList<EventParameterDBModel>)

    /**
     * Every stored event with its parameters, oldest first.
     */
    fun getCachedValues(): ArrayList<EventWithParamsDBModel>

    /**
     * Deletes the events with these ids and their parameters.
     */
    fun removeKeys(keys: List<String>)

    /**
     * Stores each event and its parameters. The implementation runs it in one transaction.
     */
    fun submit(keys: List<EventWithParamsDBModel>)

    object TranslationSplitter {
        // Event rows go in before their parameters, as two batches.
        @JvmStatic
        fun split(sink: TranslationSink, items: List<EventWithParamsDBModel>) {
            sink.onKeys(ArrayList(items.map { it.event }))
            sink.onValues(ArrayList(items.flatMap { it.parameters }))
        }
    }
}
