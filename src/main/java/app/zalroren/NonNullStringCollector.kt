/*
 * Forwards each non-null string to the wrapped collector and silently drops nulls, so downstream
 * never receives null.
 */
package app.zalroren

import kotlinx.coroutines.flow.FlowCollector

class NonNullStringCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<String?> {
    override suspend fun emit(
        value: String?
    ) {
        if (value != null) downstream.emit(
            value
        )
    }
}
