/*
 * Column field keyed by a nullable column name whose type is always FieldType.Address.
 */
package app.contacts.fields

import app.contacts.types.FieldType

data class AddressField(override val columnName: String?) : TypedColumnField() {
    override val type: FieldType
        get() = FieldType.Address
}
