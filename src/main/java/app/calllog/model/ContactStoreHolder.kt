package app.calllog.model

import app.ephone.contacts.core.store.ContactEntityStore
import org.koin.core.context.GlobalContext

/**
 * Holds the contact store resolved once from the global Koin context.
 */
object ContactStoreHolder {

    /**
     * Resolved on first access to this object, so Koin must be started before then.
     */
    val store: ContactEntityStore = GlobalContext.get().get()

}
