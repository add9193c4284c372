package app.contact.model2

/**
 * Where the contacts screens get their contacts from; ActivityContactSource is the one the contact
 * module hands out.
 */
interface ContactSource
