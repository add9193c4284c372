/*
 * Top-level list content. It is a LazyColumn whose items come from LazyListBuilder, which passes
 * the same page model and all seven callbacks down to LazyItemContent for each row.
 */
package app.pagemenu

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import app.calls.CallRecordingsPageUIModel

class ScreenContent(
    val pageList: CallRecordingsPageUIModel,
    val onOpen: (String) -> Unit,
    val onEdit: (String) -> Unit,
    val onDelete: (String) -> Unit,
    val onProgress: (Long, String) -> Unit,
    val onShare: (String) -> Unit,
    val onRetry: (String) -> Unit,
    val onSelect: (String) -> Unit,
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        // The builder is created anew on each composition, so the list always reflects the
        // pageList that this instance holds.
        LazyColumn(
            content = LazyListBuilder(
                pageList,
                onOpen,
                onEdit,
                onDelete,
                onProgress,
                onShare,
                onRetry,
                onSelect
            )
        )
    }
}
