/*
 * Composes the open menu's entries, one item per string in items, each labelled by
 * DropdownItemLabel. Every item's click action is remembered in its own composer group and is
 * rebuilt only when the callback, the item or the expanded state changes. Choosing an item calls
 * onItemSelected with that string and then closes the menu.
 */
package app.ephone.payment

import app.ui.compose.n_2
import o1.Composer
import o1.s1_2
import v1.b_2
import y0.p_2

class DropdownItemList(
    flags: Int,
    private val expanded: s1_2<Boolean>,
    private val items: List<String>,
    private val onItemSelected: (String) -> Unit
) : (p_2, Composer, Int) -> Unit {

    override fun invoke(scope: p_2, composer: Composer, int: Int) {
        // Nothing changed since the last composition: keep the previous output.
        if ((int and 0x51) == 16 && composer.s()) {
            composer.v()
        } else {
            // map runs only for its side effects, and the list it returns is discarded.
            items.map { item ->
                // Reuses the remembered action until one of its captured values changes.
                composer.e(1618982084)
                val changed = composer.G(onItemSelected) or composer.G(item) or composer.G(expanded)
                var action = composer.f()
                if (changed || action == Composer.a_2.a) {
                    action = SelectItemAction(onItemSelected, item, expanded)
                    composer.z(action)
                }
                composer.D()
                n_2.b(action as () -> Unit, null, false, null, null, b_2.b(composer, 2136748781, DropdownItemLabel(item)),
                    composer, 196608, 30)
            }
        }
    }
}
