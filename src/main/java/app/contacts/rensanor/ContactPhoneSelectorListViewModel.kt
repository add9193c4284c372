package app.contacts.rensanor

/**
 * A non-null discriminatingContact opens a dialog that gets onClearDiscriminatingContact.
 */
data class ContactPhoneSelectorListViewModel(
	val items: List<ContactPhoneSelectorListItemViewModel>,
	val discriminatingContact: ContactPhoneDiscriminatorViewModel?,
	val onClearDiscriminatingContact: () -> Unit,
)
