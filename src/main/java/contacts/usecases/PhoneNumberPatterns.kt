/*
 * Holds the regex whose second group captures a number's final eight digits.
 */
package contacts.usecases

object PhoneNumberPatterns {
    val PHONE_PATTERN = Regex("^(\\+?2510?9|09|9)([0-9]{8})$")
}
