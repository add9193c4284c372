/*
 * Holds one contact search result for display: its id, name, number, optional profile URI, the
 * matches found in each field, and the action to run when clicked.
 */
package app.calllog4

import app.search.results.SearchMatch

data class ContactSearchMatchViewModel(val id: String, val name : String,
                              val phoneNumber: String,
                              val profileURI: String?,
                              val nameMatches: List<SearchMatch>,
                              val phoneMatch: SearchMatch?,
                              val emailMatch: SearchMatch?,
                              val addressMatch: SearchMatch?,
                              val onClick: () -> Unit )
