/*
 * Dispatches a category-selected event for the category given at construction, looking up the
 * store from Koin when the action runs.
 */
package activity.backhandler

import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents
import org.koin.core.context.GlobalContext
import prilezo.TelePackageCategory

/**
 * Selects the given package category in the store.
 */
class SelectCategoryAction(
    private val category: TelePackageCategory
) : () -> Unit {
    override fun invoke() {
        // The store is resolved again on every call, so Koin must be started and TelePackagesStore
        // registered before this runs; otherwise the lookup throws.
        val store = GlobalContext.get().get<TelePackagesStore>()
        store.dispatch(TelePackagesStoreEvents.CategorySelected(category))
    }
}
