/*
 * Suspending contract that loads service definitions, returning either a ServiceLoadError or the
 * list.
 */
package vi

import ui.ServiceDefinition

interface ItemsLoader {
    suspend fun fetchItems() : result.Result<ServiceLoadError, List<ServiceDefinition>>
}
