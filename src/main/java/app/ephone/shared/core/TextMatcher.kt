/*
 * Matches text against the stored pattern and returns the named captures wrapped in Loaded on
 * success, or Empty otherwise. DIRECT mode returns no captures and REGEX mode returns one entry
 * per named group, while matches only asks whether a result is present.
 */
package app.ephone.shared.core

import kotlinx.serialization.Serializable
import bj.MatchMode
import optional.Empty
import optional.Loaded
import optional.Optional
import regex.NamedPattern
import java.util.regex.Pattern

@Serializable
data class TextMatcher(val type: MatchMode, val text: String) {

  fun match(content: String): Optional<Map<String, String?>> {
    return when (type) {
      // Both sides are compared with all whitespace removed
      MatchMode.DIRECT ->
        (text.replace(Regex("\\s"), "") to content.replace(Regex("\\s"), ""))
          .let {
            // For example, "a b" and "ab\n" match, because both become "ab".
            if (it.second == it.first) Loaded(emptyMap<String, String?>())
            else Empty
          }

      MatchMode.REGEX -> {
        // The pattern is compiled on every call, case-insensitively, and with DOTALL so that a dot
        // also spans newlines.
        NamedPattern(text, Pattern.CASE_INSENSITIVE or Pattern.DOTALL)
          .let { regex ->
            val matcher = regex.matcher(content)
            val groupNames = regex.groupNames()
            try {
              // matches() requires the whole content to match, not just a substring of it.
              if (matcher.matches()) {
                Loaded(
                  groupNames.associateWith {
                    // A named group that took no part in the match maps to null.
                    matcher.group(it)
                  }
                )
              } else {
                Empty
              }
            } catch (e: IndexOutOfBoundsException) {
              Empty
            }
          }
      }
    }
  }

  fun matches(text: String): Boolean {
    return match(text).isPresent()
  }
}
