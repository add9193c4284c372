/*
 * Renders one lazy-list item: the destination at the given index appears as a padded chip, and
 * clicking the chip asks the controller to remove that destination.
 */
package app.home2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ephone.defaultsms.store.pelviVio.ComposeDestination
import aa.ComposePageController

class ComposeItemsBlock(
    private val destinations: List<ComposeDestination>,
    private val controller: ComposePageController,
) {
    /**
     * The index must be a valid position in destinations, because both the chip and its click
     * handler look the item up by that index.
     */
    @Composable
    operator fun invoke(itemsIndexed: LazyItemScope, index: Int) {
        DestinationChip(
            modifier = Modifier.padding(4.dp),
            composeDestinationItem = destinations[index],
            onClick = OnItemClickLambda(controller, destinations[index]),
        )
    }
}
