package app.ui.compose

import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/**
 * The theme colors AppTheme provides; outside AppTheme the light Material colors stand in. The
 * other names are the same local, as the screens call it.
 */
object ThemeLocals {
    val colors: ProvidableCompositionLocal<ThemeColors> =
        compositionLocalOf { ThemeColors(lightColors(), isDark = false) }
    val themeColors: ProvidableCompositionLocal<ThemeColors> get() = colors
    val localColors: ProvidableCompositionLocal<ThemeColors> get() = colors
    @get:JvmName("getLocalColorsUpper")
    val LocalColors: ProvidableCompositionLocal<ThemeColors> get() = colors
    val LocalThemeColors: ProvidableCompositionLocal<ThemeColors> get() = colors

    val current: ThemeColors
        @Composable
        @ReadOnlyComposable
        get() = colors.current
}

/** The same local under the top-level name that the pages import. */
val LocalThemeColors: ProvidableCompositionLocal<ThemeColors> get() = ThemeLocals.colors
