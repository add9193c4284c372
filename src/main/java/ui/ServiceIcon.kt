/*
 * Lists the icon sources a service can show: a resource id or vector image, each 18dp by default,
 * or an optional remote URL.
 */
package ui

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class ServiceIcon {
    data class Resource(val resourceId: Int, val size: Dp = 18.dp) : ServiceIcon()
    data class Vector(val image: ImageVector, val size: Dp = 18.dp) : ServiceIcon()
    data class Remote(val url: String? = null) : ServiceIcon()
}
