/*
 * Filters a stream down to CreditSelected events, passing matches unchanged to the wrapped
 * collector and silently dropping every other value, including null.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.FlowCollector

class CreditSelectedCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T){
        if (value is CreditStoreEvents.CreditSelected) {
            collector.emit(value)
        }
    }
}
