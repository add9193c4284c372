/*
 * Answers StringValues queries from one map of names to value lists, which LazyValuesMap builds on
 * first use. Each accessor reads valuesMap, so whichever accessor runs first triggers the copy.
 */
package app.stringvalues

import java.util.Collections

open class StringValuesImpl(
    values: Map<String, List<String>>,
) : StringValues {
    /**
     * This is a non-open val fixed to true, so LazyValuesMap always takes its CaseInsensitiveMap
     * branch.
     */
    val caseInsensitive: Boolean = true
    private val lazyValues by lazy(LazyValuesMap(this, values))

    override val caseInsensitiveKey: Boolean
        get() = caseInsensitive

    val valuesMap: Map<String, List<String>>
        get() = lazyValues

    override fun entries(): Set<Map.Entry<String, List<String>>> = Collections.unmodifiableSet(valuesMap.entries)

    override fun names(): Set<String> = Collections.unmodifiableSet(valuesMap.keys)

    override fun isEmpty(): Boolean = valuesMap.isEmpty()

    /**
     * Returns null both for a missing name and for a name mapped to an empty list.
     */
    override fun get2(name: String): String? = valuesMap[name]?.firstOrNull()

    override fun forEach(body: (String, List<String>) -> Unit) {
        valuesMap.forEach { (key, value) -> body(key, value) }
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is StringValues -> false
        else -> caseInsensitive == other.caseInsensitiveKey && entries() == other.entries()
    }

    override fun hashCode(): Int {
        // For true, Boolean.hashCode is 1231, so result starts at 31 * 1231 = 38161 before the
        // entry hash is mixed in.
        var result = 31 * caseInsensitive.hashCode()
        result = 31 * result + entries().hashCode()
        return result
    }
}
