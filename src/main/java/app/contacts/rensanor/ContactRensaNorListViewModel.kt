package app.contacts.rensanor

/**
 * A non-null discriminatingContact opens a dialog that gets onClearDiscriminatingContact.
 */
data class ContactRensaNorListViewModel(
	val items: List<ContactRensaNorListItemViewModel>,
	val discriminatingContact: ContactPhoneDiscriminatorViewModel?,
	val onClearDiscriminatingContact: () -> Unit,
)
