/*
 * Scores each contact against a query by name, first matching phone, first matching email and
 * first matching address, and returns all contacts ordered by score. The lowercased query is a
 * literal regex. A name is tried first as a whole and then word by word across the separated name
 * fields. Each match reports the original text with inclusive start and end offsets taken from the
 * lowercased text.
 */
package search

import app.contacts.Contact
import app.contacts.SeparatedFields
import app.search.results.ContactWithSearchMatch
import app.search.results.SearchMatch
import optional.toOptional

class ContactSearch {
        fun searchContacts(query: String, contacts: List<Contact>): List<ContactWithSearchMatch> {
            val regex = query.lowercase().toRegex(RegexOption.LITERAL)
            return contacts
                .map { contact ->
                    val fullName = SeparatedFields.cleanField(contact.name).orEmpty()
                    // nameMatch is a list: one entry for a whole-name hit, one per query word for
                    // a word-wise hit, or empty.
                    val nameMatch = run {
                        // An empty query matches any string at offset 0 with range 0..-1, so it
                        // always takes the first branch.
                        val directMatch = regex.find(fullName.lowercase())
                        when {
                            directMatch != null -> listOf(
                                SearchMatch(
                                    matched = fullName,
                                    matchStartsAt = directMatch.range.first,
                                    matchEndsAt = directMatch.range.last,
                                ),
                            )

                            else -> {
                                // Because the regex is literal, regex.pattern is the lowercased
                                // query text itself. Splitting it on whitespace gives one literal
                                // regex per word, so "ann lee" gives "ann" and "lee". A leading
                                // space yields an empty first word that matches anything.
                                val wordRegexes = regex.pattern.lowercase().split("\\s+".toRegex())
                                    .map { Regex.fromLiteral(it) }
                                // Name fields are read in the order 1, 3, 2, 0, 4, and absent
                                // fields are dropped. The order does not change the result,
                                // because each hit below is located in fullName, not in the name
                                // part.
                                val nameParts = listOfNotNull(
                                    SeparatedFields.fieldAt(1, contact.name),
                                    SeparatedFields.fieldAt(3, contact.name),
                                    SeparatedFields.fieldAt(2, contact.name),
                                    SeparatedFields.fieldAt(0, contact.name),
                                    SeparatedFields.fieldAt(4, contact.name),
                                ).map { it.lowercase() }
                                // The lambda parameter regex below is the single-word regex, which
                                // shadows the query regex. A word counts when any name part
                                // contains it. Its match is then its first occurrence in the
                                // lowercased fullName, so firstOrNull only decides hit or miss.
                                wordRegexes
                                    .map { regex ->
                                        (
                                            nameParts
                                                .mapNotNull { namePart ->
                                                    if (regex.find(namePart) != null) {
                                                        regex.find(fullName.lowercase())!!.let {
                                                            SearchMatch(
                                                                matched = fullName,
                                                                matchStartsAt = it.range.first,
                                                                matchEndsAt = it.range.last,
                                                            )
                                                        }
                                                    } else {
                                                        null
                                                    }
                                                }
                                        ).firstOrNull()
                                    }
                                    .let {
                                        // Matches are kept only when every word hit. For example,
                                        // fullName "Ann Marie Lee" with query "ann lee", both
                                        // words being in name fields, gives 0..2 and 10..12. If
                                        // any word misses, as "bob" would in "ann bob", the result
                                        // is an empty list.
                                        if (it.all { result -> result != null }) {
                                            it.filterNotNull()
                                        } else {
                                            emptyList()
                                        }
                                    }
                            }
                        }
                    }

                    // Phone, email and address each keep only the first entry in list order that
                    // matches, wrapped as an optional. Unlike the word-wise name search, phones
                    // use the whole query regex.
                    ContactWithSearchMatch(
                        value = contact,
                        nameMatches = nameMatch,
                        phoneMatch = (
                            contact.phones
                                .mapNotNull { phone ->
                                    PhoneNumberMatcher.matchPhoneNumber(phone.value, regex)
                                }
                        ).firstOrNull().toOptional(),
                        emailMatch = (
                            contact.emails
                                .mapNotNull { email ->
                                    regex.find(email.value.lowercase())
                                        ?.let {
                                            SearchMatch(
                                                matched = email.value,
                                                matchStartsAt = it.range.first,
                                                matchEndsAt = it.range.last,
                                            )
                                        }
                                }
                        ).firstOrNull().toOptional(),
                        addressMatch = (
                            contact.addresses
                                .mapNotNull { address ->
                                    regex.find(address.address.toDisplayString().lowercase())
                                        ?.let {
                                            // The address's display string is used twice:
                                            // lowercased for searching, and unchanged as the
                                            // reported text.
                                            SearchMatch(
                                                matched = address.address.toDisplayString(),
                                                matchStartsAt = it.range.first,
                                                matchEndsAt = it.range.last,
                                            )
                                        }
                                }
                        ).firstOrNull().toOptional(),
                    )
                }
                .sortedWith(ContactMatchComparator())
        }
}
