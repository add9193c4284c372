/*
 * Renders a form of USSD input fields, one for each distinct tag, and submits their values as a
 * UssdInputResult. showUssdInputs holds the shared state: the latest value per tag, the focused
 * node id and a submitted flag. It hands each field its value and callbacks through showUssdInput,
 * which draws a text field whose trailing icon is a date picker, a choice dropdown or a PIN
 * visibility toggle. Choice and date fields are read-only and get values only from those pickers.
 * The Continue button, or the keyboard action on the last field, calls submitInputs, which
 * validates against each node's regex and, if all values pass, converts dates and choices before
 * calling onSubmit.
 */
package ussd.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DateRange
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.core.models.nodes.ChoiceOption
import app.ephone.core.models.nodes.UssdInputNode
import com.google.android.material.datepicker.MaterialDatePicker
import app.prinevik.LoadingIndicator
import formatting.formatTag
import localization.localizedString
import results.UssdInputResult
import state.rememberInputState
import app.ussd.model.InputType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Draws an arrow button that asks for the menu to open, and a menu that lists every option by
 * label. Picking an option reports it and then asks for the menu to close. The caller owns the
 * expanded state and changes it only through onExpandStateChange.
 */
@Composable
fun showChoiceDropdown(
    options: List<ChoiceOption>,
    expanded: Boolean,
    onExpandStateChange: (Boolean) -> Unit,
    onClick: (ChoiceOption) -> Unit,
){
    IconButton(onClick = {
        onExpandStateChange(true)
    }) {
        Icon(
            imageVector = if (expanded) Icons.Rounded.KeyboardArrowUp else Icons.Rounded.KeyboardArrowDown,
            contentDescription = null
        )
    }

    // Tapping outside only reports false. The menu closes once the caller clears its flag and
    // passes expanded back in.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onExpandStateChange(false) },
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .padding(horizontal = 16.dp),
    ) {
        options.forEach { option ->
            DropdownMenuItem(onClick = {
                onClick(option)
                onExpandStateChange(false)
            }) {
                Text(option.label)
            }
        }
    }

}

/**
 * Builds one date picker, lets DateInputEffect show or dismiss it as expanded changes, and shows a
 * calendar button that only asks to expand. Cancel and the negative button both go to onCancelled,
 * so the caller can reset its flag.
 */
@Composable
fun showDateInput(
    expanded: Boolean,
    initialMillis: Long? = null,
    onExpandStateChange: (Boolean) -> Unit,
    onCancelled: () -> Unit,
    onDateSelected: (Date) -> Unit,
){
    val context = LocalContext.current
    // remember has no keys and derivedStateOf reads no state here, so the picker is built once.
    // Later values of initialMillis or onDateSelected do not reach it.
    val datePicker = remember {
        derivedStateOf {
            MaterialDatePicker.Builder
                .datePicker()
                .apply {
                    // A null initialMillis leaves the selection unset.
                    initialMillis?.let {
                        setSelection(it)
                    }
                }
                .build()
                .apply {
                    // The positive button passes the selection to onDateSelected as a Date.
                    addOnPositiveButtonClickListener(DatePickerListener(onDateSelected))
                    addOnCancelListener { onCancelled() }
                    addOnNegativeButtonClickListener { onCancelled() }
                }
        }
    }

    DateInputEffect(
        expanded = expanded,
        context = context,
        datePicker = datePicker
    )
    // The button only asks for expansion. The picker appears once the caller passes expanded =
    // true back in and DateInputEffect reacts.
    IconButton(onClick = {
        onExpandStateChange(true)
    }) {
        Icon(
            imageVector = Icons.Rounded.DateRange,
            contentDescription = null
        )
    }
}

/**
 * Draws one labelled input: the formatted tag, an optional localized description, an outlined text
 * field configured by type, and an error line when isError is set. Edits are written to the state
 * returned by rememberInputState(value, onValueChanged). The keyboard's Done and Go actions both
 * call onAction.
 */
