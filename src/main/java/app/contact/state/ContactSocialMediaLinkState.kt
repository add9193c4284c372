/*
 * A contact's social media link as plain URL text with its platform.
 */
package app.contact.state

import app.contacts.SocialPlatform

data class ContactSocialMediaLinkState(
    val urlPlain: String,
    val type: SocialPlatform,
) {
    companion object
}
