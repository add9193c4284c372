/*
 * Relationship entries plus contact summaries; the section starts open whenever any relationship
 * is given.
 */
package app.contact.state

import contactstate.ContactSummary

data class ContactRelationshipsState(
    val relationships: List<ContactRelationshipState> = emptyList(),
    val contacts: List<ContactSummary> = emptyList(),
    val isOpened: Boolean = relationships.isNotEmpty(),
)
