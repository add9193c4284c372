/*
 * Renders the card at a list position and adds a 16dp gap below it unless it is the last entry of
 * allItems.
 */
package app.packagelist

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PackageItemsBlock(
    private val items: List<PackageItemViewModel>,
    private val allItems: List<PackageItemViewModel>
){
    @Composable
    operator fun invoke(index: Int) {
        val item = items[index]
        PackageItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            model = item
        )

        // With 3 items, indexes 0 and 1 get the gap and index 2 does not.
        if (index < allItems.size -1) {
            Spacer(Modifier.height(16.dp))
        }
    }
}
