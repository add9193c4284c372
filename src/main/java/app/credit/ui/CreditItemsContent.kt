/*
 * Renders the credit item at a given index in a lazy list, followed by a 24 dp spacer; an
 * out-of-range index throws.
 */
package app.credit.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CreditItemsContent(private val items: List<CreditViewModel>) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        CreditItem(model = items[index])
        Spacer(Modifier.height(24.dp))
    }
}
