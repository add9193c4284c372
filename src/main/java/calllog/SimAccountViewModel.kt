/*
 * Display data for a SIM account: id, name, slot and color.
 */
package calllog

import androidx.compose.ui.graphics.Color

data class SimAccountViewModel(
    val id: Int,
    val color: Color,
    val name: String,
    val slotIndex: Int
)
