package calsatra

import androidx.compose.runtime.Composable
import app.ephone.navigation.routes.PrileZoPageRouteParam
import optional.Optional
import activity.backhandler.Contactable
import activity.backhandler.PackagePage

object PrileZoScreenSingletons {
	/**
	 * A non-null argument of any type other than PrileZoPageRouteParam makes the casts throw.
	 */
	val routeContentLambda: @Composable (Optional<PrileZoPageRouteParam>) -> Unit = {

        // A gift recipient is only passed on when the route argument carries a number
        val sheetArg = if (it.get() != null && (it.get() as PrileZoPageRouteParam?)?.giftForNumber != null) {
            // The empty-string fallback is never reached, because this branch requires a non-null
            // number.
            Contactable(
                number = (it.get() as PrileZoPageRouteParam?)?.giftForNumber ?: "",
                contactName = (it.get() as PrileZoPageRouteParam?)?.giftForContactName,
                profileImageURL = (it.get() as PrileZoPageRouteParam?)?.giftForContactProfileURL
            )
        } else {
            // Without a number, no Contactable is built and packagePage gets null.
            null
        }

        PackagePage.Stateful(
		 	contact = sheetArg,
		)
	}

}
