package app.lock.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ItemListContent(val items: List<SmsThreadItemViewModel>) {
    @Composable
    operator fun invoke(parent: LazyItemScope, rowIndex: Int) {
        // Throws if rowIndex is outside items; the plain Modifier always goes as the first argument.
        LockScreenContent.showProfileCard(Modifier, items.get(rowIndex))
    }
}
