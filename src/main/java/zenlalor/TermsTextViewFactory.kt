/*
 * Builds the TextView that AndroidView hosts for the terms body: the app.banking.tos template,
 * formatted with no values, is parsed as HTML, then the bundled font and the color given at
 * construction are applied.
 */
package zenlalor

import android.content.Context
import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ui.formatTemplate
import com.jalvelio.ephone.R

class TermsTextViewFactory(private val textColor: Int) : (Context) -> TextView {
    override fun invoke(context: Context): TextView = TextView(context).apply {
        // API 24 and up uses the flags overload in legacy mode; older versions only offer the
        // deprecated one-argument fromHtml.
        text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(formatTemplate("app.banking.tos", emptyMap()), Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION") Html.fromHtml(formatTemplate("app.banking.tos", emptyMap()))
        }
        // Loads the helvetica_regular font resource through the view's own context.
        typeface = ResourcesCompat.getFont(this.context, R.font.helvetica_regular)
        setTextColor(textColor)
    }
}
