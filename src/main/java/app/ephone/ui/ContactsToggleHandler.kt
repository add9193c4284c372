/*
 * Adapts a two-argument toggle callback to a Boolean-only one by always passing the contacts
 * source type.
 */
package app.ephone.ui

import app.permissions.SourceType

internal class ContactsToggleHandler(
    private val onContactsChanged: (Boolean, SourceType) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        onContactsChanged.invoke(enabled, SourceType.CONTACTS)
    }
}
