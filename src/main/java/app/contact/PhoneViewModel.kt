/*
 * Holds a phone entry's type and number; both default to empty strings, so PhoneViewModel()
 * creates a blank entry.
 */
package app.contact

data class PhoneViewModel(
  val type: String = "",
  val phone: String = ""
)
