/*
 * Sealed base for sets of ColumnFieldBase fields, extending a_2; each subclass returns its members
 * from S().
 */
package app.contacts.fields

import android.support.v4.media.a_2

sealed class ContactFieldSet<T : ColumnFieldBase> : a_2()
