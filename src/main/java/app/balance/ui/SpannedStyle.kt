/*
 * Pairs a SpanStyle with the start and end offsets it covers.
 */
package app.balance.ui

import androidx.compose.ui.text.SpanStyle

data class SpannedStyle(val style: SpanStyle, val startsAt: Int,  val endsAt: Int)
