package app.contact.detail

import contact.ContactAddressViewModel

/**
 * Click handler of an address row's open button: passes the address text to onSelect unchanged.
 */
internal class PhoneNumberSelectHandler(
    private val onSelect: (String) -> Unit,
    private val state: ContactAddressViewModel,
) : () -> Unit {
    override fun invoke() {
        onSelect(state.name)
    }
}
