/*
 * Composable lambda that renders one dropdown item's text, passing only the label and leaving
 * every other text argument unset.
 */
package app.ephone.payment

import app.ui.compose.u9_2
import o1.Composer
import y0.p1_2

class DropdownItemLabel(private val label: String) : (p1_2, Composer, Int) -> Unit {
    override fun invoke(scope: p1_2, composer: Composer, int: Int) {
        // Nothing changed since the last composition: keep the previous output.
        if ((int and 0x51) == 16 && composer.s()) {
            composer.v()
        } else {
            u9_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                131070)
        }
    }
}
