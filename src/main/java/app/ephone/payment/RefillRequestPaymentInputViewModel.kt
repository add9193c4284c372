/*
 * Holds immutable state for the refill payment form, including the chosen screenshot, its error
 * message and whether submission is in progress.
 */
package app.ephone.payment

import android.net.Uri

data class RefillRequestPaymentInputViewModel(
    val amount: Double,
    val paidVia: String,
    val accountName: String?,
    val accountNumber: String,
    val paidViaOptions: List<String>,
    val screenshotFileUri: Uri?,
    val screenshotError: String?,
    val isSubmitting: Boolean,
) : RefillModel
