/*
 * Pairs the social media link rows with callbacks that address each link by its list position.
 */
package app.contact

data class ContactSocialMediaLinksEditorViewModel(
    val links: List<SocialMediaLinkEditorState>,
    val onAdd: () -> Unit,
    val onRemove: (Int) -> Unit,
    val onChangeType: (Int) -> Unit,
    val onChangeUrl: (Int, String) -> Unit,
)
