package repositories

import com.jalvelio.ephone.modules.telecom.credit.domain.entities.Credit

/**
 * Source of the airtime credit offers shown on the credit page.
 */
interface CreditRepository {
    suspend fun load(): List<Credit>
}
