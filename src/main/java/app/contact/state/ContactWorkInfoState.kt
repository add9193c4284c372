/*
 * Holds a contact's job title, company name and whether that section is open.
 */
package app.contact.state

data class ContactWorkInfoState(
    val jobTitle: String = "",
    val companyName: String = "",
    val isOpen: Boolean = false,
)
