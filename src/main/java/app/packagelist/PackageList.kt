/*
 * Turns a search state into the screen: a placeholder for an empty query, a no-results message
 * when nothing matches, and otherwise a lazily built list of package cards.
 */
package app.packagelist

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyColumn
import app.prinevik.StatePlaceholders

@Composable
fun SearchResults(model: PackageState.Search) {
    val query = model.query
    val items  = model.matches

    when {
        query.isEmpty() -> {
            // The action hands the same, still empty, query back to onQueryChanged.
            StatePlaceholders.EmptyState(onAction = { model.onQueryChanged(query) })
        }

        query.isNotEmpty() && items.isEmpty() -> {
            StatePlaceholders.NoResults(
                message = "We didn't any package matching your query."
            )
        }

        else -> {
            PackageList(
                items = items
            )
        }
    }
}

@Composable
fun PackageList(
    items: List<PackageItemViewModel>
) {
    LazyColumn {

        // With key null, items are identified by position, and ItemKeyLookup gives every item the
        // same null content type.
        items(
            count = items.size,
            key = null,
            contentType = ItemKeyLookup(items),
        ) { index ->
            PackageItemsBlock(
                items = items,
                allItems = items,
            )(index)
        }
    }
}
