/*
 * When invoked, validates a picked calendar date as a birthday, then either writes a localized
 * error into shared state or passes the accepted Birthday to a callback.
 */
package app.account.ui

import result.getOrThrow
import app.ui.formatTemplate
import birthday.Birthday
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import androidx.compose.runtime.MutableState
import result.Result
import validation.ValidationResult

class BirthdateSubmitAction(
    val birthdate: MutableState<LocalDate?>,
    val errorMessage: MutableState<String?>,
    val onBirthdatePicked: (Birthday) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // With no date picked the call does nothing.
        val date = birthdate.value ?: return
        // The date becomes midnight in the device's current time zone before validation.
        val instant = date.atStartOfDayIn(TimeZone.currentSystemDefault())
        val result = when (val validation = Birthday.validate(instant)) {
            is ValidationResult.ValidationSuccess -> Result.Success(validation.value)
            is ValidationResult.ValidationFailure -> Result.Failure(validation.error)
        }
        if (result.isFailure()) {
            val error = result.getOrThrow()
            // TooEarly shows the too-old message and TooLate the too-young one; a null error
            // clears the message.
            errorMessage.value = when (error) {
                is Birthday.Result.TooEarly -> formatTemplate("app.account.birthday.too_old", emptyMap())
                is Birthday.Result.TooLate -> formatTemplate("app.account.birthday.too_young", emptyMap())
                null -> null
            }
        } else {
            onBirthdatePicked.invoke(result.value()!!)
        }
    }
}
