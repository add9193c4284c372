/*
 * Provides a composable for lazy list items that shows a filled star icon, placed at the start and
 * top of a padded row.
 */
package app.contact.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star

internal object StarIconHolder {

    /**
     * The item-scoped receiver means this can only be called inside a lazy list item; the row adds
     * 12 dp horizontal and 8 dp vertical padding.
     */
    val starIcon: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(
                horizontal = 12.dp, vertical = 8.dp
            ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            Icon(imageVector = Icons.Filled.Star, contentDescription = "Star")
        }
    }
}
