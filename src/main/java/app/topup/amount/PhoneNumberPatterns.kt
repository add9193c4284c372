/*
 * Regexes for phone parsing: prefix-plus-eight-digit match, and non-digit stripping.
 */
package app.topup.amount

/**
 * Phone number patterns.
 */
object PhoneNumberPatterns {
    val ethiopianPhonePattern: Regex = "^(\\+?2510?9|09|9)([0-9]{8})$".toRegex()
    val nonDigitPattern: Regex = "[^0-9]".toRegex()
}
