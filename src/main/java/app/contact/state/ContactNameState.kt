/*
 * Holds the editable parts of a contact's name and builds a readable name from them. displayName
 * joins the non-blank prefix, first, middle and last parts and adds the suffix after a comma.
 * fromNameParts goes the other way and splits a list of words into first, middle and last fields.
 */
package app.contact.state

data class ContactNameState(
    val prefix: String = "",
    val firstName: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val suffix: String = "",
    val fullName: String = "",
    val expanded: Boolean = false,
) {
    /**
     * Blank parts are dropped, so no double spaces appear: prefix "Dr", first "Ana", last "Lee"
     * and suffix "Jr" give "Dr Ana Lee, Jr". fullName and expanded play no part in the result.
     */
    val displayName: String
        get() = listOf(prefix, firstName, middleName, lastName)
            .filter { !it.isBlank() }
            .joinToString(separator = " ")
            .let {
                if (!suffix.isBlank()) {
                    "$it, $suffix"
                } else {
                    it
                }
            }

    companion object {
        val whitespaceRegex = """\s+""".toRegex()
        val nameSeparatorRegex = """(\s+|,)""".toRegex()

        // When the flag is set, the last part is taken as the last name; otherwise the last part is the middle name.
        fun fromNameParts(
            nameParts: List<String>,
            moreThanThreeNameParts: Boolean
        ): ContactNameState = nameParts
            .filter { !it.isBlank() }
            .let { partsList ->
                when (partsList.size) {
                    // Blank entries are removed before counting, so an all-blank list gives an
                    // empty state and ["Ana", " ", "Lee"] takes the two-part branch.
                    0 -> ContactNameState()
                    1 -> ContactNameState(
                        firstName = partsList[0].trim()
                    )

                    2 -> ContactNameState(
                        firstName = partsList[0].trim(),
                        lastName = if (moreThanThreeNameParts) partsList[1].trim() else "",
                        middleName = if (moreThanThreeNameParts) "" else partsList[1].trim(),
                    )

                    // Without the flag, the first two parts merge into the first name: "Ana Maria
                    // Lee" gives first "Ana Maria" and middle "Lee".
                    3 -> ContactNameState(
                        firstName = if (moreThanThreeNameParts) partsList[0].trim() else partsList.subList(
                            0,
                            2
                        ).joinToString(" ").trim(),
                        middleName = if (moreThanThreeNameParts) partsList[1].trim() else partsList[2].trim(),
                        lastName = if (moreThanThreeNameParts) partsList[2].trim() else "",
                    )

                    else -> {
                        val lastNameIndex = partsList.size - 1
                        // With the flag and four parts, middleIndex is 2, so "Ana Maria de Souza"
                        // gives first "Ana Maria", middle "de" and last "Souza". Without the flag,
                        // every part before the final one becomes the first name.
                        val middleIndex =
                            lastNameIndex - (if (moreThanThreeNameParts) 1 else 0)
                        ContactNameState(
                            firstName = partsList.subList(0, middleIndex).joinToString(" ").trim(),
                            middleName = partsList[middleIndex].trim(),
                            lastName = if (moreThanThreeNameParts) partsList[lastNameIndex].trim() else "",
                        )
                    }
                }
            }
    }
}
