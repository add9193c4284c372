package app.services.ui

import androidx.compose.ui.graphics.Color
import ui.Icon2

/**
 * Display-ready row data; ServiceList calls onClick when the row is tapped.
 */
data class ServiceRowItemViewModel(
    val name: String,
    val backgroundColor: Color,
    val iconColor: Color,
    val icon: Icon2,
    val onClick: () -> Unit
)
