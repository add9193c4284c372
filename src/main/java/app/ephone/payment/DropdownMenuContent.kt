/*
 * Composes the dropdown: an icon button whose click runs ExpandAction, followed by the menu, which
 * receives the current expanded value and CloseMenuAction as its dismiss handler. Both handlers
 * are remembered against the expanded state, so recompositions reuse the same objects. The entries
 * come from DropdownItemList, wrapped as composable content. The one expanded state is shared by
 * the button, the dismissal and item selection, so all three see the same value.
 */
package app.ephone.payment

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.ui.compose.i3_2
import app.ui.compose.n_2
import o1.Composer
import o1.s1_2
import v1.b_2

class DropdownMenuContent(
    private val flags: Int,
    private val expanded: s1_2<Boolean>,
    private val items: List<String>,
    private val onItemSelected: (String) -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, int: Int) {
        // Nothing changed since the last composition: keep the previous output.
        if ((int and 0xb) == 2 && composer.s()) {
            composer.v()
        } else {
            // The composer returns this marker when nothing has been remembered in the slot yet.
            val empty = Composer.a_2.a

            // Reuses the remembered action until the state changes.
            composer.e(1157296644)
            val toggleChanged = composer.G(expanded)
            var toggle = composer.f()
            if (toggleChanged || toggle == empty) {
                toggle = ExpandAction(expanded)
                composer.z(toggle)
            }
            composer.D()
            i3_2.a(toggle as () -> Unit, null, false, null, DropdownLambdas.iconButtonContent, composer, 24576, 14)

            // Pads the menu by 16 dp on the left and right and makes it fill the available width.
            val modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
            // This read happens during composition, so the block recomposes whenever the state
            // flips.
            val isExpanded = expanded.value

            composer.e(1157296644)
            val dismissChanged = composer.G(expanded)
            var dismiss = composer.f()
            if (dismissChanged || dismiss == empty) {
                dismiss = CloseMenuAction(expanded)
                composer.z(dismiss)
            }
            composer.D()

            n_2.a(
                isExpanded,
                dismiss as () -> Unit,
                modifier,
                0L,
                null,
                null,
                b_2.b(composer, -1188748216, DropdownItemList(flags, expanded, items, onItemSelected)),
                composer,
                1573248,
                56
            )
        }
    }
}
