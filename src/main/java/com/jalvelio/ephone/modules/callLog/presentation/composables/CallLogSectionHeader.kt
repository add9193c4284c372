/*
 * Renders a section title as a lazy list item. It is a full-width box with the theme background
 * and 16dp padding on every side, holding the title text in the onSurface colour.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CallLogSectionHeader(
    private val title:String
):@Composable (LazyItemScope)->Unit{
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // fraction = 1f takes the whole width. The height comes from the text plus 32dp of
        // vertical padding, 16dp at the top and 16dp at the bottom.
        Box(
            modifier = Modifier.Companion.fillMaxWidth(fraction = 1f)
                .background(color = MaterialTheme.colors.background)
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            Text(
                text = title,
                color = MaterialTheme.colors.onSurface
            )
        }
    }
}
