/*
 * Forwards one state object to every observer in the list, in list order.
 */
package snapshot

class ObserverListInvoker(
    private val list: List<(Any) -> Unit>
) : Function1<Any, Unit> {
    override fun invoke(state: Any) {
        val size = list.size
        // If one observer throws, the observers after it are not called.
        for (index in 0 until size) {
            list[index].invoke(state)
        }
    }
}
