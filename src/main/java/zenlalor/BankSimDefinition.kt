/*
 * Builds the USSD bank service, with the scope resolving each of its three dependencies by the
 * type of the named parameter.
 */
package zenlalor

import banking.adapters.UssdBankService
import scope.KoinScope
import scopeevent.KoinParameters

object BankSimDefinition : (KoinScope, KoinParameters) -> UssdBankService {
    override fun invoke(scope: KoinScope, params: KoinParameters): UssdBankService {
        return UssdBankService(
            ussdService = scope.get(),
            simSubscriptionSwitcherStore = scope.get(),
            bankSettingService = scope.get()
        )
    }
}
