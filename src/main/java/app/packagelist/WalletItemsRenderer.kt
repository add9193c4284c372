/*
 * Draws one row of a lazy list. It takes the package item model at the given index, shows it with
 * 16 dp of horizontal padding, and adds a 16 dp gap below it unless the index is the last position
 * of entries.
 */
package app.packagelist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class WalletItemsRenderer(
    private val items: List<PackageItemViewModel>,
    private val entries: List<Any>,
) {

    @Composable
    fun LazyItemScope.render(index: Int) {
        // The index must be in range for items, or the lookup throws. Spacing is judged against
        // entries.size, not items.size.
        val item = items[index]
        PackageItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            model = item,
        )

        // Spacing between entries, none after the last one
        if (index < entries.size - 1) {
            Spacer(
                Modifier.height(16.dp),
            )
        }
    }
}
