package calsatra

import androidx.compose.runtime.Composable
import app.ephone.navigation.routes.TelePackagePageRouteParam
import optional.Optional
import activity.backhandler.Contactable
import activity.backhandler.PackagePage

object TelePackageScreenSingletons {
	/**
	 * A non-null argument of any type other than TelePackagePageRouteParam makes the casts throw.
	 */
	val routeContentLambda: @Composable (Optional<TelePackagePageRouteParam>) -> Unit = {

        // A gift recipient is only passed on when the route argument carries a number
        val sheetArg = if (it.get() != null && (it.get() as TelePackagePageRouteParam?)?.giftForNumber != null) {
            // The empty-string fallback is never reached, because this branch requires a non-null
            // number.
            Contactable(
                number = (it.get() as TelePackagePageRouteParam?)?.giftForNumber ?: "",
                contactName = (it.get() as TelePackagePageRouteParam?)?.giftForContactName,
                profileImageURL = (it.get() as TelePackagePageRouteParam?)?.giftForContactProfileURL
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
