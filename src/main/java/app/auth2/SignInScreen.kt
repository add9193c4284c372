/*
 * Builds the sign-in page from a SignInPageUIModel and sends user actions to an
 * AccountSettingsController. The model supplies the description, phone number, country code, error
 * hint and requesting flag. Input and button events go through small callable adapter classes, not
 * inline lambdas, except for the app bar's action. Both the system back press and the app bar's
 * action call controller.onRefresh.
 */
package app.auth2

import account.controllers.AccountSettingsController
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.ContentAlpha
import androidx.compose.ui.draw.alpha
import app.account.ui2.AppBar
import app.account.ui2.PhoneInput
import app.prinevik.BackHandler
import app.ui.Localization
import app.auth2.SignInPageState.SignInPageUIModel
import com.google.accompanist.flowlayout.FlowRow

@Composable
fun SignInContent(
    model: SignInPageUIModel,
    controller: AccountSettingsController
){
    // The handler is always enabled, so this screen handles every back press itself and never
    // passes it on.
    BackHandler(true){
        controller.onRefresh()
    }
    // The app bar has an empty title; the page title is the large localized text in the body.
    Scaffold(
        topBar = { AppBar(
            Modifier.padding(12.dp, 16.dp),
            { controller.onRefresh() },
            title = ""
        )}
    ){
        // The padding comes after verticalScroll, so it insets the content inside the scroll area
        // instead of shrinking the area that scrolls.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp)){
            Text(
                Localization.localize("app.auth.sign_in_to_account"),
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.fillMaxWidth(1f)
            )
            Spacer(Modifier.height(10.dp))
            Text(
                model.signInDescription,
                fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth(1f).alpha(ContentAlpha.medium)
            )
            Spacer(Modifier.height(30.dp))
            // The model's phoneNumberError is given to PhoneInput as its hint, and typed numbers
            // reach the controller through PhoneNumberChangedAdapter.
            PhoneInput(
                phoneNumber = model.phoneNumber,
                countryCode = model.countryCode,
                hint = model.phoneNumberError,
                filter = CountryFilter(model),
                onPhoneNumberChanged = PhoneNumberChangedAdapter(controller),
                onCountryChanged = CountryChangedReference(controller),
                onContinueRequested = ContinueRequestedReference(controller)
            )
            Spacer(Modifier.height(20.dp))
            // Disabled while model.isRequesting. Only this button is gated by that flag here.
            Button(ContinueRequestedFunction(controller), Modifier.fillMaxWidth(1f), !model.isRequesting){
                // ContinueButtonContent is built from the model and then invoked with the button's
                // RowScope.
                ContinueButtonContent(model)(this)
            }
            Spacer(Modifier.height(20.dp))
            // FlowRow lets the terms and privacy footer wrap onto more lines when it does not fit
            // the width.
            FlowRow(Modifier.fillMaxWidth(1f)){
                TermsPrivacyFooter(controller)
            }
        }
    }

}

/**
 * Keys are language_COUNTRY tags. Only en_US and am_ET have entries, each holding four Ints for
 * TOSPrivacyPolicyTextSections.
 */
val tosPrivacyPolicyTextSectionsByLanguage = mapOf(
    "en_US" to TOSPrivacyPolicyTextSections(
        32, 50, 118, 132
    ),
    "am_ET" to TOSPrivacyPolicyTextSections(
        14, 26, 39, 52
    )
)
