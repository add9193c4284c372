/*
 * Draws CallLogComposables.LogItem for the model at an index, which must lie within items.
 */
package app.calllog4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ModelItemsContent(
    private val items: List<CallLogSearchMatchViewModel>
) {

    @Composable
    fun LazyItemScope.content(index: Int) {

        CallLogComposables.LogItem(
            model = items[index]
        )
    }
}
