package app.home2

import app.ephone.defaultsms.store.pelviVio.ComposeDestination

/**
 * Gives the text that identifies a destination: its number, or the number chosen for the contact.
 */
object ComposeItemTextSelector : (ComposeDestination) -> String {
    /**
     * The when has no else branch, so a new destination type will not compile until it is handled
     * here.
     */
    override fun invoke(item: ComposeDestination) = when (item) {
        is ComposeDestination.PhoneDestination -> item.phoneNumber
        is ComposeDestination.ContactDestination -> item.phoneNumber
    }
}
