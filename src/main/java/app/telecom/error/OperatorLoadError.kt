/*
 * Groups the ways loading a mobile operator can fail into one sealed type: a wrapped TelecomError,
 * or an operator id that is not supported. Each case turns into a localized user message through
 * formatTemplate, or into a plain debug string.
 */
package app.telecom.error

import localization.formatTemplate

sealed interface OperatorLoadError {
    data class LoadOperatorIdFailureOf(val value: TelecomError) : OperatorLoadError
    data class OperatorNotSupported(val operatorId: String) : OperatorLoadError

    /**
     * Each TelecomError case has its own template key, and no template gets arguments. The
     * unsupported operatorId is never passed in, so the user message does not name the operator.
     */
    fun localizedMessage(): String = when (this) {
        is LoadOperatorIdFailureOf -> when (value) {
            TelecomError.PermissionDenied -> formatTemplate("app.telecom.error.permission_denied", emptyMap())
            TelecomError.SimDisabled -> formatTemplate("app.telecom.error.sim_disabled", emptyMap())
            TelecomError.InAirplaneMode -> formatTemplate("app.telecom.error.in_airplane_mode", emptyMap())
            TelecomError.NetworkOperatorUnrecognized -> formatTemplate("app.telecom.error.unrecognized_network_operator", emptyMap())
        }

        is OperatorNotSupported -> formatTemplate(
            "app.telecom.error.operator_not_supported",
            emptyMap()
        )
    }

    /**
     * Unlike localizedMessage, this keeps the raw id, e.g. OperatorNotSupported("X") gives
     * "OperatorNotSupported: X".
     */
    fun describe(): String = when (this) {
        is LoadOperatorIdFailureOf -> "LoadOperatorIdFailureOf: " + value.describe()
        is OperatorNotSupported -> "OperatorNotSupported: " + operatorId
    }
}
