package app.contact.detail

import contact.ContactServiceAccount

internal class UnsupportedTextAction(
    private val state: ContactServiceAccount,
) : Function0<Unit> {
    override fun invoke() {
        // Any other account type fails here with ClassCastException before reaching the
        // NullPointerException.
        state as ContactServiceAccount.ContactWalletAccountViewModel
        // This account has no text to copy, so the non-null check on it always fails.
        throw NullPointerException("text")
    }
}
