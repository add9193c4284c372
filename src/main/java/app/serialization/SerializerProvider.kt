package app.serialization

import kotlinx.serialization.KSerializer

/**
 * Base for per-class contextual serializer factories. createSerializer gets the serializers of the
 * type arguments, and null means none is available.
 */
abstract class SerializerProvider {
    class ThrowingProvider : SerializerProvider() {
        override fun createSerializer(
            typeArgumentsSerializers: List<KSerializer<*>>
        ): KSerializer<*>? {
            // No provider function is held, so creating a serializer always fails.
            return null!!
        }
    }

    /**
     * Always yields null, whatever type arguments are given.
     */
    class ArgumentProvider : SerializerProvider() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
            return null
        }

        /**
         * All ArgumentProvider instances compare equal, regardless of identity.
         */
        override fun equals(other: Any?): Boolean = other is ArgumentProvider

        // All instances are equal, so they share one hash code.
        override fun hashCode(): Int = ArgumentProvider::class.hashCode()
    }

    abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?
}
