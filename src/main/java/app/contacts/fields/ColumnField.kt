/*
 * Root of the sealed column-field hierarchy: a nullable column name, not required unless a
 * subclass overrides it.
 */
package app.contacts.fields

sealed class ColumnField {
    open val required: Boolean get() = false
    abstract val columnName: String?
}
