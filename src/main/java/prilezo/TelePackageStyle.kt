package prilezo

import app.ephone.core.valueObjects.Id
import app.ui.style.Background
import app.ui.style.UIColor
import app.ui.style.ImageStyle
import app.ui.style.Radius
import app.ui.style.TextStyle2

class TelePackageStyle
    (val backgroundStyle: Background,
     val titleStyle: TextStyle2,
     val subtitleStyle: TextStyle2,
     val priceLabelStyle: TextStyle2,
     val actionStyle: ActionStyle) {
    // Each instance gets a fresh Id, so two styles built from identical arguments are never equal.
    val id: Id = Id.generate()
    val name: String = "Default"
    val imageStyle: ImageStyle = ImageStyle()

    // Written by hand because data-class members would cover only constructor parameters and leave
    // out id, name and imageStyle. Keep equals, hashCode and toString in step when adding fields.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelePackageStyle) return false
        return id == other.id &&
            name == other.name &&
            backgroundStyle == other.backgroundStyle &&
            titleStyle == other.titleStyle &&
            subtitleStyle == other.subtitleStyle &&
            priceLabelStyle == other.priceLabelStyle &&
            imageStyle == other.imageStyle &&
            actionStyle == other.actionStyle
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + backgroundStyle.hashCode()
        result = 31 * result + titleStyle.hashCode()
        result = 31 * result + subtitleStyle.hashCode()
        result = 31 * result + priceLabelStyle.hashCode()
        result = 31 * result + imageStyle.hashCode()
        result = 31 * result + actionStyle.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrileZoStyle(id=$id, name=$name, backgroundStyle=$backgroundStyle, titleStyle=$titleStyle, subtitleStyle=$subtitleStyle, priceLabelStyle=$priceLabelStyle, imageStyle=$imageStyle, actionStyle=$actionStyle)"
    }

    // Equality also covers elevation, which is fixed at 0f and is not a constructor parameter.
    class ActionStyle(
        val labelStyle: TextStyle2 = TextStyle2(),
        val giftModeLabelStyle: TextStyle2 = TextStyle2(),
        val color: UIColor = UIColor.OnSecondary,
        val cornerRadius: Radius = Radius.Absolute(0f,0f,0f,0f)
    ){
        val elevation: Float = 0f

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionStyle) return false
            // compareTo on elevation makes NaN equal NaN and 0f differ from -0f, matching
            // Float.hashCode.
            return labelStyle == other.labelStyle &&
                giftModeLabelStyle == other.giftModeLabelStyle &&
                color == other.color &&
                cornerRadius == other.cornerRadius &&
                elevation.compareTo(other.elevation) == 0
        }

        override fun hashCode(): Int {
            var result = labelStyle.hashCode()
            result = 31 * result + giftModeLabelStyle.hashCode()
            result = 31 * result + color.hashCode()
            result = 31 * result + cornerRadius.hashCode()
            result = 31 * result + elevation.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionStyle(labelStyle=$labelStyle, giftModeLabelStyle=$giftModeLabelStyle, color=$color, cornerRadius=$cornerRadius, elevation=$elevation)"
        }
    }

    // Empty, but extension members can be declared on TelePackageStyle.Companion.
    companion object
}
