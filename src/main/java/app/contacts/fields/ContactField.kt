/*
 * Sealed specialisation of ContactFieldSet that adds no members, for sets of ColumnFieldBase
 * elements.
 */
package app.contacts.fields

sealed class ContactField<T : ColumnFieldBase> : ContactFieldSet<T>()
