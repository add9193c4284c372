/*
 * Shows a phone number field whose leading icon is a country picker, with an optional error line
 * below it. Typed text goes through stateInput toward onPhoneNumberChanged, and the Done key calls
 * onContinueRequested. A picked country reaches onCountryChanged as (code, phone code) through
 * CountrySelectAdapter. The shown country is derived only from the countryCode argument, so it
 * changes only when the caller passes a new code.
 */
package app.account.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.common.stateInput
import model.countries

/**
 * Phone number input field with a country picker as its leading icon.
 */
@Composable
fun PhoneInput(
  countryCode: String,
  phoneNumber: String,
  hint: String?,
  filter: (String) -> Boolean = AcceptAllFilter.ACCEPT_ALL,
  onPhoneNumberChanged: (String) -> Unit,
  onCountryChanged: (String, String) -> Unit,
  onContinueRequested: () -> Unit,
) {
  // Edits are written into phoneState.value by the field below rather than passed to
  // onPhoneNumberChanged directly.
  val phoneState = stateInput(phoneNumber, onPhoneNumberChanged)
  // Created once and reused across recompositions.
  val countryPicker = remember { CountryPickerComponents() }
  // Keyed on countryCode, so this is looked up again whenever it changes. `single` throws
  // unless exactly one entry has that code.
  val selectedCountry = remember(countryCode) {
    countries.single { it.code == countryCode }
  }

  Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
    // The picker's filter and adapter wrappers are remembered keyed on the caller's lambdas, so
    // they are rebuilt only when a different lambda instance is passed. Search is off and flags
    // are shown.
    TextField(
      value = phoneState.value,
      onValueChange = { phoneState.value = it },
      modifier = Modifier.weight(1f),
      placeholder = PhoneHintContainer,
      keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
      keyboardActions = KeyboardActions(onDone = { onContinueRequested() }),
      leadingIcon = {
        countryPicker.showCountryPicker(
          modifier = Modifier,
          showSearch = false,
          selectedCountry = selectedCountry,
          filter = remember(filter) { CountryCodeFilter(filter) },
          pickedCountry = remember(onCountryChanged) { CountrySelectAdapter(onCountryChanged) },
          flags = true,
        )
      },
      colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.surface),
    )
  }
  // A null hint draws nothing; otherwise it appears as an error-coloured caption 4dp below the
  // row.
  if (hint != null) {
    Text(
      hint,
      modifier = Modifier.padding(top = 4.dp),
      color = MaterialTheme.colors.error,
      style = MaterialTheme.typography.caption,
    )
  }
}
