/*
 * Converts HTTP bodies to and from objects with kotlinx Json. a reads the body text and decodes it
 * to the requested type, and c forwards to a. b encodes an object with a serializer found from its
 * runtime value and wraps the text with the given content type.
 */
package serialization

import d2.f_2
import app.http.content.b_2
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import p60.q_2
import q50.h_2
import v50.e_2

class JsonConverterFactory(private val json: Json = defaultJson) : e_2 {
    companion object {
        // Built with the same settings as defaultJson, but never read.
        private val unusedJson = Json {
            isLenient = false
            ignoreUnknownKeys = false
            allowSpecialFloatingPointValues = true
            useArrayPolymorphism = false
        }

        /**
         * Strict settings: unknown keys and lenient syntax fail decoding, while NaN and Infinity
         * are accepted.
         */
        val defaultJson = Json {
            isLenient = false
            ignoreUnknownKeys = false
            allowSpecialFloatingPointValues = true
            useArrayPolymorphism = false
        }
    }

    override fun a(type: l60.a_2, body: q_2): Any {
        val string = f_2.L(3, body, null)
        // A contextual serializer wins, then the full type, then the plain class.
        val deserializer = json.serializersModule.getContextual(type.type)
            ?: (type.b()?.let { serializer(it) } ?: type.type.serializer())
        // The !! turns a null decode result, for example a body of null, into a
        // NullPointerException.
        return json.decodeFromString(deserializer, string)!!
    }

    override fun b(data: Any, contentType: d60.d_2): e60.a_2 {
        val serializer = justAJsonSerializer(data, json.serializersModule)
        val encoded = json.encodeToString(serializer, data)
        return b_2(encoded, contentType)
    }

    override fun c(type: h_2, body: q_2): Any {
        return a(type, body)
    }

}
