/*
 * Builds the map that StringValuesImpl reads lazily. It copies the given values into a
 * CaseInsensitiveMap when the owner's caseInsensitive flag is set, and otherwise into a plain copy
 * made with toMap.
 */
package app.stringvalues

class LazyValuesMap(
    private val owner: StringValuesImpl,
    private val valuesMap: Map<String, List<String>>,
) : () -> Map<String, List<String>> {
    override fun invoke(): Map<String, List<String>> = if (owner.caseInsensitive) {
        CaseInsensitiveMap<List<String>>().apply {
            putAll(valuesMap)
        }
    } else {
        valuesMap.toMap()
    }
}
