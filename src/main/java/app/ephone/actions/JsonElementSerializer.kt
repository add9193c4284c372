package app.ephone.actions

import com.jalvelio.ephone.EPhoneApplication
import kotlinx.serialization.json.JsonElement
import java.lang.reflect.Type

class JsonElementSerializer(private val application: EPhoneApplication) :
    iy.m_2<JsonElement> {
    override fun a(
        src: iy.n_2?,
        typeOfSrc: Type,
        context: ly.p_2.a_2
    ): JsonElement {
        // The format is resolved from the application's container on every call.
        val format = dt.e_2.p(application).a(null, z90.a_2::class, null) as z90.a_2
        // A missing Gson element is read as an empty object
        val content = src?.toString() ?: "{}"
        // The Gson element's text is parsed into a kotlinx JsonElement.
        val parsed = format.d(z90.l_2.a_5, content)
        return parsed as JsonElement
    }
}
