/*
 * Builds the localized footer sentence with underlined, tappable terms-of-service and
 * privacy-policy links. The whole sentence is appended first. Two styles and two string
 * annotations are then laid over character ranges, looked up by language code in
 * tosPrivacyPolicyTextSectionsByLanguage. ClickableText passes taps to LanguageSelectAction
 * together with both link titles, the navigator and the current language.
 */
package app.auth2

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import account.controllers.AccountSettingsController
import app.ui.LocalLocalizer
import app.ui.localizeComposable
import com.jalvelio.ephone.R

@Composable
fun TermsPrivacyFooter(navigator: AccountSettingsController) {
    val localizer = LocalLocalizer.current
    val localization = localizer.language
    // This code keys every range lookup below.
    val locale = localization.code
    val tos = localizeComposable("app.auth.terms_of_service")
    val privacy = localizeComposable("app.auth.privacy_policy")
    val annotated = buildAnnotatedString {
        // Ranges index into this appended sentence and must fit its length in each language. For
        // example, tosStart 10 and tosEnd 26 underline characters 10 through 25, since the end is
        // exclusive.
        append(localizeComposable("app.auth.by_continuing"))
        // Link ranges depend on the language; unknown languages fall back to 0
        addStyle(
            SpanStyle(
                color = MaterialTheme.colors.primary,
                textDecoration = TextDecoration.Underline
            ),
            start = tosPrivacyPolicyTextSectionsByLanguage[locale]?.tosStart ?: 0,
            end   = tosPrivacyPolicyTextSectionsByLanguage[locale]?.tosEnd ?: 0
        )
        // Same style as the terms link, applied over the privacy-policy range.
        addStyle(
            SpanStyle(
                color = MaterialTheme.colors.primary,
                textDecoration = TextDecoration.Underline
            ),
            start = tosPrivacyPolicyTextSectionsByLanguage[locale]?.ppStart ?: 0,
            end   = tosPrivacyPolicyTextSectionsByLanguage[locale]?.ppEnd ?: 0
        )
        // Tag and annotation are the same localized title, and the span matches the underlined
        // terms range.
        addStringAnnotation(
            tag = localizeComposable("app.auth.terms_of_service"),
            annotation = tos,
            start = tosPrivacyPolicyTextSectionsByLanguage[locale]?.tosStart ?: 0,
            end = tosPrivacyPolicyTextSectionsByLanguage[locale]?.tosEnd ?: 0
        )
        // Same pattern for the privacy policy, over its own range.
        addStringAnnotation(
            tag = localizeComposable("app.auth.privacy_policy"),
            annotation = privacy,
            start = tosPrivacyPolicyTextSectionsByLanguage[locale]?.ppStart ?: 0,
            end = tosPrivacyPolicyTextSectionsByLanguage[locale]?.ppEnd ?: 0
        )
    }

    // The link under the tapped offset opens: the privacy policy or the terms of service.
    ClickableText(
        text = annotated,
        style = TextStyle(
            color = MaterialTheme.colors.onBackground,
            fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.helvetica_regular))
        ),
        onClick = LanguageSelectAction(annotated, privacy, navigator, localization, tos)
    )
}
