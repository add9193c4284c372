package app.lock.ui2

// Content type of each list item; no type is set.
class ProfileListIndexLambda(
    private val profiles: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        profiles[index]
        return null
    }
}
