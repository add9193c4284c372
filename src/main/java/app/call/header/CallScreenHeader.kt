package app.call.header

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.call.state.CallStatus
import app.callui.callStatusContent
import app.ui.header.HeaderStyle
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider

/**
 * The dialing screen's header: the dialing status line, in the style's colour.
 */
@Composable
fun CallScreenHeader(style: HeaderStyle) {
    val color = when (style) {
        HeaderStyle.Primary -> MaterialTheme.colors.primary
    }
    CompositionLocalProvider(LocalContentColor provides color) {
        callStatusContent(CallStatus.DialingStatus)
    }
}
