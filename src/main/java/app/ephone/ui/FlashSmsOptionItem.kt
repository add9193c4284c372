package app.ephone.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import zalroren.FlashSmsOption
import app.constants.ResourceKeys
import localization.localizeComposable

/**
 * Represents a single flash SMS option inside the dropdown menu.
 */
@Composable
fun FlashSmsOptionItem(option: FlashSmsOption) {
    // Options with no entry in flashModes show the "not set" text.
    val localizationKey = ResourceKeys.flashModes[option.name] ?: "app.sms.flash.not_set"
    Text(localizeComposable(localizationKey))
}
