/*
 * Callbacks that the amount step sends: text edits and the request to continue.
 */
package app.ephone.payment

interface RefillAmountListener {
    fun onAmountChanged(amount: String)
    fun onContinue()
}
