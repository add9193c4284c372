/*
 * Callbacks the payment step sends: submit, phone edits and a chosen screenshot Uri.
 */
package app.ephone.payment

import android.net.Uri

interface RefillPaymentListener {
    fun onSubmit()
    fun onPhoneChanged(phone: String)
    fun onScreenshotSelected(uri: Uri)
}
