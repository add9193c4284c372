package ui

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class Icon2 {
    /**
     * Local icons default to 18.dp; Remote carries no size.
     */
    data class Resource(val resourceId: Int, val size: Dp = 18.dp) : Icon2()
    data class Vector(val image: ImageVector, val size: Dp = 18.dp) : Icon2()
    /**
     * The url may be null, so consumers must handle a missing URL.
     */
    data class Remote(val url: String? = null) : Icon2()
}
