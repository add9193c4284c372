package app.banking.home

import androidx.compose.runtime.MutableState

/**
 * Reports the chosen item and closes the menu.
 */
internal class DropdownItemSelect<T>(
    private val onSelect: (T) -> Unit,
    private val item: T,
    private val selectedState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * The caller gets the item first, then the menu closes by resetting the shared state.
     */
    override operator fun invoke() {
        onSelect(item)
        selectedState.value = false
    }
}
