package app.lock.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ItemListContent(val items: List<SmsThreadItemViewModel>) {
    @Composable
    operator fun invoke(parent: LazyItemScope, rowIndex: Int) {
        // Throws if rowIndex is outside items; null always goes as the first argument.
        LockScreenContent.showProfileCard(null, items.get(rowIndex))
    }
}
