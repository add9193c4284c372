/*
 * Composes the birthday editing screen, where a read-only date field opens a platform date picker
 * and a save button hands the chosen date on. The picked date and an error message live in two
 * remembered state holders. The picker listener, the field's change handler and the submit action
 * all share these holders, and the listener clears the error whenever a date is picked. The
 * caller's date seeds that state and seeds it again whenever it changes. The save button is
 * disabled while loading is true.
 */
package app.account.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import birthday.Birthday
import com.jalvelio.ephone.R
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.ui.localizeComposable as textString

/**
 * Birthdate editor. Dates are shown and parsed in ISO-8601 format.
 */
@Composable
fun EditBirthday(
    date: LocalDate?, loading: Boolean,
    onBirthdaySubmitted: (Birthday) -> Unit, onBackPressed: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // Used by the Next IME action to move focus to the element below the date field.
    val focusManager = LocalFocusManager.current
    // Read again on every recomposition, in the system default time zone, and only used as the
    // picker's starting date while no birthdate is set.
    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    val context = LocalContext.current
    // Picks the dark dialog theme when the Material background has a relative luminance below 0.5,
    // so the platform dialog follows the Compose colors.
    val datePickerTheme =
        if (MaterialTheme.colors.background.luminance() < 0.5f) R.style.Theme_EPhone_DialogTheme_Dark
        else R.style.Theme_EPhone_DialogTheme_Light

    // remember keeps only the first date it sees, so the LaunchedEffect below copies each later
    // value of date in and replaces any unsaved pick.
    val birthdateState = remember { mutableStateOf(date) }
    val birthdateErrorState = remember { mutableStateOf<String?>(null) }

    LaunchedEffect(date) {
        birthdateState.value = date
    }

    // This is a local class, but it is only built inside remember below, so a single listener
    // instance survives recompositions.
    class DateChangedListener(
        private val birthdateState: MutableState<LocalDate?>,
        private val birthdateErrorState: MutableState<String?>
    ) : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            // DatePickerDialog months run from 0 to 11 while LocalDate months run from 1 to 12, so
            // picking March reports 2 and stores month 3.
            LocalDate(year, month + 1, day).let(birthdateState::value::set)
            birthdateErrorState.value = null
        }
    }

    // The dialog is rebuilt on each recomposition, so its start date follows the current state.
    // The kotlinx Month ordinal is 0-based like the dialog, so 2000-03-15 opens at year 2000,
    // month index 2, day 15.
    val datePicker = DatePickerDialog(
        context, datePickerTheme,
        remember(birthdateState, birthdateErrorState) {
            DateChangedListener(birthdateState, birthdateErrorState)
        },
        birthdateState.value?.year ?: today.year,
        (birthdateState.value?.month ?: today.month).ordinal,
        birthdateState.value?.dayOfMonth ?: today.dayOfMonth
    )

    Scaffold(
        topBar = {
            TopAppBar(
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.onSurface,
                elevation = 0.dp
            ) {
                EditBirthdayTopAppBarContent(onBackPressed)
            }
        }
    ) { padding ->
        Column(
            Modifier.padding(padding),
            Arrangement.Top, Alignment.Start
        ) {
            Text(
                textString("app.account.enter_your_birthday"),
                Modifier.padding(16.dp),
                fontSize = 32.sp,
                fontWeight = FontWeight.Medium
            )
            // Show date picker on click.
            TextField(
                // ISO-8601 format
                birthdateState.value?.toString() ?: "",
                remember(birthdateState, birthdateErrorState) {
                    // LocalDate.toString yields yyyy-MM-dd, the same ISO form this handler parses.
                    // Because the field is read-only, dates normally arrive through the picker
                    // listener instead.
                    BirthdayParseHandler(birthdateState, birthdateErrorState)
                },
                Modifier
                    .focusRequester(focusRequester)
                    .padding(16.dp)
                    .clickable(onClick = DatePickerOpener(datePicker))
                    .fillMaxWidth(),
                readOnly = true,
                label = {
                    BirthdayScreenComposables.birthdayText()
                },
                placeholder = {
                    DateTextContent(birthdateState)
                },
                trailingIcon = {
                    DatePickerDialogContent(datePicker)
                },
                isError = birthdateErrorState.value != null,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = MoveFocusOnImeAction(focusManager)),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    unfocusedIndicatorColor = MaterialTheme.colors.onSurface.copy(alpha = 0.1f)
                )
            )
            // The error line is composed only while an error message is set, and it animates in
            // and out with that state.
            AnimatedVisibility(birthdateErrorState.value != null) {
                AnimatedValueText(birthdateErrorState)(this)
            }
            // Save button.
            Button(
                remember(birthdateState, birthdateErrorState, onBirthdaySubmitted) {
                    // Also keyed on onBirthdaySubmitted, so a new callback from the caller
                    // replaces the action instead of leaving it calling a stale one.
                    BirthdateSubmitAction(
                        birthdate = birthdateState,
                        onBirthdatePicked = onBirthdaySubmitted,
                        errorMessage = birthdateErrorState
                    )
                },
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(52.dp),
                enabled = !loading,
            ) {
                // The result of SaveButtonContent(loading) is called with this button's RowScope
                // as its argument.
                SaveButtonContent(loading)(this)
            }
        }
    }
}
