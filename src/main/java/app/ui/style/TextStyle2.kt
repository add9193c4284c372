package app.ui.style

/**
 * The package and card styles name the text style TextStyle2; it is the same UITextStyle.
 */
typealias TextStyle2 = UITextStyle
