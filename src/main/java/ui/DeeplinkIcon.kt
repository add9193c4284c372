/*
 * Describes a service's link target as an in-app path with default parameters.
 */
package ui

sealed class DeeplinkIcon {

    data class InAppDeeplink(val path: String = "", val defaultParams: Map<String, Any> = emptyMap()) :
        DeeplinkIcon()
}
