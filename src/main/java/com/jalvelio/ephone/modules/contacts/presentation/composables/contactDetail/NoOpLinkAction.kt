/*
 * A shared single-argument callback that ignores the given social media link and does nothing.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import contact.ContactSocialMediaLinkViewModel

public object NoOpLinkAction : (ContactSocialMediaLinkViewModel) -> Unit {
    override fun invoke(
        link: ContactSocialMediaLinkViewModel,
    ) {

    }
}
