/*
 * Closes the dropdown by setting its shared expanded state to false.
 */
package app.ephone.payment

import androidx.compose.runtime.MutableState

class CloseMenuAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { expanded.value = false }
}
