/*
 * Lets the user pick an accent color and then apply or reset it. The color picker writes each
 * change into the shared themeColor state, which drives the contrast warning and the apply
 * button's colors. Nothing reaches ThemeStore until a button is pressed. Apply stores the picked
 * color, or the current primary color if none is picked, and reset calls resetAccentColor. Both
 * then set toggleEnabled to false, which the enclosing dialog uses as its open flag.
 */
package app.ephone.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import app.ephone.theme.application.state.ThemeStore
import optional.toOptional
import el.ThemeMode
import el.ThemeState
import ui.colorpicker.ColorPicker
import ui.colorpicker.PickerState
import app.ui.localizeComposable

@Composable
fun ThemeSettingsCard(themeColor:MutableState<Color?>, themeModeState: State<ThemeState>, themeStore: ThemeStore, toggleEnabled: MutableState<Boolean>){
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(0.dp)
            .clip(RoundedCornerShape(16.dp, 16.dp, 16.dp, 16.dp))
            .background(MaterialTheme.colors.surface)
            .padding(16.dp)
        ,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        ColorPicker(
            state = PickerState.PickerOptions(
                            showAlpha = false, showHue = false,
                            showHex = themeModeState.value.mode.let { it == ThemeMode.LIGHT || it == ThemeMode.FOLLOW_SYSTEM && !isSystemInDarkTheme() }
                        ),
            color = themeColor.value.toOptional(),
            onColorChanged = {
                themeColor.value = it
            }
        )
        Spacer(Modifier.height(24.dp))
        // no color picked yet counts as medium luminance, so no warning is shown
        val luminance = themeColor.value?.luminance() ?: 0.5f
        // For example, luminance 0.05 shows the dark-contrast note and 0.9 shows the light one.
        // Values from 0.1 to 0.8 inclusive show an empty text instead.
        when {
            luminance < 0.1f -> {
                Text(localizeComposable("app.theme.dark_contrast"))
            }
            luminance > 0.8f -> {
                Text(localizeComposable("app.theme.light_contrast"))
            }
            else -> {
                Text("")
            }
        }
        // The color is read here because MaterialTheme.colors can only be read during composition,
        // and the onClick lambda runs outside it.
        val primaryColor = MaterialTheme.colors.primary
        Button(
            onClick = {
                themeStore.setAccentColor(themeColor.value ?: primaryColor)
                toggleEnabled.value = false
            },
            modifier = Modifier.size(96.dp, 42.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = themeColor.value ?: primaryColor,
                // dark text on light accent colors, light text on dark ones
                contentColor = themeColor.value?.let { if (it.luminance() > 0.5f) Color.Black else Color.White }
                    ?: MaterialTheme.colors.onPrimary
            )
        ) {
            Text(localizeComposable("app.theme.apply"))
        }
        Spacer(Modifier.height(8.dp))
        // Reset leaves themeColor as it is, so the picked color stays in that shared state after
        // the store's accent is reset.
        TextButton(
            onClick = {
                themeStore.resetAccentColor()
                toggleEnabled.value = false
            }
        ) {
            Text(localizeComposable("app.theme.reset"))
        }
    }
}
