/*
 * Ignores both the scope and the parameters and returns a brand-new, argument-less
 * BankConfigRepository on every call.
 */
package zenlalor

import app.bankconfig.BankConfigRepository
import scope.KoinScope
import scopeevent.KoinParameters

object BankDefaultDefinition : (KoinScope, KoinParameters) -> BankConfigRepository {
    override fun invoke(scope: KoinScope, params: KoinParameters): BankConfigRepository {
        return BankConfigRepository()
    }
}
