/*
 * Column field keyed by a nullable column name whose type is always FieldType.Photo.
 */
package app.contacts.fields

import app.contacts.types.FieldType

data class PhotoField(override val columnName: String?) : TypedColumnField() {
    override val type: FieldType
        get() = FieldType.Photo
}