@Composable
fun showUssdInput(
    tag: String,
    description: String,
    type: InputType,
    value: String,
    isError: Boolean,
    isFocused: Boolean,
    isLast: Boolean,
    options: List<ChoiceOption>? = emptyList(),
    onValueChanged: (String) -> Unit,
    onAction: () -> Unit,
){
    var input by rememberInputState(value, onValueChanged)
    val showDropDownMenu = remember { mutableStateOf(false) }
    val showDatePicker = remember { mutableStateOf(false) }
    var passwordVisibility by remember { mutableStateOf(false) }
    val focusRequester = FocusRequester()

    // This when has no else, so it must cover every InputType. A new type needs a placeholder here
    // before the code compiles.
    val placeholderText = when(type){
            InputType.text -> {""}
            InputType.email -> {"Enter Email"}
            InputType.number -> {"Insert Number"}
            InputType.phone -> {"Insert Phone Number"}
            InputType.date -> {"Pick a Date"}
            InputType.pin -> {"Enter PIN"}
            InputType.choice -> {"Select Option"}
        }
    // Focus is requested only when isFocused becomes true. Losing the flag does not clear focus.
    LaunchedEffect(isFocused) {
        if (isFocused) {
            focusRequester.requestFocus()
        }
    }
    // This source is shared with the text field below, so InputStateCollector sees the field's
    // presses.
    val interactionSource = remember { MutableInteractionSource() }
    // A tap on the read-only field opens the dropdown or the date picker
    InputStateCollector(
        type = type,
        showDropDownMenu = showDropDownMenu,
        showDatePicker = showDatePicker,
        interactionSource = interactionSource
    )

    Column {
        Text(formatTag(tag), fontSize = 16.sp)
        // A description that is blank or made only of spaces shows no line.
        if (description.isNotBlank()) {
            Text(
                localizedString(description, null),
                modifier = Modifier.alpha(ContentAlpha.medium),
                fontSize = 14.sp
            )
        }
        Spacer(Modifier.height(8.dp))

        OutlinedTextField(
            value = input,
            onValueChange = {
                // select date and choice from option, other is editable text
                if(type==InputType.choice) return@OutlinedTextField
                if(type==InputType.date) return@OutlinedTextField
                input = it},
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .padding(horizontal = 0.dp),
            readOnly = type == InputType.choice || type == InputType.date,
            placeholder = { Text(placeholderText, fontSize = 14.sp) },
            trailingIcon = {
                when (type) {
                    // A picked date closes the picker and is stored as dd/MM/yyyy. submitInputs
                    // parses that same pattern back before converting it to the node's format.
                    InputType.date -> showDateInput(
                        expanded = showDatePicker.value,
                        onExpandStateChange = { state ->
                            showDatePicker.value = state
                        },
                        onCancelled = { showDatePicker.value = false },
                        onDateSelected = {
                            showDatePicker.value = false
                            input = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(it)
                        })
                    // Toggles passwordVisibility, which switches the visual transformation set
                    // below.
                    InputType.pin -> IconButton(onClick = {
                        passwordVisibility = !passwordVisibility
                    }) {
                        Icon(
                            imageVector = if (passwordVisibility) Icons.Rounded.VisibilityOff else Icons.Rounded.Visibility,
                            contentDescription = null
                        )
                    }
                    // Choice nodes must supply options, or the !! throws. The menu lists the
                    // options sorted by label, but picking one stores the option's value, not its
                    // label.
                    InputType.choice -> showChoiceDropdown(
                        options = options!!.sortedBy { it.label },
                        expanded = showDropDownMenu.value,
                        onExpandStateChange = { state ->
                            showDropDownMenu.value = state
                        },
                        onClick = { input = it.value },
                    )
                    else -> {}
                }
            },
            isError = isError,
            visualTransformation = if (type == InputType.pin && !passwordVisibility) {
                // Masking changes only what is drawn. input and the submitted value keep the plain
                // digits.
                PasswordVisualTransformation()
            } else {
                VisualTransformation.None
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = when(type){
                    // The keyboard type only picks the soft keyboard, and validation is left to
                    // the regex check at submit. The last field gets Done and the others get Go,
                    // but both call onAction, and the caller decides whether to move focus or
                    // submit.
                    InputType.number->{KeyboardType.Number}
                    InputType.email->{KeyboardType.Email}
                    InputType.phone->{KeyboardType.Phone}
                    InputType.pin->{KeyboardType.NumberPassword}
                    else ->{ KeyboardType.Text}
                },
                imeAction = if(isLast){ImeAction.Done}else{ImeAction.Go}),
            keyboardActions = KeyboardActions(
                onDone = {
                    onAction()
                },
                onGo = {
                    onAction()
                }
            ),
            interactionSource = interactionSource,
        )

        // The caller computes isError. This block only shows the fixed message under the field.
        if (isError) {
            Spacer(Modifier.height(4.dp))
            Text(
                "Please check this input, validation failed.",
                color = MaterialTheme.colors.error
            )
        }
        Spacer(Modifier.height(24.dp))
    }

}

