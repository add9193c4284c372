/*
 * Holds one social media link being edited: its type and URL.
 */
package app.contact

data class SocialMediaLinkEditorState(
    val type: String = "",
    val url: String = "",
) {
    override fun toString(): String =
        "ContactSocialMediaLinkEditorViewModel(type=$type, url=$url)"
}
