/*
 * Holds everything one package card shows: three styled texts, a group label, the button's action
 * model, and image and background styles. imageUrl defaults to null, which means no image.
 */
package app.packagelist

import app.ui.style.Background
import app.ui.style.ImageStyle
import app.ui.style.TextStyle2

data class PackageItemViewModel(
    val title : String,
    val titleStyle : TextStyle2,
    val subtitle : String,
    val subtitleStyle : TextStyle2,
    val priceLabel : String,
    val priceLabelStyle : TextStyle2,
    val groupLabel : String,
    val actionModel : PackageItemActionModel,
    val imageUrl : String? = null,
    val imageStyle : ImageStyle,
    val backgroundStyle : Background
)
