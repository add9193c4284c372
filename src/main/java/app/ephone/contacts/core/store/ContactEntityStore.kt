package app.ephone.contacts.core.store

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactEntityStore {

    /**
     * Wraps a flow of mixed events so collectors receive only ContactsLoaded events.
     */
    private class FilteredFlow(val flow: Flow<Any>) : Flow<Any> {

        override suspend fun collect(collector: FlowCollector<Any>) {
            // Passes on only ContactsLoaded events.
            @Suppress("UNCHECKED_CAST")
            class FilteringCollector(
                private val downstream: FlowCollector<Any>
            ) : FlowCollector<Any?> {

                /**
                 * Null values and every other event are dropped; both paths return Unit.
                 */
                override suspend fun emit(value: Any?) = value?.let {
                    if (value is ContactEntityEvent.ContactsLoaded) {
                        downstream.emit(value)
                    }
                } ?: Unit
            }

            // Each collect call wraps its own collector, so filtering is applied per collector.
            flow.collect(FilteringCollector(collector))
        }
    }
}
