/*
 * Carries one text span: its string, style, optional annotation and click handler.
 */
package app.balance.ui

import androidx.compose.ui.text.SpanStyle

data class TextEntityViewModel(
    val text: String,
    val style: SpanStyle,
    val annotation: String?,
    val onClick: () -> Unit
)
