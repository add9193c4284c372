/*
 * Capitalizes a lowercase first character; any other input, empty included, is returned unchanged.
 */
package app.ussd.messages

import java.util.Locale

object CapitalizeFirst: (String)-> String{
    override fun invoke(input: String): String {
        val locale = Locale.getDefault()
        return input.replaceFirstChar {
            if (it.isLowerCase()) {
                val titleChar = it.titlecaseChar()
                // Digraphs such as ǆ take their title form ǅ; other letters use the default
                // locale's upper-casing.
                if (titleChar != it.uppercaseChar()) {
                    titleChar.toString()
                } else {
                    input.substring(0, 1).uppercase(locale)
                }
            } else {
                it.toString()
            }
        }
    }
}
