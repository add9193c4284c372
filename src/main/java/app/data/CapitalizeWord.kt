/*
 * Uppercases the first character and lowercases the rest; throws on empty input.
 */
package app.data

import java.util.Locale

object CapitalizeWord : (String) -> String {
    override fun invoke(word: String): String {
        return word[0].uppercaseChar() + word.substring(1).lowercase(Locale.getDefault())
    }
}
