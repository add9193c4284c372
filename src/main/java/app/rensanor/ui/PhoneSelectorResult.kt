package app.rensanor.ui

import app.contacts.Contact
import optional.Optional
import navigation.NavResult

/**
 * Optional lets a selection finish with no contact.
 */
data class PhoneSelectorResult(val contact: Optional<Contact>) : NavResult
