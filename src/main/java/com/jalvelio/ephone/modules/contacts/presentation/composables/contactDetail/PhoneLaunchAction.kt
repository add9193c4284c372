/*
 * A no-argument callback that launches OpenTelePackageAction in scope with the shared contact
 * state and the phone number captured when the action was built. Invoke returns before that work
 * runs.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.MutableState
import app.contacts.Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PhoneLaunchAction(
    private val scope: CoroutineScope,
    private val contactState: MutableState<Contact?>,
    private val phoneNumber: String?
) : () -> Unit {
    override fun invoke() {
        // phoneNumber is fixed at construction; a null one is passed as "".
        scope.launch {
            OpenTelePackageAction(contactState, phoneNumber.orEmpty())
        }
    }
}
