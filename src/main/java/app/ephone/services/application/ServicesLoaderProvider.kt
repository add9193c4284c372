/*
 * Resolves the ItemsLoader from Koin, with ServiceManagerEpic acting as the Koin component.
 */
package app.ephone.services.application

import org.koin.core.component.get
import vi.ItemsLoader

object ServicesLoaderProvider:()->ItemsLoader {
    override fun invoke(): ItemsLoader {
        with(ServiceManagerEpic) {
            return get()
        }
    }
}
