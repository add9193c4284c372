/*
 * Passes each value through whichever transform the wrapped state holds at call time and returns
 * that transform's result.
 */
package ui.scroll

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

public class SliderValueTransformer(
    callbackState: MutableState<(value: Float) -> Float>
) : (Float) -> Float {
    val callbackState: State<(value: Float) -> Float> = callbackState

    public override fun invoke(value: Float): Float {
        return callbackState.value.invoke(value)
    }
}
