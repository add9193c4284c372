/*
 * Sealed intermediate column-field type that bounds the element type of every contact field set.
 */
package app.contacts.fields

sealed class ColumnFieldBase : ColumnField()
