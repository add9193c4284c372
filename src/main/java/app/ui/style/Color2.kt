package app.ui.style

/**
 * Theme roles resolve against the current scheme at composition; Custom holds a fixed colour.
 */
sealed class Color2 {

    object Primary : Color2()

    object Secondary : Color2()

    object Tertiary : Color2()

    object Surface2 : Color2()

    object Error : Color2()

    object OnPrimary : Color2()

    object OnSecondary : Color2()

    object OnSurface : Color2()

    object OnError : Color2()

    object Disabled : Color2()

    object Outline : Color2()

    data class Custom(val value: Long = 0L) : Color2()
}
