/*
 * Lets a font-scale provider be stored in a coroutine context and looked up there, keyed by the
 * companion object.
 */
package app.compose.alignment

import kotlin.coroutines.CoroutineContext

interface Measurable : CoroutineContext.Element {
    fun getFontScale(): Float
    companion object: CoroutineContext.Key<Measurable>{
        const val DEFAULT_VALUE: Int = 0
    }
}
