/*
 * Declares six parameterless callbacks for credit detail actions, extending Controller.
 */
package app.credit.ui

import app.ui.common.Controller

interface CreditDetailListener : Controller {
    fun onGetCredit()
    fun onRetry()
    fun onBack()
    fun onDismiss()
    fun onCheckDebt()
    fun onCheckEligibility()
}
