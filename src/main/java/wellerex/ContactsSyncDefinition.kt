/*
 * Builds ComposePageControllerImpl from the scope's contact store and compose event processor.
 */
package wellerex

import app.ephone.contacts.core.store.ContactEntityStore
import drataVik.ComposeStoreEventProcessor
import aa.ComposePageControllerImpl
import org.koin.core.definition.Definition

val ContactsSyncDefinition: Definition<ComposePageControllerImpl> = {
    val composeStore: ComposeStoreEventProcessor = get()
    val contactStore: ContactEntityStore = get()
    ComposePageControllerImpl(
        contactStore,
        composeStore,
    )
}
