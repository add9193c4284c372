package data.mapper

import model.Entity

interface Resolvable<T : Entity> {
    val value: T

    object Resolver {
        // Returns the value, or null when it holds no data.
        fun <T : Entity> resolve(r: Resolvable<out T>): T? {
            // This reads value twice. In the mappers each read builds a new entity.
            return if (r.value.isEmpty()) null else r.value
        }
    }
}
