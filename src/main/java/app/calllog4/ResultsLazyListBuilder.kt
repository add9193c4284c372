/*
 * Turns a list of contact search results into lazy list items, each drawn by ResultItem.
 */
package app.calllog4

import androidx.compose.foundation.lazy.LazyListScope

class ResultsLazyListBuilder(private val items: List<ContactSearchMatchViewModel>) {
    fun build(lazyList: LazyListScope) {
        // Ids are the row keys, so they must be unique within items.
        lazyList.items(
            count = items.size,
            key = { i -> items[i].id },
            contentType = { null }
        ) { i ->
            ResultItem(items[i])
        }
    }
}
