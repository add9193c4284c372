package app.ui.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The text styles the lock pages read for their titles.
 */
class AppTypography(val titleStyle: TextStyle)

/**
 * Outside a provider the titles are set in medium weight.
 */
val LocalTypography: ProvidableCompositionLocal<AppTypography> =
    staticCompositionLocalOf { AppTypography(titleStyle = TextStyle(fontWeight = FontWeight.Medium)) }
