package app.contacts

import model.PhoneContact

object SeparatedFields {

    /**
     * Joins 5 fields into a single string with format: {}→{}→{}→{}→{}
     * A null field is written as "⌂".
     * @param field0 The first field
     * @param field1 The second field
     * @param field2 The third field
     * @param field3 The fourth field
     * @param field4 The fifth field
     * @return The joined string
     */
    fun joinFields(
        field0: String?,
        field1: String?,
        field2: String?,
        field3: String?,
        field4: String?,
    ): String {
        // A null field becomes "⌂", which fieldAt reads back as null. Values must not contain "→",
        // or every later field shifts.
        val escaped0 = field0 ?: "⌂"
        val escaped1 = field1 ?: "⌂"
        val escaped2 = field2 ?: "⌂"
        val escaped3 = field3 ?: "⌂"
        val escaped4 = field4 ?: "⌂"

        return buildString {
            append(escaped0)
            append("→")
            append(escaped1)
            append("→")
            append(escaped2)
            append("→")
            append(escaped3)
            append("→")
            append(escaped4)
        }
    }

    /**
     * Rebuilds the joined string, replacing the fourth and fifth fields where new values are given.
     */
    fun copyWith(escapedString: String, field3: String? = null, field4: String? = null): String =
        joinFields(
            fieldAt(0, escapedString),
            fieldAt(1, escapedString),
            fieldAt(2, escapedString),
            field3 ?: fieldAt(3, escapedString),
            field4 ?: fieldAt(4, escapedString),
        )

    /**
     * Extracts a field from the joined string by its index.
     * @param index The index of the field to extract (0-4)
     * @param escapedString The joined string containing all fields
     * @return The field value, or null if the index is out of range, the field is marked empty or it can't be parsed
     */
    fun fieldAt(index: Int, escapedString: String): String? {
        // No split limit, so extra separators produce extra parts. Example: "⌂→Ann→⌂→Lee→⌂" gives
        // null at index 0 and "Ann" (through lookup) at index 1.
        val parts = escapedString.split("→")
        return parts.getOrNull(index)
            .let { part -> if (part == "⌂") null else part } // Return null if explicitly marked
            .let { lookup(it) }
    }

    /**
     * Turns the joined string into readable text: separators become spaces and empty markers are dropped.
     * Blank results are converted to null.
     */
    fun cleanField(field: String): String? =
        field
            .replace("→", " ")
            .replace("⌂", "")
            .takeIf { it.isNotBlank() }

    /**
     * Same as [cleanField], returning an empty string instead of null.
     */
    fun cleanFieldOrEmpty(field: String): String = cleanField(field).orEmpty()

    /**
     * Returns null whenever PhoneContact.parse fails, so every field read or written through here
     * can come out null.
     */
    private fun lookup(text: String?) = PhoneContact.parse(text).getOrNull()?.value

    /**
     * Matches one whitespace run per hit, so a tab and spaces together count once.
     */
    val whitespaceRegex = Regex("\\s+")
    val whitespaceOrCommaRegex = Regex("(\\s+|,)")

    // Remove blank entries so they don't appear in later calculations.
    private fun List<String>.trimParts() = filter { it.isNotBlank() }

    /**
     * Utility to join name parts into a SeparatedFields string, filling the second to fourth fields.
     * @param nameParts The name parts to join; blank parts are ignored
     * @param useFirstAndLastName If true, the last part goes to the fourth field; otherwise the last part goes to the third field and the fourth stays empty
     * @return The joined string, the trimmed part if only one is left, or an empty string if none is left
     */
    fun joinParts(nameParts: List<String>, useFirstAndLastName: Boolean): String {
        // Blank parts are removed before counting, so ["Ann", " "] goes through the single-part
        // branch.
        val cleaned = nameParts.trimParts()
        return when (cleaned.size) {
            0 -> ""
            // A single part comes back trimmed as plain text, not in the separated format and not
            // passed through lookup.
            1 -> {
                cleaned.first()
                    .trim()
            }
            // Example: ["Ann", "Lee"] with the flag puts Ann in field 1 and Lee in field 3.
            // Without it, Lee goes to field 2.
            2 -> {
                val firstName = lookup(cleaned[0].trim())
                val secondName = if (useFirstAndLastName) lookup(cleaned[1].trim()) else null
                val thirdName = if (!useFirstAndLastName) lookup(cleaned[1].trim()) else null
                joinFields(null, firstName, thirdName, secondName, null)
            }
            3 -> {
                // With useFirstAndLastName: first part, middle part and last part each get their own field.
                // Without: the first 2 parts share a field and the last part gets the next one.
                val firstName= if (useFirstAndLastName) {
                    cleaned[0].trim()
                } else {
                    cleaned.subList(0, 2).joinToString(" ").trim()
                }
                // In the no-flag case the two joined parts are looked up as one value.
                val secondName = lookup(firstName)
                val thirdName = lookup(cleaned[if (useFirstAndLastName) 1 else 2].trim())
                val lastName = if (useFirstAndLastName) lookup(cleaned[2].trim()) else null
                joinFields(null, secondName, thirdName, lastName, null)
            }
            else -> {
                // With useFirstAndLastName: all but the last 2 parts share a field, then the second to last and the last part.
                // Without: all but the last part share a field, then the last part.
                val firstName= cleaned.subList(0, cleaned.size - 1 - if (useFirstAndLastName) 1 else 0).joinToString(" ").trim()
                // Example: ["A", "B", "C", "D"] with the flag gives "A B" in field 1, C in field 2
                // and D in field 3. Without it: "A B C" in field 1 and D in field 2.
                val secondName = lookup(firstName)
                val thirdName = lookup(cleaned[cleaned.size - 1 - if (useFirstAndLastName) 1 else 0].trim())
                val lastName = if (useFirstAndLastName) lookup(cleaned[cleaned.size - 1].trim()) else null
                joinFields(null, secondName, thirdName, lastName, null)
            }
        }
    }
}
