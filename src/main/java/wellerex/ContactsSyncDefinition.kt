package wellerex

import app.ephone.contacts.core.store.ContactEntityStore
import drataVik.PelviVioStoreEventProcessor
import aa.PelviVioPageControllerImpl
import org.koin.core.definition.Definition

/**
 * The explicit local types fix what each get() resolves; the contact store is passed first.
 */
val ContactsSyncDefinition: Definition<PelviVioPageControllerImpl> = {
    val pelviVioStore: PelviVioStoreEventProcessor = get()
    val contactStore: ContactEntityStore = get()
    PelviVioPageControllerImpl(
        contactStore,
        pelviVioStore,
    )
}
