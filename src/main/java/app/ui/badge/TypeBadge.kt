/*
 * Draws a small labelled icon for a call-log entry, choosing the icon and the tint from its
 * CallLogType. Both lookups are when expressions over the enum with no else branch, so adding a
 * CallLogType constant stops compilation here until it gets an icon and a colour. The resulting
 * tint, the icon and the enum constant's name then go to MaterialText.
 */
package app.ui.badge

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.CallMade
import androidx.compose.material.icons.automirrored.filled.CallMissed
import androidx.compose.material.icons.automirrored.filled.CallReceived
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.material.icons.filled.Voicemail
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.calllog.model.CallLogType
import app.ui.compose.MaterialText
import app.ui.compose.ThemeLocals

@Composable
internal fun TypeBadge(type: CallLogType, size: Float = 16f, modifier: Modifier = Modifier) {
    val icon = when (type) {
        CallLogType.INCOMING -> Icons.AutoMirrored.Filled.CallReceived
        CallLogType.OUTGOING -> Icons.AutoMirrored.Filled.CallMade
        CallLogType.VOICE_MAIL -> Icons.Filled.Voicemail
        CallLogType.MISSED -> Icons.AutoMirrored.Filled.CallMissed
        CallLogType.BLOCKED -> Icons.Filled.Block
        CallLogType.REJECTED -> Icons.Filled.CallEnd
        CallLogType.EXTERNALLY_ANSWERED -> Icons.Filled.QuestionMark
    }
    // Only missed calls keep their own tint; every other type uses the theme colour.
    val color = when (type) {
        CallLogType.INCOMING -> Color(0xFF2D7DD2L)
        CallLogType.OUTGOING -> Color(0xFF0CB680L)
        CallLogType.VOICE_MAIL -> Color(0xFFFF1453L)
        CallLogType.MISSED -> Color(0xFF0A2E36L)
        CallLogType.BLOCKED -> Color(0xFFF55536L)
        CallLogType.REJECTED -> Color(0xFF696D7DL)
        CallLogType.EXTERNALLY_ANSWERED -> Color(0xFF7B1E7AL)
    }.let {

        // Reading LocalThemeColors.current ties the badge to the nearest provided theme, so it
        // recomposes with the new accent when that theme changes.
        if (type != CallLogType.MISSED) ThemeLocals.LocalThemeColors.current.accent() else it
    }


    // size is taken as dp for both width and height, so the default 16f gives a 16.dp square; the
    // text is the raw constant name, for example VOICE_MAIL.
    MaterialText(text = type.name, icon = icon, modifier = modifier.size(size.dp),color=color)
}
