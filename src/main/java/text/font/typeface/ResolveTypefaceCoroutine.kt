/*
 * Suspends while the wrapped DialerActionRowKt's load runs.
 */
package text.font.typeface

internal class ResolveTypefaceCoroutine(
    private val adapter: DialerActionRowKt
) {
    suspend fun resolve() { adapter.load() }
}
