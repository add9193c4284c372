/*
 * Function object that, when invoked, hands the wrapped view model's email address to onClick.
 */
package app.contact.detail

import contact.ContactEmailViewModel

class EmailClickAction(
    private val onClick: (String) -> Unit,
    private val email: ContactEmailViewModel
) : () -> Unit {

    override fun invoke() {
        onClick(
            email.email
        )
    }
}
