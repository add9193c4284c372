/*
 * A function object that ignores its list of type-argument serializers and always returns null.
 */
package app.serialization

import kotlinx.serialization.KSerializer

class NullSerializerLambda : Function1<List<KSerializer<Any?>?>, KSerializer<Any?>?> {
    override fun invoke(it: List<KSerializer<Any?>?>): KSerializer<Any?>? = serializer

    val serializer: KSerializer<Any?>? = null
}
