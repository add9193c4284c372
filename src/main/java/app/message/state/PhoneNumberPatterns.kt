/*
 * Whole-string pattern: one or more digits, whitespace or * / ( ) # - , + ; characters.
 */
package app.message.state

object PhoneNumberPatterns {
    val phoneRegex = Regex("^[0-9*/()#\\-,+\\s;]+$")

}
