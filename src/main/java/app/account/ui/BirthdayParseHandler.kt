package app.account.ui

import androidx.compose.runtime.MutableState
import java.time.format.DateTimeParseException
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toKotlinLocalDate

class BirthdayParseHandler(
    private val dateState: MutableState<LocalDate?>,
    private val errorState: MutableState<String?>
) : (String) -> Unit {
    /**
     * Input must be an ISO yyyy-MM-dd date, and empty input fails too. A failure is rethrown as
     * IllegalArgumentException (as kotlinx DateTimeFormatException is) and leaves both states unchanged.
     */
    override fun invoke(bd: String) {
        try {
            java.time.LocalDate.parse(bd)
                .toKotlinLocalDate()
        } catch (e: DateTimeParseException) {
            throw IllegalArgumentException(e)
        }.let(dateState::value::set)
        errorState.value = null
    }
}
