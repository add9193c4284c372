package app.ephone.testing

import analytics2.TextResolver

// An A/B text resolver for tests that show no A/B texts: every text is empty.
object NoPreview : TextResolver {
    override fun translate(entityId: String, key: String): String = ""
}
