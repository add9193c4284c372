/*
 * Holds character ranges of the terms and privacy links.
 */
package app.auth2

data class TOSPrivacyPolicyTextSections(
    val tosStart: Int,
    val tosEnd: Int,
    val ppStart: Int,
    val ppEnd: Int,
)
