/*
 * Renders a contact's work-info row, which shows a tappable prompt while closed and company and
 * job title fields once the model reports it opened. One animated value drives both the row's
 * height and the remove button's opacity as isOpened changes. When the row opens, an effect
 * focuses the company field. Next on that field scrolls the job title field into view and moves
 * focus down, and Done on the job title clears focus. All text and callbacks come from the model,
 * and the view keeps only remembered focus, relocation and interaction helpers.
 */
package app.contact

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Business
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import localization.LocalLocalizer
import theme.formTextFieldColors

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContactWorkInfoEditorView(model: ContactWorkInfoEditorViewModel){
    // Read once per composition, so the branch below and the effect key see the same value.
    val isOpened = model.isOpened
    // Animates toward 1 when opened and toward 0 when closed; halfway, at 0.5, the row height is
    // 0.5 * 72 + 56 = 92dp.
    val alpha by animateFloatAsState(if (isOpened) 1f else 0f)
    // Remembered so the clickable prompt keeps the same source across recompositions; with a null
    // indication, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current
    // Attached to the job title field, so Next on the company field can scroll that field into
    // view.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Attached only to the company field, which is composed only while the row is opened.
    val focusRequester = remember { FocusRequester() }
    // Needed because bringIntoView suspends and the keyboard callback does not.
    val scope = rememberCoroutineScope()

    // Reruns whenever isOpened changes, but focus is requested only on the change to opened, when
    // the field carrying focusRequester is part of the composition.
    LaunchedEffect(isOpened) {
        if (model.isOpened) {
            focusRequester.requestFocus()
        }
    }
    // Height comes after padding in the chain, so the 4dp vertical padding sits inside the
    // animated height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .padding(vertical = 4.dp)
            // Grows from 56dp to 128dp while the editor opens
            .height((alpha * 72 + 56).dp)
    ) {
        Icon(Icons.Rounded.Business, "Business", modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
        Column(modifier = Modifier.weight(1f)) {
            if (isOpened) {
                // Next launches the scroll without waiting for it to finish, then moves focus down
                // toward the job title field below.
                TextField(
                    value = model.companyName,
                    onValueChange = model.onCompanyNameChanged,
                    colors = TextFieldDefaults.formTextFieldColors(),
                    modifier = Modifier.focusRequester(focusRequester),
                    placeholder = ContactFieldSingletons.companyLabel,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = {
                        scope.launch { bringIntoViewRequester.bringIntoView() }
                        focusManager.moveFocus(FocusDirection.Down)
                    }),
                    singleLine = true
                )
                // Separates the two fields, and its bottom padding adds space above the job title.
                Divider(Modifier.padding(bottom = 8.dp))
                // Done clears focus instead of moving on, which ends editing in this row.
                TextField(
                    value = model.jobTitle,
                    onValueChange = model.onJobNameChanged,
                    colors = TextFieldDefaults.formTextFieldColors(),
                    modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester),
                    placeholder = ContactFieldSingletons.jobTitleLabel,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                    }),
                    singleLine = true
                )
            } else {
                // Shown while closed; a tap calls model.onOpen, and the fields appear only once
                // the model then reports isOpened.
                Text(
                    LocalLocalizer.current.translate("app.contact.add.work_info", emptyMap()),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(interactionSource = interactionSource, indication = null, onClick = model.onOpen)
                        .padding(vertical = 16.dp)
                )
            }
        }
        // Fades with the same alpha that drives the row height.
        IconButton(
            onClick = model.onRemove,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .alpha(alpha),
            content = ContactFieldSingletons.removeButton
        )
    }
}
