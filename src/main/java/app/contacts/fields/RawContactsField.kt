/*
 * Column of the raw-contacts table, holding its name and whether it is required.
 */
package app.contacts.fields

data class RawContactsField(
    override val columnName: String?,
    override val required: Boolean
) : ColumnField()
