/*
 * Describes one drop zone by an id, a label and its Shape.
 */
package dragdrop

import geometry.Shape

data class DropzoneState(
    val id: String,
    val label: String,
    val shape: Shape,
)
