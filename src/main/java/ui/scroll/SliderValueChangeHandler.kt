/*
 * Forwards each value to whichever callback the wrapped state holds at the moment of the call.
 */
package ui.scroll

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

public class SliderValueChangeHandler(
    callbackState: MutableState<(value: Float) -> Unit>
) : (Float) -> Unit {
    val callbackState: State<(value: Float) -> Unit> = callbackState

    override fun invoke(value: Float) {
        callbackState.value.invoke(value)
    }

}
