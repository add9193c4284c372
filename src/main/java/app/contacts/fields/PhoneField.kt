/*
 * Column field keyed by a nullable column name whose type is always FieldType.Phone.
 */
package app.contacts.fields

import app.contacts.types.FieldType

data class PhoneField(override val columnName: String?) : TypedColumnField() {
    override val type: FieldType
        get() = FieldType.Phone
}
