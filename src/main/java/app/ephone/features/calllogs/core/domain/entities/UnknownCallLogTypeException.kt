/*
 * Exception holding an unrecognized call log type, which its message repeats.
 */
package app.ephone.features.calllogs.core.domain.entities

data class UnknownCallLogTypeException(val type: String) :
    Exception("Unknown call log type: $type")
