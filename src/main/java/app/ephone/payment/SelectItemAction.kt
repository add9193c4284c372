package app.ephone.payment

import o1.s1_2

/**
 * Reports the item before closing, so the callback still sees the menu expanded.
 */
class SelectItemAction(
    private val onSelected: (String) -> Unit,
    private val item: String,
    private val expanded: s1_2<Boolean>
) : () -> Unit {
    override fun invoke() { onSelected(item); expanded.value = false }
}
