/*
 * Same adapter shape: applies mapper to the list element at index.
 */
package app.home2

class IndexNullMapper<S : Any>(
    private val list: List<S>,
    private val mapper: (S) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(list[index])
    }
}
