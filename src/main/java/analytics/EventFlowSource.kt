/*
 * Contract for anything exposing its events as an untyped Flow.
 */
package analytics

import kotlinx.coroutines.flow.Flow

interface EventFlowSource {
    fun getEventFlow(): Flow<*>
}
