/*
 * Opens a dropdown by setting the shared expanded state to true, logging each click first.
 */
package app.ephone.payment

import android.util.Log
import androidx.compose.runtime.MutableState

class DropdownClickAction(
    private val expanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        Log.d("TESTTT", "DropdownTextField: CLICKED")
        expanded.value = true
    }
}
