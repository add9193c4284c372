/*
 * Minimal contract for a platform-side record: only a numeric id.
 */
package app.sync

interface PlatformModel {
    val id: Long
}
