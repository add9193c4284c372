/*
 * Maps each theme state to a hex color string, using the chosen accent color or the default
 * primary color, by wrapping the downstream collector.
 */
package el

import androidx.compose.ui.graphics.toArgb
import app.theme.ThemeColors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccentColorHexFlow(private val source: Flow<ThemeState>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    source.collect(AccentColorHexCollector(collector))
  }

  class AccentColorHexCollector(private val collector: FlowCollector<String>) : FlowCollector<ThemeState> {
    override suspend fun emit(value: ThemeState) {
      // falls back to the default color when no accent color is chosen
      val hexColor = (value.userPreferredAccentColor.getOrNull() ?: ThemeColors.primary).toArgb()
      // Masking drops the alpha byte, so 0xFF3366CC becomes #3366CC, and %06X pads smaller values
      // to six digits.
      val signedColor = String.format("#%06X", 0xFFFFFF and hexColor)
      collector.emit(signedColor)
    }
  }
}
