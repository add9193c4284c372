package el

import f2.v_2
import optional.Empty
import optional.Optional
import redux.State

/**
 * The defaults are not initialized, following the system theme and no accent colour.
 */
data class ThemeState(
    val initialized: Boolean = false,
    val userThemePreference: ThemeMode = ThemeMode.FOLLOW_SYSTEM,
    val userPreferredAccentColor: Optional<v_2> = Empty
) : State
