package app.contact.detail

import dialer.Dialer

/**
 * Each invocation opens the SMS conversation with the stored number (Dialer.open).
 */
class ContactNumberCoroutine(
    private val number: String,
) {
    suspend operator fun invoke() {
        Dialer.open(
            number,
            "",
        )
    }
}
