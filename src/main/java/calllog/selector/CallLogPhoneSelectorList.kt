package calllog.selector

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ListView(model: CallLogPhoneSelectorListViewModel) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // Without a key, rows are tracked by position, so reordering items shifts state between
        // rows.
        items(model.items) { item ->
            ItemView(item)
        }
    }
}
