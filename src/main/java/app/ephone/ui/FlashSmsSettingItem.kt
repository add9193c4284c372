/*
 * Shows the current flash SMS preference as a tappable label that opens a dropdown of choices. One
 * shared flag drives the menu: tapping sets it, dismissing clears it, and it is passed to the menu
 * content along with the store.
 */
package app.ephone.ui

import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.constants.ResourceKeys
import app.state.PreferenceKeys
import app.zalroren.FlashSmsState
import app.ephone.defaultsms.store.zalroRen.FlashSmsStore
import app.ui.localizeComposable

@Composable
internal fun FlashSmsSettingItem(
    modifier: Modifier,
    flashSmsState: State<FlashSmsState>,
    flashSmsEnabled: MutableState<Boolean>,
    flashSmsStore: FlashSmsStore
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val options = ResourceKeys.flashModes
        // Unlike the call-record item, an unset preference is not mapped to a default name. A null
        // or unknown name finds no key and falls through to the not-set label.
        val textKey = options[flashSmsState.value.flashSmsPreference.valueOrNull()?.name]
        val text = localizeComposable(textKey ?: "app.sms.flash.not_set")
        Text(
            text,
            modifier = Modifier.clickable {
                // This only opens the menu; closing is left to dismissal or to the menu content.
                flashSmsEnabled.value = true
            },
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp,
        )

        DropdownMenu(expanded = flashSmsEnabled.value, onDismissRequest = {
            flashSmsEnabled.value = false
        }) {
            // The flag is passed so that the menu content can close the menu after a choice.
            FlashSmsDropdownContent(flashSmsStore, flashSmsEnabled)
        }
    }
}
