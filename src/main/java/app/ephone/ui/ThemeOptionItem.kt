package app.ephone.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.constants.ResourceKeys
import localization.localizeComposable
import el.ThemeMode

/**
 * Represents a single theme option inside the dropdown menu.
 *
 * @param option Theme mode shown by this item.
 */
@Composable
fun ThemeOptionItem(option: ThemeMode) {
    // Theme modes with no entry in themeNames fall back to the generic "app.theme" label.
    val localizationKey = ResourceKeys.themeNames[option.name] ?: "app.theme"
    Text(localizeComposable(localizationKey))
}
