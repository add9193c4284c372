/*
 * Composable lambda that either skips its group or lays out the held RowScope content in a Row.
 * The Row's modifier is derived from Modifier, the ContentSizes dimensions and the held padding
 * values.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class PaddedColumnContent(
    private val values: PaddingValues,
    private val content: @Composable RowScope.() -> Unit,
    private val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, p1: Int) {
        // When p1 masked with 0xb equals 2 and the composer can skip, the body is skipped. For
        // example, p1 = 2 gives 2 and skips, while p1 = 3 gives 3 and builds the Row.
        if ((p1 and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Modifier goes with ContentSizes.width and height to f_2.a, and that result goes with
            // values to e_2.d, in that order.
            val rowModifier = androidx.compose.foundation.layout.e_2.d(
                androidx.compose.foundation.layout.f_2.a(Modifier, ContentSizes.width, ContentSizes.height),
                values
            )
            val horizontalArrangement = Arrangement.e
            val verticalAlignment = Alignment.k
            Row(rowModifier, horizontalArrangement, verticalAlignment, content)
        }
    }
}
