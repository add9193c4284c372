package richtext

import android.util.Patterns

/**
 * A message body cut into segments, in reading order; joined, their texts give the body back.
 */
data class SegmentedText(val segments: List<TextSegment>) {

    /**
     * Finds every match of one kind in a body. Matches of different kinds may overlap; the
     * caller settles that.
     */
    fun interface Matcher {
        fun findMatches(text: String): List<TextMatch>
    }

    companion object {
        // Phone numbers of at least six digits, such as "+251 911 234567".
        private val phoneMatcher = Matcher { text ->
            Patterns.PHONE.toRegex().findAll(text)
                .filter { found -> found.value.count { it.isDigit() } >= 6 }
                .map { TextMatch.Phone(it.range.first, it.value, it.value) }
                .toList()
        }

        private val emailMatcher = Matcher { text ->
            Patterns.EMAIL_ADDRESS.toRegex().findAll(text).map { TextMatch.Email(it.range.first, it.value, it.value) }.toList()
        }

        // Web links, with or without a scheme, such as "example.com/pay".
        private val urlMatcher = Matcher { text ->
            Patterns.WEB_URL.toRegex().findAll(text).map { TextMatch.Url(it.range.first, it.value, it.value) }.toList()
        }

        // Stand-alone codes of four to eight digits, such as a one-time password "482913".
        private val codeRegex = Regex("(?<![\\d+])\\d{4,8}(?!\\d)")
        private val codeMatcher = Matcher { text ->
            codeRegex.findAll(text).map { TextMatch.Code(it.range.first, it.value, it.value) }.toList()
        }

        // Dates written with digits, such as "12/05/2024", "12-05-24" or "2024-05-12".
        private val dateRegex = Regex("\\b(\\d{1,2}[/.-]\\d{1,2}[/.-]\\d{2,4}|\\d{4}-\\d{1,2}-\\d{1,2})\\b")
        private val dateMatcher = Matcher { text ->
            dateRegex.findAll(text).map { TextMatch.Date(it.range.first, it.value, it.value) }.toList()
        }

        // An amount followed by its currency, such as "1,500.00 ETB" or "20 Birr".
        private val amountRegex = Regex("(?<![\\d.,])(\\d[\\d,]*(?:\\.\\d+)?) ?(ETB|Birr|birr|USD)\\b")
        private val amountMatcher = Matcher { text ->
            amountRegex.findAll(text)
                .map { TextMatch.Amount(it.range.first, it.value, it.groupValues[1], it.groupValues[2]) }
                .toList()
        }

        val matchers: List<Matcher> = listOf(phoneMatcher, emailMatcher, urlMatcher, codeMatcher, dateMatcher, amountMatcher)
    }
}
