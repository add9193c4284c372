package app.wallet.ui3

/**
 * Opens the success page of a wallet action with the USSD response text and the values extracted
 * from it.
 */
typealias UssdResultHandler = (String, Map<String, String>) -> Unit
