/*
 * Deserializes a JSON string into SentTo using the Gson instance fetched from Koin on each call.
 */
package an

import app.ephone.wallet.core.domain.models.SentTo
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal object SentToJsonParser : KoinComponent {
    fun parseSentTo(data: String): SentTo {
        return get<Gson>().fromJson(data, SentTo::class.java)
    }

}
