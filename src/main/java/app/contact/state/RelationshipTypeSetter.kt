/*
 * Function object that returns a copy of a relationship with only its label replaced, keeping the
 * name and id.
 */
package app.contact.state

import app.contacts.ContactLabel

internal class RelationshipTypeSetter(private val type: ContactLabel) :
    (ContactRelationshipState) -> ContactRelationshipState {
    override fun invoke(relationship: ContactRelationshipState): ContactRelationshipState =
        relationship.copy(type = type)
}
