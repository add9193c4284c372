package app.contacts

/** A contact's full name, its parts joined in the SeparatedFields format. */
typealias ContactName = String

/** The readable name, or null when every part is empty (see SeparatedFields.cleanField). */
fun ContactName.cleanField(): String? = SeparatedFields.cleanField(this)

fun ContactName.cleanFieldOrEmpty(): String = SeparatedFields.cleanFieldOrEmpty(this)
