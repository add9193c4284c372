/*
 * Callbacks from the result cards: onOkay from RewardedView, onTryAgain from ApplyFailedView.
 */
package app.promo.ui

import app.ui.common.Controller

interface PromoResultController : Controller {
    fun onOkay()
    fun onTryAgain()
}
