/*
 * Describes overlay content; Visible holds the animation, texts and colors that createOverlay
 * applies to the views.
 */
package app.overlay.accessibility

sealed interface OverlayState {

    data class Visible(
        val animationResourceId: Int = 0,
        val title: String? = null,
        val description: String? = null,
        val backgroundColor: Int = 0,
        val titleColor: Int = 0,
        val descriptionColor: Int = 0
    ) : OverlayState
}
