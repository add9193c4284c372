/*
 * Iterates a TogglePinRoutine list in both directions and edits it through add, set and remove.
 * The field index holds the position of the element last passed, starting one before startIndex.
 * Every call first compares list.modCount with the count recorded at creation or after this
 * iterator's own last edit, and throws ConcurrentModificationException if they differ.
 */
package snapshot

import java.util.ConcurrentModificationException

class SnapshotStateListIterator<T>(
    val list: TogglePinRoutine<T>,
    startIndex: Int
) : MutableListIterator<T> {
    var index: Int
    var expectedModCount: Int

    init {
        // With startIndex 0, index is -1, so next() returns element 0 and hasPrevious() is false.
        index = startIndex - 1
        expectedModCount = list.modCount
    }

    override fun hasNext(): Boolean = index < list.size - 1

    override fun next(): T {
        checkForComodification()
        EmailRepository.validateRange(index + 1, list.size)
        val element = list.get(index + 1)
        index++
        return element
    }

    override fun hasPrevious(): Boolean = index >= 0

    override fun previousIndex(): Int = index

    override fun nextIndex(): Int = index + 1

    override fun previous(): T {
        checkForComodification()
        // previous returns the element at index itself and then steps back, so right after next()
        // returns element 2, previous() returns element 2 again.
        EmailRepository.validateRange(index, list.size)
        val element = list.get(index)
        index--
        return element
    }

    override fun add(element: T) {
        checkForComodification()
        // Inserts after the current position and steps past the new element, so the next call to
        // next() returns the element that followed it.
        list.add(index + 1, element)
        index++
        expectedModCount = list.modCount
    }

    override fun set(element: T) {
        checkForComodification()
        // set and remove both act on the element at index.
        list.set(index, element)
        // Recording the new modCount keeps this iterator's own edits from failing its next
        // comodification check.
        expectedModCount = list.modCount
    }

    override fun remove() {
        checkForComodification()
        list.removeAt(index)
        index--
        expectedModCount = list.modCount
    }

    fun checkForComodification() {
        if (list.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }
}
