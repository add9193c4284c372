/*
 * Click handler for one Gender menu entry: records it as selected, resets the address state to
 * null and collapses the menu.
 */
package app.account.ui

import account.Gender
import androidx.compose.runtime.MutableState

class SelectAddressAction(
    private val item: Gender,
    private val selItem: MutableState<Gender>,
    private val address: MutableState<String?>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selItem.value = item
        address.value = null
        expanded.value = false
    }
}
