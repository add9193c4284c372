/*
 * Holds a string that passed validation: non-blank and made only of digits, '*', '+' and '#'.
 * Instances come only from parse. normalize first removes whitespace and dashes, so "12 34-5"
 * gives "12345", while "12a" gives null.
 */
package app.ephone.call.core.usecases

import result.Result
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class CallableString private constructor(
    val value: String,
) {
    companion object {
        /**
         * matches tests the whole string, so one bad character fails it.
         */
        private val regex by lazy { Regex(pattern = "[*+#0-9]+") }

        fun parse(string: String?): Result<CallableStringError, CallableString> = run {
            when {
                // Covers null, empty and whitespace-only input.
                string.isNullOrBlank() -> Result.Failure(CallableStringError.BlankError)
                !string.matches(regex) -> Result.Failure(CallableStringError.InvalidFormatError)
                else -> Result.Success(CallableString(string))
            }
        }

        // Strips whitespace and dashes; returns the value only if it is callable.
        fun normalize(string: String): String? =
            string
                .replace(Regex("[\\s-]"), "")
                .let(::parse)
                .getOrNull()
                ?.let { callableString ->
                    callableString.value
                }
    }
}
