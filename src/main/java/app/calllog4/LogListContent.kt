/*
 * Adds one lazy-list item per SMS match, keyed through LogKeySelector with a null content type,
 * each drawn by searchResultItem.
 */
package app.calllog4

import androidx.compose.foundation.lazy.LazyListScope

class LogListContent(private val logs: List<SmsSearchMatchViewModel>) :
    (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = logs.size,
            key = { index -> LogKeySelector(logs[index]) },
            contentType = { index -> NullLogContentType(logs[index]) }
        ) { index ->
            searchResultItem(logs[index])
        }
    }
}
