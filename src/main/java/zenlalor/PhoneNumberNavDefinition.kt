/*
 * Builds a BuyAirtimeHandlerImpl whose four constructor arguments are each resolved from the
 * scope, with each type inferred from its parameter.
 */
package zenlalor

import lanmetec.BuyAirtimeHandlerImpl
import scope.KoinScope
import scopeevent.KoinParameters

object PhoneNumberNavDefinition : (KoinScope, KoinParameters) -> BuyAirtimeHandlerImpl {
    override fun invoke(scope: KoinScope, params: KoinParameters): BuyAirtimeHandlerImpl {
        return BuyAirtimeHandlerImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
