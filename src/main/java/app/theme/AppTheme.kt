/*
 * Builds the app's Material theme. AppTheme reads the user's light or dark preference from
 * ThemeStore and turns it into a boolean. ThemeWithScheme picks the matching base palette and
 * replaces primary with the stored accent color plus a contrasting onPrimary. It then animates
 * every palette color over 300 ms and passes the result to MaterialTheme, ThemeLocals and the
 * system bars.
 */
package app.theme

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

import app.ephone.theme.application.state.ThemeStore

import app.redux.flow.collectAsState
import app.redux.flow.collectMapAsState

import app.ui.compose.ThemeLocals
import org.koin.androidx.compose.get

import el.ThemeMode
import el.ThemeState

import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Base light palette: Material primary takes ThemeColors.secondary and Material secondary takes
 * ThemeColors.primary, while unlisted on* colors keep the lightColors defaults.
 */
val lightColors: Colors = lightColors(
    primary = ThemeColors.secondary,
    primaryVariant = ThemeColors.accent,
    secondary = ThemeColors.primary,
    background = Color(0xFFF6F6F6),
    surface = Color.White,
    error = Color(0xFFF94144)
)

/**
 * Dark palette with the same primary/secondary mapping as the light one, plus explicit on* colors
 * for dark surfaces.
 */
val darkColors: Colors = darkColors(
    primary = ThemeColors.secondary,
    primaryVariant = ThemeColors.accent,
    secondary = ThemeColors.primary,
    secondaryVariant = ThemeColors.primary,
    background = Color(0xFF1E1E1E),
    surface = Color(0xFF212121),
    error = Color(0xFFF94144),
    onPrimary = Color.White,
    onSecondary = Color.Black,
    onBackground = Color.White,
    onSurface = Color.White,
    onError = Color.White
)

@Composable
fun setSystemBarsColor(color: Color, isDark: Boolean) {
    val systemUiController = rememberSystemUiController()

    // The effect is keyed only on color, so a change in isDark alone does not rerun it; because
    // callers pass an animating background, it reruns on every frame of a transition.
    LaunchedEffect(color) {
        systemUiController.setSystemBarsColor(
            color = color,
            darkIcons = !isDark,
            isNavigationBarContrastEnforced = true
        )
        systemUiController.setNavigationBarColor(
            color = color,
            darkIcons = !isDark,
            navigationBarContrastEnforced = true
        )
    }
}

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val store = get<ThemeStore>()

    val userThemePreference = store.collectAsState().value.userThemePreference

    // LIGHT and DARK force the mode, and any other preference follows the system setting.
    val themeBool = when (userThemePreference) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        else -> isSystemInDarkTheme()
    }

    ThemeWithScheme(themeBool, content)
}

@Composable
fun ThemeWithScheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) darkColors else lightColors

    val store = get<ThemeStore>()

    // The mapper is remembered per base scheme, so it is rebuilt only when light and dark flip,
    // which keeps the fallback accent matched to the active scheme.
    val resolvedState by store.collectMapAsState(remember(colorScheme) {
        { ts: ThemeState ->
            // Falls back to the scheme's primary color when no accent color is chosen
            val accentColor = ts.userPreferredAccentColor
                .getOrReturn(colorScheme.primary)

            // Picks readable text for the accent: for example, white (luminance 1.0) gets black,
            // and a dark color such as 0xFF1E1E1E gets white.
            val onAccentColor = if(accentColor.luminance() > 0.5f) Color.Black else Color.White

            accentColor to onAccentColor
        }
    })

    val (accent, onAccent) = resolvedState

    val colorScheme2 = colorScheme.copy(
        primary = accent,
        onPrimary = onAccent
    )

    val animationSpec = tween<Color>(durationMillis = 300)

    // Each of the twelve colors runs its own 300 ms animation; these composable calls are tracked
    // by position, so their number and order must stay fixed between compositions.
    val animatedTheme = colorScheme2.copy(
        primary = animateColor(colorScheme2.primary, animationSpec),
        primaryVariant = animateColor(colorScheme2.primaryVariant, animationSpec),
        secondary = animateColor(colorScheme2.secondary, animationSpec),
        secondaryVariant = animateColor(colorScheme2.secondaryVariant, animationSpec),
        background = animateColor(colorScheme2.background, animationSpec),
        surface = animateColor(colorScheme2.surface, animationSpec),
        error = animateColor(colorScheme2.error, animationSpec),
        onPrimary = animateColor(colorScheme2.onPrimary, animationSpec),
        onSecondary = animateColor(colorScheme2.onSecondary, animationSpec),
        onBackground = animateColor(colorScheme2.onBackground, animationSpec),
        onSurface = animateColor(colorScheme2.onSurface, animationSpec),
        onError = animateColor(colorScheme2.onError, animationSpec)
    )

    MaterialTheme(
        colors = animatedTheme,
        typography = ThemeTypography.fontFamily,
        shapes = ThemeInsets.insets
    ) {
        // Exposes the animated palette and the dark flag to code that reads ThemeLocals.colors.
        CompositionLocalProvider(ThemeLocals.colors provides app.ui.compose.ThemeColors(animatedTheme, darkTheme), content = content)
    }
    // Uses the animated background, so the bars fade along with the rest of the theme.
    setSystemBarsColor(animatedTheme.background, darkTheme)
}

@Composable
fun animateColor(targetColor: Color, animationSpec: TweenSpec<Color>): Color {
    return animateColorAsState(
        targetValue = targetColor,
        animationSpec = animationSpec
    ).value
}
