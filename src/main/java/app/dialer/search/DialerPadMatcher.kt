package app.dialer.search

import optional.Empty
import optional.Loaded
import optional.Optional
import search.PhoneNumberMatcher
import app.text.TextRegexes
import java.util.regex.Pattern

object DialerPadMatcher {

	fun matchAlphabet(text: String, query: String): Optional<AlphabetMatch> {
		return run {
			val words = TextRegexes.wordSeparator.split(text)

			// For example, "26" becomes [abc][mno], which matches "an" inside "dan".
			val generatedRegex = query.map { KeypadLetters.keypadLetters[it] }

			// A digit without letters, such as 0 or 1, makes the query unmatchable by name.
			if (generatedRegex.any { it == null })
				return Empty

			val regex = Regex(generatedRegex.filterNotNull().joinToString(separator = ""))

			// Only the first hit per word is kept, and words are lowercased because the classes
			// are lowercase.
			val matchRanges = words.mapNotNull {
				regex.find(it.lowercase())?.range
			}

			if (matchRanges.isEmpty())
				return Empty

			return@run Loaded(AlphabetMatch(text, matchRanges))
		}
	}

	fun matchPattern(text: String, query: String): Optional<NumberMatch> {
		return kotlin.run {
			// LITERAL stops characters such as + or * in the query from acting as regex syntax.
			val regex = Pattern.compile(query, Pattern.LITERAL).toRegex()

			val relaxedMatchRange = regex.find(text)?.range
			if (relaxedMatchRange != null)
				return@run Loaded(NumberMatch(text, relaxedMatchRange))

			// No literal match; fall back to phone number aware matching
			val strictRes = PhoneNumberMatcher.matchPhoneNumber(text, regex)
			val strictMatch = strictRes?.let { m -> NumberMatch(text, m.matchStartsAt..m.matchEndsAt) } ?: return@run Empty

			return@run Loaded(strictMatch)
		}
	}
}
