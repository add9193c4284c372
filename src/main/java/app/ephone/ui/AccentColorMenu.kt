package app.ephone.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ephone.theme.application.state.ThemeStore
import app.ui.common.ModalDialog
import colorpicker.CircleColorPicker
import el.ThemeMode
import el.ThemeState
import optional.toOptional

/**
 * A swatch of the accent colour in use; a tap opens the colour wheel in a dialog. The pick stays
 * pending until Apply sends it to the theme; Reset goes back to the default accent.
 */
@Composable
fun AccentColorMenu(
    expandedState: MutableState<Boolean>,
    accentColor: MutableState<Color>,
    themeState: State<ThemeState>,
    themeStore: ThemeStore,
) {
    Spacer(
        Modifier.size(24.dp)
            .clip(CircleShape)
            .background(accentColor.value)
            .clickable(onClick = SetBooleanTrue(expandedState))
    )
    if (expandedState.value) {
        val pickedColor = remember { mutableStateOf<Color?>(null) }
        // The wheel is drawn for the effective theme: DARK, or FOLLOW_SYSTEM while the system is dark.
        val isDark = themeState.value.userThemePreference.let {
            it == ThemeMode.DARK || it == ThemeMode.FOLLOW_SYSTEM && isSystemInDarkTheme()
        }
        ModalDialog(onDismiss = ResetBooleanStateAlt(expandedState)) {
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircleColorPicker(
                    showValueSlider = false,
                    showSaturationSlider = false,
                    isDark = isDark,
                    onPickedColor = AccentColorChangedHandler(pickedColor),
                    selectedColor = accentColor.value.toOptional(),
                )
                Spacer(Modifier.height(24.dp))
                Button(
                    onClick = AccentColorConfirmAction(accentColor.value, themeStore, pickedColor, expandedState),
                    content = ButtonContents.applyContent
                )
                TextButton(
                    onClick = AccentColorResetAction(expandedState, themeStore),
                    content = ButtonContents.resetThemeContent
                )
            }
        }
    }
}
