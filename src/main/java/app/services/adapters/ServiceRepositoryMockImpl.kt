/*
 * Serves a hard-coded catalogue of five services, optionally narrowed and ordered by a stored
 * selection. fetchItems asks the SelectionStore for the saved ids. With none saved it returns
 * every default. Otherwise it keeps only the defaults whose id is in the saved set, in the set's
 * iteration order. defaultServices builds a fresh list on each call and also serves as the
 * fallback result.
 */
package app.services.adapters

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.CardGiftcard
import optional.Optional
import result.Result
import vi.ItemsLoader
import vi.SelectionStore
import vi.ServiceLoadError
import com.jalvelio.ephone.R
import ui.DeeplinkIcon
import ui.ServiceIcon as Icon
import ui.ServiceDefinition
import ui.ServiceUIInfo

class ServiceRepositoryMockImpl(private val serviceSetting: SelectionStore) : ItemsLoader {
    override suspend fun fetchItems(): Result<ServiceLoadError, List<ServiceDefinition>> {
        return serviceSetting.getSelected().let { emission ->
            when (emission) {
                is Optional.Empty -> {
                    // No setting saved yet: return the full defaults
                    defaultServices()
                }
                is Optional.Loaded -> {
                    // Setting exists (even if empty list); services follow the saved order
                    val serviceIds = emission.value
                    // Matching is by exact id string. For example, saved {"wallet", "old",
                    // "banking"} gives [wallet, banking], because "old" matches no default and
                    // mapNotNull drops it.
                    val defaults = defaultServices().value

                    if (defaults != null) {
                        // An empty saved set yields Success with an empty list, not the defaults;
                        // if two defaults ever shared an id, firstOrNull would pick the earlier
                        // one.
                        Result.Success(
                            serviceIds.mapNotNull { serviceId ->
                                defaults.firstOrNull { it.id == serviceId }
                            }
                        )
                    } else {
                        // If the defaults value is null, the whole default result is returned
                        // instead.
                        defaultServices()
                    }
                }
            }
        }
    }

    /**
     * Each entry's id is the key fetchItems compares saved ids against, so changing an id hides
     * that service for anyone whose stored selection holds the old one. Two entries reuse the
     * CreditCard vector, and only airtime uses a drawable resource. Appending emptyList leaves the
     * five entries unchanged.
     */
    fun defaultServices() = Result.Success(
        listOf(
            ServiceDefinition(
                id = "prileZo",
                name = "app.service.package",
                description = "Buy Packages from Ethio Telecom and save money",
                uiInfo = ServiceUIInfo(
                    icon = Icon.Vector(Icons.Filled.CardGiftcard),
                    backgroundColor = 0xFFFA6F19L
                ),
                link = DeeplinkIcon.InAppDeeplink("https://deeplink.example/services/prileZo")
            ),

            ServiceDefinition(
                id = "banking",
                name = "app.service.banking",
                description = "Manage your bank accounts",
                uiInfo = ServiceUIInfo(
                    icon = Icon.Vector(Icons.Filled.AttachMoney),
                    backgroundColor = 0xFFA500C7L
                ),
                link = DeeplinkIcon.InAppDeeplink("https://deeplink.example/services/bank")
            ),

            ServiceDefinition(
                id = "wallet",
                name = "app.service.wallet",
                description = "Manage Your Mobile Money Wallets",
                uiInfo = ServiceUIInfo(
                    icon = Icon.Vector(Icons.Filled.CreditCard),
                    backgroundColor = 0xFF00A6FBL
                ),
                link = DeeplinkIcon.InAppDeeplink("https://deeplink.example/services/wallet")
            ),

            ServiceDefinition(
                id = "airtime",
                name = "app.service.airtime",
                description = "Buy and sell airtime with discount!",
                uiInfo = ServiceUIInfo(
                    icon = Icon.Resource(R.drawable.airtime),
                    backgroundColor = 0xFF00C76BL
                ),
                link = DeeplinkIcon.InAppDeeplink("https://deeplink.example/services/airtime")
            ),

            ServiceDefinition(
                id = "creditService",
                name = "app.service.credit",
                description = "Get Credit From EthioTel",
                uiInfo = ServiceUIInfo(
                    icon = Icon.Vector(Icons.Filled.CreditCard),
                    backgroundColor = 0xFFFF0053L
                ),
                link = DeeplinkIcon.InAppDeeplink("https://deeplink.example/services/credit")
            )
        ) + emptyList<ServiceDefinition>()
    )
}
