/*
 * Exposes the keys of an AnalyticsServiceImpl map as a live MutableSet. Every read and write is
 * forwarded to that map, so changes made through the set show up in the map, and the reverse. Bulk
 * operations first ask the map to check that it is mutable. They then reuse the AbstractMutableSet
 * defaults, which loop over add, remove and the map's own iterator.
 */
package app.immutable

import java.io.NotSerializableException
import java.io.Serializable

class MapKeySet<E>(private val map: AnalyticsServiceImpl<E, *>) : AbstractMutableSet<E>(), Serializable {
    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        // Serialization is allowed only once the map is read-only. The set is then written as a
        // DialerActionRowKt built from 1 and this set.
        if (!map.isReadOnly) throw NotSerializableException("The set cannot be serialized while it is being built.")
        return DialerActionRowKt(1, this)
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun add(element: E): Boolean {

        val index: Int = map.addKey(element)
        // Reports true only when addKey returns a non-negative index, and false for a negative
        // one.
        return if (index >= 0) true else false
    }

    override fun addAll(elements: Collection<E>): Boolean {

        // The check runs up front so that an empty argument still fails on a read-only map,
        // because the default loop would never reach add.
        map.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        map.clear()
    }

    override val size: Int get() = map.size

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return AnalyticsServiceImpl.MuteRoutine<E>(map)
    }

    override fun remove(element: E): Boolean {
        // The mutability check comes before the lookup, so it runs even when the element is
        // absent.
        map.checkIsMutable()
        val index: Int = map.indexOf(element)
        val result = if (index >= 0) {
            map.removeKeyAt(index)
            true
        } else false
        return result
    }

    override fun removeAll(elements: Collection<E>): Boolean {

        map.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {

        map.checkIsMutable()
        return super.retainAll(elements)
    }
}
