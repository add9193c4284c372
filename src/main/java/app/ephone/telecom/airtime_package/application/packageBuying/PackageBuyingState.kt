/*
 * States of the purchase flow. Buying holds the package and recipient in progress, and Failure
 * holds the USSD error. The singleton SucceededState also serves as the store's starting state.
 */
package app.ephone.telecom.airtime_package.application.packageBuying

import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import airtime.UssdResult
import redux.State
import prilezo.TelePackage

sealed class PackageBuyingState : State {
    object SucceededState : PackageBuyingState()
    data class Buying(val packageToBuy: TelePackage, val buyFor: Recipient) : PackageBuyingState()
    data class Failure(val failure: UssdResult) : PackageBuyingState()
}
