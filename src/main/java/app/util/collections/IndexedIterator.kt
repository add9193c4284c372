/*
 * Iterates a list by position from 0; calling next past the end fails in the list lookup.
 */
package app.util.collections

class IndexedIterator<T>(private val source: List<T>) : Iterator<T> {

    private var index: Int = 0
    override fun hasNext(): Boolean {
        return index < source.size
    }

    override fun next(): T {
        return source[index++]
    }
}
