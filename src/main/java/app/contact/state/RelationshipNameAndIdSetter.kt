/*
 * Function object that returns a copy of a relationship with the given name and id put in, leaving
 * its label unchanged.
 */
package app.contact.state

import app.ephone.core.valueObjects.Id

internal class RelationshipNameAndIdSetter(
    private val contactName: String,
    private val contactId: Id?,
) :
    (ContactRelationshipState) -> ContactRelationshipState {
    override fun invoke(relationship: ContactRelationshipState): ContactRelationshipState =
        relationship.copy(contactName = contactName, contactId = contactId)
}
