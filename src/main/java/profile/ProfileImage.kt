package profile

/**
 * A profile's picture: a local content uri (a device contact's photo) or a remote url.
 */
sealed class ProfileImage {
    data class Uri(val uri: String) : ProfileImage()

    data class Url(val url: String) : ProfileImage()
}
