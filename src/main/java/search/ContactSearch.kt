package search

import app.contacts.Contact
import app.contacts.SeparatedFields
import app.search.results.ContactWithSearchMatch
import app.search.results.SearchMatch
import optional.toOptional
import t80.u_2

class ContactSearch {
    companion object {
        fun searchContacts(query: String, contacts: List<Contact>): List<ContactWithSearchMatch> {
            // The query is lowercased and literal, and every field below is lowercased before
            // matching.
            val regex = query.lowercase().toRegex(RegexOption.LITERAL)
            return contacts
                .map { contact ->
                    val fullName = SeparatedFields.cleanField(contact.name).orEmpty()
                    val nameMatch = run {
                        // A contiguous hit in the whole name gives one match and skips the
                        // per-word pass.
                        val directMatch = regex.find(fullName.lowercase())
                        when {
                            directMatch != null -> listOf(
                                SearchMatch(
                                    value = fullName,
                                    start = directMatch.range.first,
                                    endInclusive = directMatch.range.last,
                                ),
                            )

                            else -> {
                                // The fallback splits the query on whitespace. For example, "jo
                                // sm" gives the literal patterns "jo" and "sm".
                                val wordRegexes = regex.pattern.lowercase().split("\\s+".toRegex())
                                    .map { Regex.fromLiteral(it) }
                                // Name parts are checked in the fixed order 1, 3, 2, 0, 4, and
                                // missing parts are dropped.
                                val nameParts = listOfNotNull(
                                    SeparatedFields.namePart(1, contact.name),
                                    SeparatedFields.namePart(3, contact.name),
                                    SeparatedFields.namePart(2, contact.name),
                                    SeparatedFields.namePart(0, contact.name),
                                    SeparatedFields.namePart(4, contact.name),
                                ).map { it.lowercase() }
                                wordRegexes
                                    .map { regex ->
                                        u_2.t0(
                                            nameParts
                                                .mapNotNull { namePart ->
                                                    if (regex.find(namePart) != null) {
                                                        // Offsets come from the full name, not from the part
                                                        // that matched. The !! throws if a word found in a
                                                        // part is absent from the full name.
                                                        regex.find(fullName.lowercase())!!.let {
                                                            SearchMatch(
                                                                value = fullName,
                                                                start = it.range.first,
                                                                endInclusive = it.range.last,
                                                            )
                                                        }
                                                    } else {
                                                        null
                                                    }
                                                },
                                        )
                                    }
                                    .let {
                                        // This is all-or-nothing: if any query word matches no
                                        // name part, the contact gets an empty name-match list.
                                        if (it.all { result -> result != null }) {
                                            it.filterNotNull()
                                        } else {
                                            emptyList()
                                        }
                                    }
                            }
                        }
                    }

                    // Contacts with no match in any field are still returned; the comparator only
                    // changes their order.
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
                                            // Offsets found in the lowercased email are applied to
                                            // the original value.
                                            SearchMatch(
                                                value = email.value,
                                                start = it.range.first,
                                                endInclusive = it.range.last,
                                            )
                                        }
                                }
                        ).firstOrNull().toOptional(),
                        addressMatch = (
                            contact.addresses
                                .mapNotNull { address ->
                                    regex.find(address.address.formatted.lowercase())
                                        ?.let {
                                            // Offsets found in the lowercased address are applied
                                            // to the original formatted text.
                                            SearchMatch(
                                                value = address.address.formatted,
                                                start = it.range.first,
                                                endInclusive = it.range.last,
                                            )
                                        }
                                }
                        ).firstOrNull().toOptional(),
                    )
                }
                .sortedWith(ContactMatchComparator())
        }
    }
}
