/*
 * Registers the recordings with a lazy list, one item per entry in pageList.callRecordings, each
 * one composed by LazyItemContent.
 */
package app.pagemenu

import androidx.compose.foundation.lazy.LazyListScope
import app.calls.CallRecordingsPageUIModel

class LazyListBuilder(
    val pageList: CallRecordingsPageUIModel,
    val onOpen: (String) -> Unit,
    val onEdit: (String) -> Unit,
    val onDelete: (String) -> Unit,
    val onProgress: (Long, String) -> Unit,
    val onShare: (String) -> Unit,
    val onRetry: (String) -> Unit,
    val onSelect: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val size = pageList.callRecordings.size
        scope.items(
            count = size,
            key = null,
            contentType = { null },
            itemContent = LazyItemContent(pageList, onOpen, onEdit, onDelete, onProgress, onShare, onRetry, onSelect)
        )
    }
}
