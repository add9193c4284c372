package app.contact.detail

import app.utils.CollectionUtils

/**
 * Each invocation forwards the stored number to CollectionUtils.process.
 */
class ContactNumberCoroutine(
    private val number: String,
) {
    suspend operator fun invoke() {
        CollectionUtils.process(
            number,
            "",
        )
    }
}
