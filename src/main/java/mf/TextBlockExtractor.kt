/*
 * Flattens an ML Kit text block into one line, so "TOP UP\n1234" becomes "TOP UP 1234".
 */
package mf

import com.google.mlkit.vision.text.Text

object TextBlockExtractor : (Text.TextBlock) -> String {
    override fun invoke(block: Text.TextBlock): String {
        val rawLines = block.text ?: ""
        return rawLines.lines()
            .joinToString(" ")
    }
}
