/*
 * Answers kotlinx.serialization module lookups from lookup tables held as fields, and reports
 * those tables to a collector through dumpTo. Contextual lookups ask a per-class
 * SerializerProvider to build a serializer. Polymorphic lookups first try an exact registration
 * and then a per-base-class default function. Every table is the empty providers map cast to
 * another type, so as written each lookup returns null and dumpTo reports nothing.
 */
package app.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class SerialModuleImpl : SerializersModule() {
    /**
     * Maps a class to the provider that builds its contextual serializer from the serializers of
     * its type arguments.
     */
    val providers: Map<KClass<*>, SerializerProvider> =
        emptyMap()

    // All registries share the same empty map.
    val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>> =
        providers as Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>

    val polymorphicDefaultSerializers: Map<KClass<*>, (Nothing) -> SerializationStrategy<*>?> =
        polymorphicSerializers as Map<KClass<*>, (Nothing) -> SerializationStrategy<*>?>

    val polymorphicDeserializersByName: Map<KClass<*>, Map<String, KSerializer<*>>> =
        polymorphicDefaultSerializers as Map<KClass<*>, Map<String, KSerializer<*>>>

    val polymorphicDefaultDeserializers: Map<KClass<*>, (String) -> DeserializationStrategy<*>?> =
        polymorphicDeserializersByName as Map<KClass<*>, (String) -> DeserializationStrategy<*>?>

    override fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? {
        // The result is null when the class has no provider or the provider returns null.
        return providers[kClass]?.createSerializer(typeArgumentsSerializers) as? KSerializer<T>
    }

    override fun <T : Any> getPolymorphic(baseClass: KClass<in T>, value: T): SerializationStrategy<T>? {
        // A value that is not an instance of the base class gets null before any table is
        // consulted.
        if (!baseClass.java.isInstance(value)) {
            return null
        }
        // The lookup is keyed by the value's exact runtime class, so a subclass of a registered
        // subclass is not matched here.
        val registered = polymorphicSerializers[baseClass]?.get(value::class) as? SerializationStrategy<T>
        if (registered != null) {
            return registered
        }
        // The fallback is the base class's default function, called with the value itself. A
        // missing default yields null.
        return (polymorphicDefaultSerializers[baseClass] as? (T) -> SerializationStrategy<T>?)?.invoke(value)
    }

    override fun dumpTo(collector: SerializersModuleCollector) {
        // ArgumentProvider entries are reported with the class alone and ThrowingProvider entries
        // with an explicit null. Any other provider type is not reported at all.
        for ((kClass, provider) in providers) {
            if (provider is SerializerProvider.ArgumentProvider) {
                collector.contextual(kClass as KClass<Any>)
                continue
            }
            if (provider is SerializerProvider.ThrowingProvider) {
                collector.contextual(kClass as KClass<Any>, null)
            }
        }
        // Each base-class and subclass pair is reported separately, together with its serializer.
        for ((baseClass, classMap) in polymorphicSerializers) {
            for ((actualClass, serializer) in classMap) {
                collector.polymorphic(baseClass as KClass<Any>, actualClass as KClass<Any>, serializer as KSerializer<Any>)
            }
        }
        // The default serializer and default deserializer functions are reported per base class
        // after all explicit pairs.
        for ((baseClass, provider) in polymorphicDefaultSerializers) {
            collector.polymorphicDefaultSerializer(baseClass as KClass<Any>, provider as (Any) -> SerializationStrategy<Any>?)
        }
        for ((baseClass, provider) in polymorphicDefaultDeserializers) {
            collector.polymorphicDefaultDeserializer(baseClass as KClass<Any>, provider as (String?) -> DeserializationStrategy<Any>?)
        }
    }

    override fun <T : Any> getPolymorphic(baseClass: KClass<in T>, serializedClassName: String?): DeserializationStrategy<T>? {
        // The name may be null. A map without a null key then finds nothing, and the default
        // deserializer below still receives the null name.
        val registered = polymorphicDeserializersByName[baseClass]?.get(serializedClassName) as? KSerializer<T>
        if (registered != null) {
            return registered
        }
        return (polymorphicDefaultDeserializers[baseClass] as? (String?) -> DeserializationStrategy<T>?)?.invoke(serializedClassName)
    }
}
