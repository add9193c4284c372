/*
 * Captures the arguments of a SliderTrack.draw call. When invoked with a Composer, it repeats the
 * call with those same captured values and that Composer, ignoring its Int argument.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import interaction.InteractionHolder
import kotlin.jvm.internal.Lambda

internal class PaddedContentLambda2(
    private val isEnabled: Boolean,
    private val spacing: Float,
    private val values: List<Float>,
    private val colors: SliderColors,
    private val borderWidth: Float,
    private val textStyle: InteractionHolder,
    private val modifier: Modifier,
    private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(arg1: Composer, arg2: Int) {
        // The captured flags get their lowest bit set before passing through updateChangedFlags,
        // so flags 6 becomes 7.
        SliderTrack.draw(
            isEnabled,
            spacing,
            values,
            colors,
            borderWidth,
            textStyle,
            modifier,
            arg1,
            updateChangedFlags(flags or 1)
        )
    }
}
