package app.account.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TopAppBar
import app.ui.localizeComposable
import account.NamedValue

/**
 * A composable screen that allows the user to edit their name.
 *
 * This screen displays a text field for the user to enter their name and handles
 * the submission of the new name. It also shows a loading indicator on the
 * save button when a save operation is in progress.
 *
 * @param currentName The current name of the user to be displayed in the text field.
 * @param isSaving A boolean indicating whether the name is being saved.
 * @param onNameSubmitted A lambda function to be called when the user submits a name.
 * @param onBackPressed A lambda function to be called when the user presses the back button.
 */
@Composable
fun EditName(
    currentName: String,
    isSaving: Boolean,
    onNameSubmitted: (NamedValue) -> Unit,
    onBackPressed: () -> Unit
) {
    // Seeded from currentName only on first composition; later changes arrive through the effect
    // below.
    val nameState = remember { mutableStateOf(currentName) }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Null means no error; a non-null value marks the field as errored and shows the message under
    // it.
    val errorState = remember { mutableStateOf<String?>(null) }
    // Runs again whenever currentName changes and overwrites whatever the user has typed with the
    // new value.
    LaunchedEffect(currentName) {
        nameState.value = currentName
    }
    Scaffold(
        topBar = {
            TopAppBar(
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.onSurface,
                elevation = 0.dp,
                content = {
                    TopAppBarContent(
                        onBackClick = onBackPressed
                    )
                }
            )
        }
    ) { paddingValues ->
        // Top and Start placement keeps the title, field, error and button stacked from the top
        // edge.
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "app.auth.enter_your_name".localizeComposable(),
                modifier = Modifier.padding(16.dp),
                fontWeight = FontWeight.Medium,
                fontSize = 32.sp
            )

            // Single-line, so Enter never adds a newline; the Next action moves focus to the
            // element below.
            TextField(
                value = nameState.value,
                onValueChange = NameChangeHandler(nameState, errorState),

                label = AccountComposables.genderText,
                placeholder = AccountComposables.genderPlainText,
                isError = errorState.value != null,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = FocusRequestHandler(focusManager)),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    unfocusedIndicatorColor = MaterialTheme.colors.onSurface.copy(alpha = 0.1f)
                ),
                singleLine = true,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(16.dp)
                    .fillMaxWidth()
            )

            // Visible only while errorState is non-null, the same condition that drives isError on
            // the field.
            AnimatedVisibility(visible = errorState.value != null) {
                SupportingTextContent(
                    textState = errorState
                )
            }

            // onNameSubmitted is reached only through this click handler, which also receives the
            // name and error states.
            Button(
                onClick = SubmitBirthdayAction(nameState, errorState, onNameSubmitted),
                enabled = !isSaving,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(52.dp)
            ) {
                // The label swaps to a loading indicator while isSaving; the fixed 52 dp height
                // keeps the button's size stable.
                EditNameSaveButtonContent(isSaving)
            }
        }
    }
}
