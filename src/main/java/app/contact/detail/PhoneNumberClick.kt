/*
 * Passes the phone item's value to onClick. The value is read when invoke runs, not when the
 * object is built.
 */
package app.contact.detail

import contact.ContactItemViewModel

class PhoneNumberClick(
    private val onClick: (number: String) -> Unit,
    private val phoneItem: ContactItemViewModel,
) {
    operator fun invoke() {
        val number = phoneItem.value
        onClick(number)
    }
}
