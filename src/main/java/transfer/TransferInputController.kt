/*
 * Callbacks the input form sends for dismissal and for each phone or amount edit.
 */
package transfer

interface TransferInputController {
    fun onDismiss();
    fun onPhoneChanged(phoneNumber: String)
    fun onAmountChanged(amount: String)
}
