/*
 * Lays out package item view models as a horizontally scrolling lazy row inside a top-aligned
 * column with 16 dp of vertical padding, where each item is as wide as the row's viewport.
 */
package app.packagelist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun recommendedPackageRow(itemModels: List<PackageItemViewModel>) {
    Column(
        Modifier.padding(0.dp, 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
            itemsIndexed(itemModels) { index, itemModel ->
                PackageItem(Modifier.fillParentMaxWidth().padding(), model = itemModel)
                // Spacers go only between items: for three models, indices 0 and 1 get one and
                // index 2 (size - 1) does not, so no gap trails the last item.
                if (index != itemModels.size - 1) {
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
        }
    }
}
