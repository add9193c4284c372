/*
 * Builds a ReceiveSmsAdapter around the SMS observer resolved from the Koin scope. The observer
 * must be bound, or resolution fails when this runs.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import adapters.ReceiveSmsAdapter

/**
 * Provider for ReceiveSmsAdapter
 */
object ReceiveSmsRepositoryProvider : (Scope, ParametersHolder) -> ReceiveSmsAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReceiveSmsAdapter = 
        ReceiveSmsAdapter(
            smsObserver = scope.get()
        )
}
