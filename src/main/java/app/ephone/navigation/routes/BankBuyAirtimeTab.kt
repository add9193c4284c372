/*
 * Serializable enum selecting whether airtime is bought for oneself or for others.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
enum class BankBuyAirtimeTab {
    FOR_SELF,
    FOR_OTHERS
}
