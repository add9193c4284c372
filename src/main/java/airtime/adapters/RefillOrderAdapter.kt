package airtime.adapters

import airtime2.RefillOrder
import airtime.services.AirtimeUserRepository
import airtime.services.AirtimeUserRepositoryPort
import android.content.Context
import app.data.TwoWayMapper
import app.ephone.features.services.airtime.infrastructure.models.apiModels.RefillOrderAPIModel
import io.ktor.client.HttpClient

/**
 * The body is empty. context and httpClient are plain constructor parameters and are not stored as
 * properties.
 */
class RefillOrderAdapter(
    context: Context,
    httpClient: HttpClient,
    val airtimeUserRepository: AirtimeUserRepository,
    val mapper: TwoWayMapper<RefillOrderAPIModel, RefillOrder>
) : AirtimeUserRepositoryPort {
}
