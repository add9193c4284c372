/*
 * Shows a modal dialog listing a contact's phone entries while the discriminator store holds an
 * Available state, and shows nothing while it is Idle. Dismissing the dialog sends Dismissed back
 * to the store.
 */
package app.contacts.rensanor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorEvents
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import app.ui.common.ModalDialog
import optional.Empty

object ContactPhoneDiscriminatorView {
    @Composable
    fun Content() {
        // remember keeps one mapped flow across recompositions; without it a new flow would be
        // built and collection restarted on each recomposition.
        val phoneDiscriminatorState = remember {
            ContactPhoneStateFlow(ContactItemDiscriminatorStore.Instance.stateFlow)
        }.collectAsState(initial = Empty)

        // Null until the first Loaded emission, because the initial value is Empty.
        val viewModel = phoneDiscriminatorState.value.getOrNull()

        if (viewModel != null) {
            ModalDialog.show(
                onDismiss = { ContactItemDiscriminatorStore.Instance.dispatch(ContactItemDiscriminatorEvents.Dismissed) },
                content = { ContactPhoneList(viewModel) }
            )
        }
    }
}
