/*
 * Forwards each text-field edit to the listener's onAmountChanged handler.
 */
package app.ephone.payment

class AmountChangedAdapter(
    private val listener: RefillAmountListener
) : (String) -> Unit {
    override fun invoke(amount: String) {
        listener.onAmountChanged(amount)
    }
}
