/*
 * Bundles the look of a card's action button with the callback it runs when clicked.
 */
package app.packagelist

import app.ui.style.UIColor
import app.ui.style.Radius
import app.ui.style.TextStyle2

data class PackageItemActionModel(
    val labelStyle : TextStyle2,
    val color : UIColor,
    val cornerRadius : Radius,
    val elevation : Float,
    val onAction : () -> Unit,
)
