/*
 * Declares the user actions that the airtime home screen sends to its controller.
 */
package airtime.home

import app.ui.common.Controller

interface AirtimeHomeController : Controller {
    fun onContact()

    fun onDismissPromoSuccessDialog()

    fun onPromoDismissed()

    fun onBack()

    fun onReload()

    fun onOpenHistory()
}
