/*
 * Draws a 3 dp divider in onSurface at 5% alpha with 8 dp vertical padding; scope and index are
 * unused, so every call looks identical.
 */
package app.lock.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class DividerItemLambda {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int): Unit = Divider(
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.05f),
        modifier = Modifier.padding(vertical = 8.dp),
        thickness = 3.dp
    )
}
