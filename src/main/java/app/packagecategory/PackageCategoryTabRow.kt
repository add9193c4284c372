/*
 * Lays out a horizontally scrolling row of category tabs, one TabItem per model, above an optional
 * title. The selection state lives in the models. The row finds the selected index itself, and
 * taps reach each model's onSelect through TabItem, so changing the selection means supplying a
 * new list of models.
 */
package app.packagecategory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import app.ui.localizeComposable

@Composable
internal fun CategoryTabs(itemModels: List<PackageCategoryTabItemViewModel>, title: String?) {
    // Index of the selected item, or -1 if none is selected
    val selectedIndex = itemModels.indexOfFirst { it.isSelected }

    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background, shape = RectangleShape)
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The indicator and divider are replaced with empty lambdas, so the only sign of selection
        // is each TabItem's own colours.
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = Modifier
                .padding(vertical = 0.dp)
                .align(Alignment.CenterHorizontally),
            containerColor = MaterialTheme.colorScheme.background,
            edgePadding = 0.dp,
            indicator = {},
            divider = {},
            tabs = {
                itemModels.map { item ->
                    TabItem(
                        item
                    )
                }
            }
        )

        // Null, empty or whitespace-only titles skip the text entirely.
        if (!title.isNullOrBlank()) {
            // Horizontal safe-drawing insets keep the title clear of side cutouts and system bars
            // before the extra 16dp is added.
            Text(
                text = localizeComposable(title),
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
                    .padding(horizontal = 16.dp)
            )
        }
    }
}
