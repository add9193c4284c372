/*
 * Stands in for the invite API with fixed data and artificial latency: the stat call waits five
 * seconds and returns one constant model with three invitees, sending an invite waits ten seconds,
 * and reporting a found referral returns at once. No method reads its arguments, so every account
 * gets the same stats.
 */
package invites.mock

import app.ephone.invites.core.domain.model.PartialInviteeAccount
import app.ephone.invites.infrastructure.datasource.InviteAPIDatasource
import app.ephone.invites.infrastructure.models.ReferralFoundRequestBody
import app.ephone.invites.infrastructure.models.SendInviteRequestBody
import app.ephone.invites.infrastructure.models.StatAPIModel
import kotlinx.coroutines.delay

class InviteAPIDatasourceMock : InviteAPIDatasource {

    override suspend fun getInviteStatForAccount(accountId: String): StatAPIModel {
        // delay suspends without blocking the thread, so callers see a five-second loading period
        // and can cancel during it.
        delay(5000)
        return StatAPIModel(
            100,
            154,
            1000.0,
            listOf(
                PartialInviteeAccount(
                    "id0",
                    "Jane",
                    "Doe",
                    null,
                ),
                PartialInviteeAccount(
                    "id1",
                    "John",
                    "Roe",
                    null,
                ),
                PartialInviteeAccount(
                    "id2",
                    "Someone",
                    "Someone",
                    null,
                )
            )
        )
    }

    override suspend fun sendInvite(body: SendInviteRequestBody) {
        delay(10000)
    }

    override suspend fun installReferralFound(body: ReferralFoundRequestBody) {
    }
}
