/*
 * Serializable enum naming the two airtime-purchase tabs.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
enum class WalletBuyAirtimeTab{
    /**
     * Default in WalletBuyAirtimeRouteParam.
     */
    FOR_SELF,
    FOR_OTHERS
}
