package app.account.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.l0_2
import app.ui.compose.u9_2
import o1.Composer
import o1.s1_2
import app.ui.animation.y_2

/**
 * Renders the current state value; null renders as an empty string, so the text call always runs.
 */
class AnimatedValueText(
    val text: s1_2<String?>,
) : (y_2, Composer, Int) -> Unit {
    override fun invoke(scope: y_2, composer: Composer, changed: Int) {
        // The padded text is drawn even when no value is set.
        u9_2.b(text.value ?: "", Modifier.padding(start = 16.dp), composer.J(l0_2.a_5).c(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064)
    }
}
