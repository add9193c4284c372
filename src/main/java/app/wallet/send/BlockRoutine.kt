/*
 * Click handler that passes the pair's second value to onValueChange, then calls onDismiss.
 */
package app.wallet.send

class BlockRoutine(
    private val onValueChange: (String) -> Unit,
    private val item: Pair<String, String>,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onValueChange(item.second)
        onDismiss()
    }
}
