/*
 * Pairs an action's label and path with its parameter class and an optional suspend handler.
 */
package app.action

import result.Result
import kotlin.reflect.KClass
import org.koin.core.component.KoinComponent

data class AppAction<T : ActionParam>(
    val label: String,

    val path: String,

    val paramClass: KClass<T>,

    val func: (suspend (
        param: T
    ) -> Result<AppActionType, BoxedContent>)?

) : KoinComponent {
    fun getFullUrl(): String {
        // No separator is inserted, so path must begin with its own slash.
        return "https://mobile-bank.example" + path
    }
}
