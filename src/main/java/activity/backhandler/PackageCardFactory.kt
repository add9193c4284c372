/*
 * Maps a TelePackage to a list-item view model, taking every visual setting from one shared
 * default style and attaching a tap action that reports the opened package to the store.
 */
package activity.backhandler

import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents
import app.ui.style.Background
import app.ui.style.UIColor
import app.ui.style.Radius
import app.ui.style.TextStyle2
import app.packagelist.PackageItemActionModel
import app.packagelist.PackageItemViewModel
import org.koin.core.context.GlobalContext
import prilezo.TelePackage
import prilezo.TelePackageStyle

/**
 * Builds the list item models for packages.
 */
object PackageCardFactory {

    /**
     * Default style of a package card.
     */
    val defaultCardStyle = TelePackageStyle(
        backgroundStyle = Background.PlainColor(
            color = UIColor.Outline,
            radius = Radius.Absolute(16f, 16f, 16f, 16f)
        ),
        titleStyle = TextStyle2(fontSize = 24f, weight = 500),
        subtitleStyle = TextStyle2(fontSize = 14f, alpha = 0.5f),
        priceLabelStyle = TextStyle2(weight = 500),
        actionStyle = TelePackageStyle.ActionStyle(
            cornerRadius = Radius.Percentage(50, 50, 50, 50)
        )
    )

    /**
     * Creates the list item model for a package.
     */
    fun createPackageCard(telePackage: TelePackage): PackageItemViewModel {
        // Labels and price come from the package, and all styling comes from defaultCardStyle, so
        // every card looks the same. For example, a duration named Weekly and a category named
        // Data give the subtitle "Weekly Data Package", and Weekly is also the groupLabel, so
        // cards that share a duration name share a group. onAction finds TelePackagesStore in
        // Koin's GlobalContext only when the card is tapped, so Koin must be started, with the
        // store registered, before any tap; otherwise the lookup throws.
        return PackageItemViewModel(
            title = telePackage.amountLabels,
            titleStyle = defaultCardStyle.titleStyle,
            subtitle = "${telePackage.duration.name} ${telePackage.category.name} Package",
            subtitleStyle = defaultCardStyle.subtitleStyle,
            priceLabel = telePackage.displayPrice,
            priceLabelStyle = defaultCardStyle.priceLabelStyle,
            groupLabel = telePackage.duration.name,
            actionModel = PackageItemActionModel(
                labelStyle = defaultCardStyle.actionStyle.labelStyle,
                color = defaultCardStyle.actionStyle.color,
                cornerRadius = defaultCardStyle.actionStyle.cornerRadius,
                elevation = defaultCardStyle.actionStyle.elevation,
                onAction = {
                    val store = GlobalContext.get().get<TelePackagesStore>()
                    store.dispatch(TelePackagesStoreEvents.PackageOpened(telePackage))
                }
            ),
            imageStyle = defaultCardStyle.imageStyle,
            backgroundStyle = defaultCardStyle.backgroundStyle
        )
    }
}
