/*
 * Turns the phone login screen's AccountSettingsController callbacks into PhoneLoginEvents
 * dispatched to PhoneLoginStore, and opens web pages for a chosen language. Most callbacks
 * dispatch a single event, passing any text or country values straight into it. The two page
 * callbacks build a URL with the language code and go through openUrl, falling back to a plain
 * view intent if it throws. onRefresh is the only callback that also changes navigation.
 */
package account.controllers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import app.ephone.feature.account.state.phoneLogin.PhoneLoginStore
import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import app.ephone.navigation.state.NavigationStore

internal class PhoneLoginEventDispatcher(
    private val context: Context,
    private val phoneLoginStore: PhoneLoginStore
) :
    AccountSettingsController {
    /**
     * A single builder is kept per instance, and openUrl builds a fresh CustomTabsIntent from it
     * on each call.
     */
    private val customTabsHelper = CustomTabsIntent.Builder()

    override fun onNameChanged(phoneNumber: String) {
        phoneLoginStore.dispatch(PhoneLoginEvents.PhoneInputEvents.PhoneNumberChanged(phoneNumber = phoneNumber))
    }

    /**
     * The verification code argument is not used; this only forwards to onDeleteClicked, so it
     * dispatches VerifyStarted.
     */
    override fun onAddressChanged(verificationCode: String) {
        onDeleteClicked()
    }

    override fun onTitleChanged(verificationCode: String) {
        phoneLoginStore.dispatch(PhoneLoginEvents.SmsInputEvents.SmsCodeInputChanged(smsCode = verificationCode))
    }

    /**
     * True asks the SMS step to retry, and false asks the sign-in step to retry.
     */
    override fun onToggleChanged(phone: Boolean) {
        if (phone) {
            phoneLoginStore.dispatch(event = PhoneLoginEvents.SmsInputEvents.TryAgainRequested)
        } else {
            phoneLoginStore.dispatch(event = PhoneLoginEvents.SignInEvents.TryAgainRequested)
        }
    }

    override fun onSaveClicked() {
        phoneLoginStore.dispatch(event = PhoneLoginEvents.PhoneInputEvents.VerifyRequested)
    }

    override fun onBackClicked() {
        phoneLoginStore.dispatch(event = PhoneLoginEvents.SignInEvents.ExitRequested)
    }

    override fun onResetClicked() {
        phoneLoginStore.dispatch(PhoneLoginEvents.SwitchedToPhoneInput)
    }

    override fun onPairChanged(countryPhoneCode: String, countryCode: String) {
        phoneLoginStore.dispatch(
            PhoneLoginEvents.PhoneInputEvents.CountryCodeChanged(
                countryCode = countryCode,
                countryPhoneCode = countryPhoneCode
            )
        )
    }

    override fun onDeleteClicked() {
        phoneLoginStore.dispatch(PhoneLoginEvents.SmsInputEvents.VerifyStarted)
    }

    override fun onLanguageSelected(language: LanguageModel) {
        val url: String = "https://dialer.example/privacy.html?lang=${language.code}"
        // Any exception from openUrl falls back to a plain ACTION_VIEW intent for the same URL,
        // and NEW_TASK is set because context need not be an Activity.
        runCatching { openUrl(url) }.onFailure {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(i)
        }
    }

    override fun onDefaultLanguageSelected(language: LanguageModel) {
        val url: String = "https://dialer.example/toc.html?lang=${language.code}"
        // This uses the same fallback as onLanguageSelected, for the toc page with the language
        // code as the lang query parameter.
        runCatching { openUrl(url) }.onFailure {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(i)
        }
    }

    override fun onRefresh() {
        // This dispatches Reset first, then pops the current screen from the global
        // NavigationStore.
        phoneLoginStore.dispatch(event = PhoneLoginEvents.Reset)
        NavigationStore.popCurrent()
    }

    // Opens the url in a Chrome custom tab; getPackageInfo throws when Chrome is not installed.
    @Throws(PackageManager.NameNotFoundException::class)
    fun openUrl(url: String) {
        val builder = customTabsHelper.build()
        val customTabsIntent = builder
        val packageName: String = "com.android.chrome"
        val pm: PackageManager? = context.packageManager
        // A missing Chrome throws rather than returning null, so the else branch runs only when
        // packageManager is null.
        if (pm?.getPackageInfo(packageName, 0) != null) {
            // Setting the package makes the custom tab open in Chrome rather than another browser.
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } else {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)

        }
    }
}
