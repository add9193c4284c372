/*
 * Holds a SIM account's id, display color, name and slot index.
 */
package calllog3

import androidx.compose.ui.graphics.Color

internal data class SimAccountViewModel(
    val id: Int,
    val color: Color,
    val name: String,
    val slotIndex: Int
)
