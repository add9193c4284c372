package app.contacts.rensanor

import app.search.results.SearchMatch
import contact.ContactItemViewModel

/**
 * selected sets both the avatar's label and its selected state.
 */
data class ContactPhoneSelectorListItemViewModel(
	val id: String,
	val name: String,
	val profileURI: String?,
	val phones: List<ContactItemViewModel>,
	val nameMatches: List<SearchMatch>,
	val phoneMatch: SearchMatch?,
	val selected: Boolean,
	val onClick: () -> Unit,
)
