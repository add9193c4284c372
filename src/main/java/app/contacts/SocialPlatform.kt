/*
 * Names the social platform a contact link belongs to. It offers eight fixed singletons plus a
 * custom one that wraps a PhoneContact value, and each has a display name.
 */
package app.contacts

sealed class SocialPlatform {
    object FacebookPlatform : SocialPlatform()
    object TelegramPlatform : SocialPlatform()
    object InstagramPlatform : SocialPlatform()
    object TiktokPlatform : SocialPlatform()
    object TwitterPlatform : SocialPlatform()
    object LinkedInPlatform : SocialPlatform()
    object YoutubePlatform : SocialPlatform()
    object GithubPlatform : SocialPlatform()
    data class CustomPlatform(
        val label: PhoneContact
    ) : SocialPlatform() {
        override fun toString(): String = "Custom(label=$label)"
    }


    /**
     * The when is exhaustive over the sealed class, so adding a subclass fails compilation until
     * it gets a branch; the custom case returns its label's value.
     */
    fun platformName(): String {
        return when (this) {
            FacebookPlatform -> "Facebook"
            TelegramPlatform -> "Telegram"
            InstagramPlatform -> "Instagram"
            TiktokPlatform -> "Tiktok"
            TwitterPlatform -> "Twitter"
            LinkedInPlatform -> "LinkedIn"
            YoutubePlatform -> "Youtube"
            GithubPlatform -> "Github"
            is CustomPlatform -> this.label.value
        }
    }


    /**
     * Lists the eight fixed platforms in declaration order, leaving CustomPlatform out.
     */
    companion object PlatformFactory {
        fun values() = listOf(
            FacebookPlatform,
            TelegramPlatform,
            InstagramPlatform,
            TiktokPlatform,
            TwitterPlatform,
            LinkedInPlatform,
            YoutubePlatform,
            GithubPlatform,
        )
    }
}
