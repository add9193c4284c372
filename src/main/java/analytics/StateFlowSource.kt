/*
 * Contract for components exposing their state as an untyped Flow.
 */
package analytics

import kotlinx.coroutines.flow.Flow

interface StateFlowSource {
    fun getStateFlow(): Flow<*>
}
