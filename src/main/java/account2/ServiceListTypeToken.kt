package account2

import app.ephone.feature.account.domain.entities.Service
import com.google.gson.reflect.TypeToken

/**
 * The type of the services column: a JSON list of Service.
 */
class ServiceListTypeToken : TypeToken<List<Service>>()
