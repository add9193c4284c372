/*
 * Fills a LazyColumn with one item per call-log match, keyed by model id, so ids must be unique in
 * the list. Each item builds a ModelItemsContent and draws LogItem at its index.
 */
package app.calllog4

import androidx.compose.foundation.lazy.LazyListScope

class ModelListContent(private val models: List<CallLogSearchMatchViewModel>) :
    (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = models.size,
            key = { index -> ModelKeySelector(models[index]) },
            contentType = { index -> NullModelContentType(models[index]) }
        ) { index ->
            with(ModelItemsContent(models)) {
                content(index)
            }
        }
    }
}
