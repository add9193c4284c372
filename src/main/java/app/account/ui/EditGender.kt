/*
 * Renders a screen for picking a gender from a dropdown and submitting it. The choice lives in
 * local state that starts from the gender parameter and is reset whenever that parameter changes.
 * A read-only text field shows the localized name of the current choice, and its trailing arrow
 * toggles a dropdown listing every Gender value. The save button passes the current choice to
 * onGenderSubmitted only when there is one, and it is disabled while saving is true.
 */
package app.account.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import account.Gender
import app.constants.ResourceKeys
import app.ui.getLocalizedString

@Composable
fun EditGender(
    gender: Gender?,
    saving: Boolean,
    onGenderSubmitted: (Gender) -> Unit,
    onBackPressed: () -> Unit,
) {
    // This is a local copy so the dropdown can change the selection without going through the
    // caller. remember keeps it across recompositions, so on its own it would only ever hold the
    // first gender passed in.
    val selectedGender = remember { mutableStateOf(gender) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val expanded = remember { mutableStateOf(false) }

    // Keyed on gender, this effect reruns when the caller passes a different value and overwrites
    // any local pick. Without it, a gender arriving after the first composition (for example null,
    // then a loaded value) would never be shown.
    LaunchedEffect(gender) {
        selectedGender.value = gender
    }

    Scaffold(
        topBar = {
            TopAppBar(
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.onPrimary,
                elevation = 0.dp,
            ) {
                // The back button in the top bar calls onBackPressed directly and touches none of
                // this screen's state.
                TopBarContent(onBackPressed)
            }
        },
    ) { paddingValues ->
        Column(Modifier.padding(paddingValues)) {
            Text(
                getLocalizedString("app.account.enter_your_gender"),
                Modifier.padding(16.dp),
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            )
            Column {
                // The displayed text is the localized name of the selected gender, if it has one
                val genderKey = ResourceKeys.genderNames[selectedGender.value?.name]
                // Because readOnly is set, the dropdown is how the selection changes. If
                // onValueChange ran, it would keep only a Gender whose enum name matches the text
                // exactly, so any other text, such as a localized label, sets null.
                TextField(
                    value = genderKey?.let { getLocalizedString(it) } ?: "",
                    onValueChange = { value ->
                        selectedGender.value = Gender.values().firstOrNull { it.name == value }
                    },
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .padding(16.dp)
                        .fillMaxWidth(),
                    readOnly = true,
                    label = GenderScreenComposables.genderText,
                    placeholder = GenderScreenComposables.genderPlainText,
                    trailingIcon = {
                        IconButton(onClick = { expanded.value = !expanded.value }) {
                            Icon(Icons.Filled.ArrowDropDown, null)
                        }
                    },
                    isError = errorMessage.value != null,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.Transparent,
                        unfocusedIndicatorColor = MaterialTheme.colors.onPrimary.copy(alpha = 0.1f),
                    ),
                )
                // The trailing icon toggles this menu open or shut. The menu closes on a dismiss
                // request or after any item is clicked.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Options appear in Gender's declaration order. Clicking one stores it, clears
                    // any error and closes the menu in a single step.
                    Gender.values().forEach { option ->
                        DropdownMenuItem(onClick = {
                            selectedGender.value = option
                            errorMessage.value = null
                            expanded.value = false
                        }) {
                            // When genderNames has no key for an option, the raw enum name is
                            // shown instead, so every item still has a label.
                            Text(ResourceKeys.genderNames[option.name]?.let { getLocalizedString(it) } ?: option.name)
                        }
                    }
                }
            }
            // This text appears only while errorMessage is non-null, the same condition that puts
            // the text field into its error state.
            AnimatedVisibility(errorMessage.value != null) {
                Text(errorMessage.value ?: "")
            }
            // With nothing selected the click does nothing: there is no callback and no error
            // message.
            Button(
                onClick = {
                    val value = selectedGender.value
                    if (value != null) {
                        // Any earlier error is cleared before the value is handed to the caller.
                        errorMessage.value = null
                        onGenderSubmitted(value)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(52.dp),
                enabled = !saving,
            ) {
                // The saving flag changes what the button shows and disables it while saving.
                SaveButtonContent(saving)(this)
            }
        }
    }
}
