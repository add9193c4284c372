package app.ui.style

/**
 * Theme roles resolve against the current scheme at composition; Custom holds a fixed colour.
 */
sealed class UIColor {

    object Primary : UIColor()

    object Secondary : UIColor()

    object Tertiary : UIColor()

    object Surface2 : UIColor()

    object Error : UIColor()

    object OnPrimary : UIColor()

    object OnSecondary : UIColor()

    object OnSurface : UIColor()

    object OnError : UIColor()

    object Disabled : UIColor()

    object Outline : UIColor()

    data class Custom(val value: Long = 0L) : UIColor()
}
