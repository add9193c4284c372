/*
 * Gathers the data-table field sets into one object and exposes their combined columns through
 * S(). Each nested set is created once, when the object initialises. The union is built on the
 * first S() call and cached by the Lazy, so later calls return the same set. The status fields are
 * held as a member but are not part of the union.
 */
package app.contacts.fields

object DataColumns : ContactFieldSet<ColumnFieldBase>() {
    val email = EmailFields()
    val nickname = NicknameFields()
    val id = SimpleDataField("_id")
    val organization = OrganizationFields()
    val website = WebsiteFields()
    val groupMembership = GroupMembershipFields()
    val relation = RelationFields()
    val isPrimary = SimpleDataField("is_primary")
    val isSuperPrimary = SimpleDataField("is_super_primary")
    val mimeType = SimpleDataField("mimetype")
    val im = ImFields()
    val sipAddress = SipAddressFields()
    val event = EventFields()
    val note = NoteFields()
    val name = NameFields()
    val photo = PhotoFields()
    val postalAddress = PostalAddressFields()
    val extension = ExtensionFields()
    val membership = MembershipFields()
    val externalId = ExternalIdFields()
    val contactStatus = ContactStatusFields
    /**
     * LinkedHashSet keeps insertion order, so S() lists columns set by set in this order, with the
     * plain _id, is_primary, is_super_primary and mimetype columns placed between the sets; any
     * element equal to one already added is skipped.
     */
    val allFields: Lazy<Set<ColumnFieldBase>> = lazy { LinkedHashSet<ColumnFieldBase>().apply {
        addAll(email.S())
        addAll(nickname.S())
        add(id)
        addAll(organization.S())
        addAll(website.S())
        addAll(groupMembership.S())
        addAll(relation.S())
        add(isPrimary)
        add(isSuperPrimary)
        add(mimeType)
        addAll(im.S())
        addAll(sipAddress.S())
        addAll(event.S())
        addAll(note.S())
        addAll(name.S())
        addAll(photo.S())
        addAll(postalAddress.S())
        addAll(extension.S())
        addAll(membership.S())
        addAll(externalId.S())
    } }

    /**
     * The first read of value runs the builder above, once, under Lazy's default synchronised
     * mode, and later reads reuse the result.
     */
    override fun S(): Set<ColumnFieldBase> {
        return allFields.value
    }

    init {
        lazy { LinkedHashSet<ColumnFieldBase>().apply {
            addAll(email.requiredFields.value)
            addAll(nickname.requiredFields)
            addAll(organization.requiredFields.value)
            addAll(website.requiredFields)
            addAll(groupMembership.requiredFields)
            addAll(relation.requiredFields.value)
            addAll(im.requiredFields.value)
            addAll(sipAddress.requiredFields.value)
            addAll(event.requiredFields.value)
            addAll(note.requiredFields.value)
            addAll(name.requiredFields.value)
            addAll(photo.requiredFields)
            addAll(postalAddress.requiredFields)
            addAll(extension.requiredFields)
            addAll(membership.requiredFields)
            addAll(externalId.requiredFields)
        }.toSet() }
    }
}
