/*
 * Parses a JSON string into a SentTo with Gson.
 */
package app.cache

import app.ephone.banking.core.domain.models.SentTo
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object SentToDeserializer : KoinComponent {

    fun parseSentTo(data: String): SentTo {
        // Gson is fetched from Koin on every call, so Koin must already be started.
        return get<Gson>().fromJson(data, SentTo::class.java)
    }
}
