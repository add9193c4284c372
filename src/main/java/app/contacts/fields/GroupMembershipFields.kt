/*
 * Group-membership field set with one data1 column, returned by S(), and no required columns.
 */
package app.contacts.fields

class GroupMembershipFields : ContactFieldSet<GroupMembershipField>() {
    val groupMembership = GroupMembershipField()
    val allFields: Lazy<Set<GroupMembershipField>> = lazy { setOf(groupMembership) }
    val requiredFields = emptySet<GroupMembershipField>()

    override fun S(): Set<GroupMembershipField> {
        return allFields.value
    }
}
