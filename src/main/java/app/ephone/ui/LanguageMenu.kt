package app.ephone.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.localization.flow.LocalizationState
import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel

/**
 * The selected language's name; a tap opens the menu of the available languages (as
 * ThemeSelectionRow does for the theme).
 */
@Composable
fun LanguageMenu(
    expandedState: MutableState<Boolean>,
    localizationState: State<LocalizationState>,
    languagesState: State<List<LanguageModel>>,
) {
    Box {
        Text(
            localizationState.value.language.name,
            modifier = Modifier.clickable(onClick = SetBooleanTrue(expandedState)),
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp,
        )
        DropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = ResetBooleanStateAlt(expandedState),
        ) {
            LanguageDropdownContent(languagesState, expandedState)
        }
    }
}
