/*
 * Serialises a route param to JSON with the serializer for its class. It percent-encodes that JSON
 * with Uri.encode and returns it under the single key route-data, the key RouteParamParser reads
 * back.
 */
package navigation

import android.net.Uri

import app.ephone.navigation.models.RouteParam

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import kotlin.reflect.KClass

class RouteParamEncoder<T : RouteParam>(private val routeClass: KClass<T>) : (T) -> Map<String, String> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(param: T): Map<String, String> {
        return mapOf("route-data" to Uri.encode(Json.encodeToString(routeClass.serializer(), param)))
    }
}
