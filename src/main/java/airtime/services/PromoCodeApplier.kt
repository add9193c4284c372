/*
 * Applies a promo code to a signed-in account, yielding an ApplyPromoCodeResult or a
 * PromoCodeError that names the refusal.
 */
package airtime.services

import app.ephone.features.services.airtime.domain.ports.out.ApplyPromoCodeResult
import result.Result
import account.SignedInAccount as Account

interface PromoCodeApplier {
    suspend fun applyPromoCode(
        account: Account,
        code: String
    ): Result<PromoCodeError, ApplyPromoCodeResult>
}
