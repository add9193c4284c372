/*
 * Failure reasons for BuyPackage; only USSDFailure carries data, the handler's RunUssdFailure.
 */
package airtime

import app.ussd.RunUssdFailure

sealed class UssdResult {
    object UssdCancelled : UssdResult()

    object UssdTimeout : UssdResult()

    object UssdInvalid : UssdResult()

    data class USSDFailure(val value: RunUssdFailure) : UssdResult()

    object UssdUnknown : UssdResult()
}
