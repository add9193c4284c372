/*
 * Composes PaymentMethodSelector with the captured label, items and callback, and ignores the int
 * argument it receives.
 */
package app.ephone.payment

import o1.Composer
import ss.a_2

class DropdownMenuHost(
    private val flags: Int,
    private val label: String,
    private val items: List<String>,
    private val onItemSelected: (String) -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, int: Int) {
        // Sets the lowest bit of the flags before a_2.A.
        val changed = a_2.A(flags or 1)
        PaymentMethodSelector(changed, composer, label, items, onItemSelected)
    }
}
