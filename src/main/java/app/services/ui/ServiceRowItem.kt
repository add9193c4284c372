/*
 * Holds everything one service row displays, plus its click action.
 */
package app.services.ui

import androidx.compose.ui.graphics.Color
import ui.ServiceIcon

data class ServiceRowItemViewModel(
    val name: String,
    val backgroundColor: Color,
    val iconColor: Color,
    val icon: ServiceIcon,
    val onClick: () -> Unit
)
