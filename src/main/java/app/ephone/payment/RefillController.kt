/*
 * Joins the amount and payment callbacks with back navigation into one handler for the refill
 * page.
 */
package app.ephone.payment

import app.ui.common.Controller

interface RefillController : Controller, RefillAmountListener, RefillPaymentListener {

    fun onBack()
}
