package app.ephone.payment

/**
 * The payment step's model under the name the refill page, the payment screen and the presenter
 * use.
 */
typealias RefillPaymentInput = RefillRequestPaymentInputViewModel
