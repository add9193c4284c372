/*
 * Lists the ways a USSD balance run can fail, with each case carrying its cause.
 */
package balance

import app.telecom.error.OperatorLoadError
import app.ussd.RunUssdFailure

sealed interface RunUssdError {
    data class ConfigFailure(
        val failure: OperatorLoadError,
    ) : RunUssdError

    data class ParseFailure(
        val response: String,
    ) : RunUssdError

    object UssdGraphNotFound : RunUssdError

    data class USSDFailure(
        val value: RunUssdFailure,
    ) : RunUssdError

    /**
     * Prefixes each case's name, delegating to the wrapped error's own describe for config and
     * USSD failures and embedding the raw response for ParseFailure.
     */
    fun describe() =
        when (this) {
            is ConfigFailure -> "ConfigFailure: ${this.failure.describe()}"
            is ParseFailure -> "ParseFailure: ${this.response}"
            is UssdGraphNotFound -> "UssdGraphNotFound"
            is USSDFailure -> "USSDFailure: ${this.value.describe()}"
        }
}
