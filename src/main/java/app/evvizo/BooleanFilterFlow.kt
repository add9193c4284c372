/*
 * Passes through only the Booleans for which EmptyValues.isEmptyDeep returns true, dropping the
 * rest without emitting anything in their place.
 */
package app.evvizo

import app.empty.EmptyValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect {
      if(EmptyValues.isEmptyDeep(it)) {
        return@collect collector.emit(it)
      }
    }
  }
}
