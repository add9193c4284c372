/*
 * Click handler for one dropdown item: it reports the item first and then closes the menu.
 */
package app.ephone.payment

import androidx.compose.runtime.MutableState

class SelectItemAction(
    private val onSelected: (String) -> Unit,
    private val item: String,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { onSelected(item); expanded.value = false }
}
