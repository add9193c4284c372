/*
 * Callbacks from ApplyPromoCodeInputView: code edits and its button press.
 */
package app.promo.ui

import app.ui.common.Controller

interface PromoCodeController : Controller {
    fun onPromoCodeChanged(newPromoCode: String)

    fun onClose()
}
