/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

public object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
