package container

import app.state.BindingErrors

import beandef.BeanDefinition
import beandef.BeanFactory

import java.util.UUID.randomUUID

import kotlinx.coroutines.i0_2

import app.values.ValueHolder

/**
 * A container of bean factories registered under string mappings.
 */
class Container(val enabled: Boolean = false) {

    /**
     * The ID of the container instance
     */
    private val instanceId = randomUUID().toString()

    val types = HashSet<BeanDefinition<*>>()

    /**
     * The bean factories by mapping
     */
    val factories = HashMap<String, BeanFactory<*>>()

    val scopes = HashSet<ValueHolder>()

    val listeners = ArrayList<Any>()

    fun register(factory: BeanFactory<*>) {
        with(factory.beanDefinition) {
            // Registration never allows overriding, so a second factory under the same mapping is
            // reported.
            putFactory(i0_2.V(id, type, name), factory, false)
        }
    }

    // Fails on an already registered mapping unless overriding is allowed
    fun putFactory(mapping: String, factory: BeanFactory<*>, enabled: Boolean) {
        // With overriding allowed, put replaces whatever factory already sits under the mapping.
        when (!enabled && factories.containsKey(mapping)) {
            true -> BindingErrors.duplicateMapping(factory, mapping)
            else -> factories.put(mapping, factory)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Container

        // Equality rests only on the random instance ID, so separately created containers differ
        // despite identical contents.
        if (instanceId != other.instanceId) return false

        return true
    }

    /**
     * Hashes the same instance ID that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return instanceId.hashCode()
    }
}
