package app.contact.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.ephone.contacts.core.store.list.DeleteSelectedEffect
import contactpage.ContactPageStore
import org.koin.androidx.compose.get

object ContactPageEffects {
    /**
     * Adds the page's effect (the delete of the confirmed selection) to the store while the contacts
     * screen is shown, and removes that same instance when the screen leaves.
     */
    @Composable
    fun Register(store: ContactPageStore, effect: DeleteSelectedEffect = get()) {
        DisposableEffect(store, effect) {
            store.addMiddleware(effect)
            onDispose { store.removeMiddleware(effect) }
        }
    }
}
