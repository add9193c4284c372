/*
 * Joins the input and result callbacks into one controller and adds onDismiss.
 */
package app.promo.ui

interface PromoScreenController  : PromoCodeController, PromoResultController{
    fun onDismiss()
}
