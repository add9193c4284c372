/*
 * Builds a cold, endless flow that emits Unit, then waits periodMillis.
 */
package bj

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

fun tickerFlow(periodMillis: Long) =
	flow {
		while (true) {
			emit(Unit)
			delay(periodMillis)
		}
	}