/**
 * Lays out one showUssdInput for each distinct tag, then a Continue button. All values are kept in
 * latestInputValues, keyed by tag. Focus moves by node id through currentFocusedNodeId, and errors
 * appear only after a submit attempt sets submitted.
 */
@Composable
fun showUssdInputs(
    inputNodes: List<UssdInputNode>,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(MaterialTheme.colors.surface)
        .padding(horizontal = 16.dp, vertical = 16.dp),
    isLoading: Boolean = false,
    onSubmit: (UssdInputResult) -> Unit,
){
    // distinctBy keeps the first node of each tag, so a later node with a repeated tag is neither
    // shown nor validated. The list is recomputed on every recomposition.
    val inputNodesState = inputNodes.distinctBy { it.tag }
    val currentFocusedNodeId = remember { mutableStateOf<String?>(null) }
    val submitted = remember { mutableStateOf(false) }
    // The map is replaced whole on each change, so Compose sees a new value. It is never cleared,
    // so values from an earlier node list stay stored until submitInputs drops tags that are not
    // in the current list.
    val latestInputValues = remember { mutableStateOf(emptyMap<String, String>()) }

    // Runs for each node list, so the defaults of a later node list are copied too.
    // The display and the validation also fall back to defaultInput.
    LaunchedEffect(inputNodes) {
        // A default overwrites any value already stored under the same tag, so a tag reused in a
        // new list is reset to the new default.
        inputNodesState.forEach { node ->
            node.defaultInput?.let { defaultInput ->
                latestInputValues.value = latestInputValues.value + (node.tag to defaultInput)
            }
        }
    }
    // New nodes start without validation errors shown
    LaunchedEffect(inputNodes) {
        submitted.value = false
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        inputNodesState.forEachIndexed { index, data ->
            val isLast = index == inputNodesState.size - 1
            // For example, a node with default "0" and no stored value shows and validates "0".
            // Once the user clears the field, "" is stored and wins, because ?: skips only null.
            val input = latestInputValues.value[data.tag] ?: data.defaultInput ?: ""
            // Choice and date fields never show an error. Other fields need the regex to match the
            // whole input, since matches() is used: the pattern \d{4} accepts "1234" but not
            // "12345". The pattern is compiled only after submitted is set, because &&
            // short-circuits.
            val isError = submitted.value &&
                data.inputType != InputType.choice &&
                data.inputType != InputType.date &&
                !Pattern.compile(data.validationRegex).matcher(input).matches()
            // Keeps the focused id in step with the field that really holds focus.
            Column(modifier = Modifier.onFocusChanged { if (it.hasFocus) currentFocusedNodeId.value = data.id }) {
            // isFocused compares node ids, while values are stored by tag, so focus and storage
            // use different keys.
            showUssdInput(
                tag = data.tag,
                description = data.description,
                type = data.inputType,
                value = input,
                isError = isError,
                isFocused = currentFocusedNodeId.value == data.id,
                isLast = isLast,
                options = data.options,
                onValueChanged = { value ->
                    latestInputValues.value = latestInputValues.value + (data.tag to value)
                },
                onAction = {
                    if (isLast) {
                        // On the last field, the keyboard action submits exactly as the Continue
                        // button does.
                        submitInputs(inputNodesState, onSubmit, submitted, latestInputValues)
                    } else {
                        // Any other field moves focus by setting the next node's id, which that
                        // field's LaunchedEffect(isFocused) turns into a focus request. index + 1
                        // stays in range because this branch never runs for the last index.
                        currentFocusedNodeId.value = inputNodesState[index + 1].id
                    }
                }
            )
            }
            Spacer(Modifier.height(4.dp))
        }
        Divider()
        Spacer(Modifier.height(24.dp))
        Button(
            onClick = {
                submitInputs(inputNodesState, onSubmit, submitted, latestInputValues)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        ) {
            // While loading, only the button's content changes to the indicator.
            if (isLoading) {
                LoadingIndicator(color = MaterialTheme.colors.onPrimary)
            } else {
                Text("Continue", color = MaterialTheme.colors.onPrimary)
            }
        }
    }
}

/**
 * Marks the form as submitted, then checks every node that is not a choice or a date. Only if all
 * of them pass does it build the tag-to-value map and call onSubmit once. On a failed check it
 * returns after setting submitted, so the fields show their errors. A date that cannot be
 * converted also ends the call without onSubmit.
 */
fun submitInputs(
    list: List<UssdInputNode>,
    onSubmit: (UssdInputResult) -> Unit,
    submitted: MutableState<Boolean>,
    inputValues: MutableState<Map<
        String,
        String>>)
{
    // Set first, so errors appear even when nothing is submitted. It stays true until the node
    // list changes.
    submitted.value = true
    // Choice and date inputs are not checked against their pattern
    val isFormValid = list
        .filter { formData ->
            formData.inputType != InputType.choice && formData.inputType != InputType.date
        }
        .all { formData ->
            val formValue = inputValues.value[formData.tag]
                ?: formData.defaultInput
                ?: ""
            // Each value is taken in the same fallback order as the display, and it must match the
            // whole pattern.
            Pattern.compile(formData.validationRegex)
                .matcher(formValue)
                .matches()
        }
    if(isFormValid) {
        // Choice nodes indexed by tag, used to map a stored option value back to its label.
        val mapG = list
            .filter { formData ->
                InputType.choice == formData.inputType }
            .associateBy { formData -> formData.tag }
        // Date nodes indexed by tag, used to read each node's dateFormat.
        val mapP = list.filter { formData ->
            InputType.date == formData.inputType }
            .associateBy { formData -> formData.tag }

    // The result is built from the stored values of the tags in the node list. A tag with no
    // stored value is left out, and a stored tag with no node is dropped.
    val valueList = inputValues.value.filterKeys { tag -> list.any { it.tag == tag } }.map { (inputTag, input) ->
        if (mapP.containsKey(inputTag)) {
                // The stored text is read as dd/MM/yyyy, the form the picker writes, and is
                // rewritten in the node's dateFormat, or in dd/MM/yyyy when that is null. With
                // dateFormat yyyy-MM-dd, the day, month and year fields are reordered. Because map
                // is inline, the return below leaves submitInputs itself, not just the lambda.
                val formattedDate = try {
                    val format = SimpleDateFormat(
                        mapP[inputTag]?.dateFormat ?: "dd/MM/yyyy", Locale.US
                    )
                    // A parse failure throws ParseException, and an invalid dateFormat pattern
                    // throws while the formatter is built. Both are caught below and turned into
                    // null. The ?: Date() fallback applies only to a null result.
                    val parsedDate =
                        SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(input) ?: Date()
                    format.format(parsedDate)
                } catch (e: Exception) {
                    null
                }
                // A date that cannot be converted cancels the submission
                if (formattedDate == null) return
                inputTag to formattedDate
        } else if (mapG.containsKey(inputTag)) {
        // Choice inputs are submitted with the label of the selected option
                    inputTag to (mapG[inputTag]
                        ?.options
                        ?.find { option ->
                            option.value == input
                        }
                        ?.label ?: input)
        } else {
                    // Text, number, email, phone and pin values are sent unchanged, as they were
                    // validated above.
                    inputTag to input
    }
}.toMap()
    // Reached only when every check passed and every date converted. submitted stays true
    // afterwards.
    onSubmit(UssdInputResult(valueList))
    }
}
