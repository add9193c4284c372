/*
 * Optional future instant plus three flags, each false by default.
 */
package app.sms.flow2

import kotlinx.datetime.Instant

data class Schedule(
    val futureTime: Instant?,
    val scheduled: Boolean = false,
    val showDatePickerDialog: Boolean = false,
    val showTimePickerDialog: Boolean = false,
)
