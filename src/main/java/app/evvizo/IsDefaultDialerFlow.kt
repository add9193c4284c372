/*
 * Maps each DefaultCallState to its isDefaultDialer flag, emitting one value per state, repeated
 * values included.
 */
package app.evvizo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsDefaultDialerFlow(private val upstream: Flow<DefaultCallState>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect {
      return@collect collector.emit(it.isDefaultDialer)
    }
  }
}
