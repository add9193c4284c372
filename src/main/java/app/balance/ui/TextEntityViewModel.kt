package app.balance.ui

import text.u_2

/**
 * One styled text span; annotation may be null, but onClick is always required.
 */
data class TextEntityViewModel(
    val text: String,
    val style: u_2,
    val annotation: String?,
    val onClick: () -> Unit
)
