/*
 * Function object forwarding each amount field edit unchanged to onAmountChanged.
 */
package app.airtime


class AmountChangedFunction(private val receiver: AirtimeHomeCallbacks) : (String) -> Unit {
    override fun invoke(p0: String) {
        (receiver as AirtimeHomeCallbacks).onAmountChanged(p0)
    }
}
