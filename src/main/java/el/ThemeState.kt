/*
 * Theme state whose defaults mean: not initialized, follow the system mode, no accent color.
 */
package el

import androidx.compose.ui.graphics.Color
import optional.Empty
import optional.Optional
import redux.State

data class ThemeState(
    val initialized: Boolean = false,
    val userThemePreference: ThemeMode = ThemeMode.FOLLOW_SYSTEM,
    val userPreferredAccentColor: Optional<Color> = Empty
) : State
