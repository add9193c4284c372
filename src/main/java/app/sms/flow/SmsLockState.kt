/*
 * Immutable value holding a list of strings and a disclaimer flag, defaulting to empty and false.
 */
package app.sms.flow

data class SmsLockState(
  val locking: List<String> = emptyList(),
  val disclaimerVisible: Boolean = false,
)
