/*
 * Renders a contact name editor as a rounded card. The card holds either one full-name field or,
 * when the model says it is expanded, five fields for prefix, first, middle and last name and
 * suffix. The model owns the expanded flag and every value, and each field is paired through
 * stateInput with the model's current value and a change callback. One animated fraction drives
 * both the card's height and the chevron's rotation. The expanded fields chain keyboard Next
 * actions through focus moves and scroll requests.
 */
package app.contact

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.ui.common.stateInput
import kotlinx.coroutines.launch

/**
 * The opt-in covers the BringIntoViewRequester API, which the expanded fields use to scroll the
 * next field into view inside the scrolling column.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactNameEditorView(model: ContactNameEditorViewModel) {
    val isExpanded = model.isExpanded
    // Animates toward 1 when expanding and back toward 0 when collapsing. The same value feeds the
    // card height and the chevron angle, so both move in step.
    val expandAnim = animateFloatAsState(if (isExpanded) 1f else 0f)
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    // There is one requester for each field below the prefix field. Each is attached in the
    // expanded branch and called after a Next action has moved focus onto that field.
    val firstNameBringIntoView = remember { BringIntoViewRequester() }
    val middleNameBringIntoView = remember { BringIntoViewRequester() }
    val lastNameBringIntoView = remember { BringIntoViewRequester() }
    val nameSuffixBringIntoView = remember { BringIntoViewRequester() }
    // The first-name requester is attached only to the expanded first-name field, so it can take a
    // request only while that branch is composed.
    val firstNameFocusRequester = remember { FocusRequester() }
    val fullNameFocusRequester = remember { FocusRequester() }

    // Keyed on isExpanded, this effect reruns on every toggle. After expanding, once the five
    // fields are composed, it puts focus in the first-name field; after collapsing it does
    // nothing.
    LaunchedEffect(isExpanded) {
        if (model.isExpanded) {
            firstNameFocusRequester.requestFocus()
        }
    }
    // bringIntoView is a suspend call, so the keyboard handlers launch it in this scope, which is
    // tied to this composable and cancelled when it leaves the composition.
    val focusCoroutine = rememberCoroutineScope()

    // Height in dp is 56 plus 224 times the animated fraction: 56 when collapsed, 280 when
    // expanded, and 168 at the halfway fraction 0.5.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .padding(vertical = 4.dp)
            // Grows from one field row to five as the editor expands.
            .height((expandAnim.value * 56f * 4f + 56).dp),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            imageVector = Icons.Filled.Person,
            contentDescription = "Person",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
        )
        // The column scrolls so all five expanded fields stay reachable while the animated height
        // is smaller than their total height. weight(1f) gives it the width left over between the
        // two icons.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            // These colours are shared by every field: black text on a 10% onSurface tint, with no
            // indicator line while unfocused.
            val textFieldColors = TextFieldDefaults.textFieldColors(
                textColor = Color.Black,
                backgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.1f),
                unfocusedIndicatorColor = Color.Transparent
            )
            if (!isExpanded) {
                // Edits reach onFullNameChanged only if the current name or the new one has
                // non-blank text. With fullName empty, typing a space is dropped, while clearing
                // "Ann" to an empty string still passes through.
                val state = stateInput(model.fullName) { newValue ->
                    // Skip updates that keep a blank name blank.
                    if (model.fullName.isNotBlank() || newValue.isNotBlank()) {
                        model.onFullNameChanged(newValue)
                    }
                }
                TextField(
                    value = state.value,
                    onValueChange = { state.value = it },
                    modifier = Modifier.focusRequester(fullNameFocusRequester),
                    placeholder = { Text("Name") },
                    colors = textFieldColors
                )
            } else {
                // Each name part is paired with its own model value and its own change callback.
                val namePrefixState = stateInput(model.namePrefix, model.onNamePrefixChanged)
                val firstNameState = stateInput(model.firstName, model.onFirstNameChanged)
                val middleNameState = stateInput(model.middleName, model.onMiddleNameChanged)
                val lastNameState = stateInput(model.lastName, model.onLastNameChanged)
                val nameSuffixState = stateInput(model.nameSuffix, model.onNameSuffixChanged)
                // Next moves focus down to the first-name field, then the launched coroutine
                // scrolls that field into view in case it sits below the visible part of the
                // column.
                TextField(
                    value = namePrefixState.value,
                    onValueChange = { namePrefixState.value = it },
                    placeholder = { Text("Name prefix") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                        focusCoroutine.launch {
                            firstNameBringIntoView.bringIntoView()
                        }
                    }),
                    colors = textFieldColors
                )
                // This field also carries the focus requester that the expand effect targets, so
                // expanding puts the cursor here.
                TextField(
                    value = firstNameState.value,
                    onValueChange = { firstNameState.value = it },
                    modifier = Modifier
                        .bringIntoViewRequester(firstNameBringIntoView)
                        .focusRequester(firstNameFocusRequester),
                    placeholder = { Text("First name") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                        focusCoroutine.launch {
                            middleNameBringIntoView.bringIntoView()
                        }
                    }),
                    colors = textFieldColors
                )
                // This field follows the same Next pattern: focus moves down to the last-name
                // field, then that field is scrolled into view.
                TextField(
                    value = middleNameState.value,
                    onValueChange = { middleNameState.value = it },
                    modifier = Modifier.bringIntoViewRequester(middleNameBringIntoView),
                    placeholder = { Text("Middle name") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                        focusCoroutine.launch {
                            lastNameBringIntoView.bringIntoView()
                        }
                    }),
                    colors = textFieldColors
                )
                // Next moves focus to the suffix field and scrolls it into view, since as the
                // fifth field it is the one most likely to be out of sight.
                TextField(
                    value = lastNameState.value,
                    onValueChange = { lastNameState.value = it },
                    modifier = Modifier.bringIntoViewRequester(lastNameBringIntoView),
                    placeholder = { Text("Last name") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                        focusCoroutine.launch {
                            nameSuffixBringIntoView.bringIntoView()
                        }
                    }),
                    colors = textFieldColors
                )
                // As the last field, Done clears focus instead of moving it, which ends the chain
                // of Next actions.
                TextField(
                    value = nameSuffixState.value,
                    onValueChange = { nameSuffixState.value = it },
                    modifier = Modifier.bringIntoViewRequester(nameSuffixBringIntoView),
                    placeholder = { Text("Name suffix") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                    }),
                    colors = textFieldColors
                )

            }
        }
        // The button only calls onToggleExpanded. The new expanded flag comes back through
        // model.isExpanded on the next recomposition.
        IconButton(
            onClick = model.onToggleExpanded,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        ) {
            // Rotates from 0° when collapsed to 180° when expanded, passing 90° at the halfway
            // fraction 0.5.
            Icon(
                imageVector = Icons.Filled.ExpandMore,
                contentDescription = "Expand More",
                modifier = Modifier.rotate(expandAnim.value * 180f),
            )
        }
    }
}
