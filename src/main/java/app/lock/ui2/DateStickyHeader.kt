/*
 * Renders a full-width, padded header row for a date string inside a lazy list, replacing today's
 * and yesterday's dates with localized labels.
 */
package app.lock.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cache2.FastDate
import app.ui.localize

/**
 * DateStickyHeader — Composable for displaying date headers inside a lazy list.
 */
class DateStickyHeader(private val date: String) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val theme = MaterialTheme.colors
        val modifier = Modifier
            .fillMaxWidth()
            .background(theme.b())
            .padding(horizontal = 16.dp, vertical = 16.dp)
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier
        ) {
            // The label is worked out inside the Box content, so the localized text is resolved
            // during composition.
            val date2 = getChatTiming()
            Text(color = theme.h(), text = date2)
        }
    }

    /**
     * Checks today before yesterday; a date that matches neither is shown exactly as the raw
     * string given to the constructor, so its format is whatever the caller supplies.
     */
    @Composable
    private fun getChatTiming(): String = when {
        FastDate.isToday(date) -> localize("app.date.today")
        FastDate.isYesterday(date) -> localize("app.date.yesterday")
        else -> date
    }
}
