/*
 * Composes one row of the recordings list. The index picks a recording from pageList, and each
 * page-level callback is wrapped together with that recording before being handed to
 * RecordingItem, so the row's handlers act on that recording.
 */
package app.pagemenu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.calls.CallRecordingsPageUIModel

class LazyItemContent(
    val pageList: CallRecordingsPageUIModel,
    val onOpen: (String) -> Unit,
    val onEdit: (String) -> Unit,
    val onDelete: (String) -> Unit,
    val onProgress: (Long, String) -> Unit,
    val onShare: (String) -> Unit,
    val onRetry: (String) -> Unit,
    val onSelect: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index stays in range as long as it comes from LazyListBuilder, which declares
        // exactly callRecordings.size items.
        val recording = pageList.callRecordings[index]
        RecordingItem(
            recording,
            RecordIdClickInvoker(onOpen, recording),
            RecordIdMenuInvoker(onEdit, recording),
            RecordIdActionInvoker(onDelete, recording),
            RecordSeekInvoker(onProgress, recording),
            RecordIdSelectInvoker(onShare, recording),
            RecordIdDeleteInvoker(onRetry, recording),
            PassStringAction(onSelect, recording),
        )
    }
}
