/*
 * Holds a contact's phonetic name parts and the flag for their expanded section.
 */
package app.contact.state

data class ContactPhoneticNameState(
    val expanded: Boolean = false,
    val firstNamePhonetic: String = "",
    val middleNamePhonetic: String = "",
    val lastNamePhonetic: String = "",
    val fullName: String = "",
) {
    /**
     * Joins the non-blank parts in last, middle, first order, so last "Lee" and first "Ana" give
     * "Lee Ana".
     */
    val phoneticFullName: String
        get() = listOf(lastNamePhonetic, middleNamePhonetic, firstNamePhonetic)
            .filter { !it.isBlank() }
            .joinToString(separator = " ")

    companion object {
        val whitespaceRegex = """\s+""".toRegex()
    }
}
