/*
 * Dropdown entry callback bound to one item. Invoking it passes that item to the selection
 * handler, then sets the visibility state to false so the menu closes.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState

internal class ItemClickAction<T>(onItemSelected: (T) -> Unit,
        item: T, visibleState: MutableState<Boolean>) :
    Function0<Unit> {
    private val onItemSelected: (T) -> Unit
    private val item: T
    private val visibleState: MutableState<Boolean>
    init {
        this.onItemSelected = onItemSelected
        this.item = item
        this.visibleState = visibleState
    }

    override fun invoke() {
        onItemSelected.invoke(item)
        visibleState.value = false
    }
}
