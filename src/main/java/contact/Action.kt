/*
 * Pairs an ImageSource with a MIME type string and an id string.
 */
package contact

import app.prinevik.ImageSource

data class Action(
    val image: ImageSource,
    val mimeType: String,
    val id: String
)
