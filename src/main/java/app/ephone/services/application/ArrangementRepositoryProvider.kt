/*
 * Resolves the SelectionStore from Koin, using ServiceManagerEpic as the Koin component.
 */
package app.ephone.services.application

import org.koin.core.component.get
import vi.SelectionStore

object ArrangementRepositoryProvider: () -> SelectionStore {
    override fun invoke(): SelectionStore {
        with(ServiceManagerEpic) {
            return get()
        }
    }
}
