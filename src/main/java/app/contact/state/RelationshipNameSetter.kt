/*
 * Function object that returns a copy of a relationship with only its contact name replaced.
 */
package app.contact.state

internal class RelationshipNameSetter(private val contactName: String) :
    (ContactRelationshipState) -> ContactRelationshipState {
    override fun invoke(relationship: ContactRelationshipState): ContactRelationshipState =
        relationship.copy(contactName = contactName)
}
