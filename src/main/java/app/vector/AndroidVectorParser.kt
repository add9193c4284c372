/*
 * Wraps the vector's XML parser and reads attributes through TypedArrayUtils, and after every read
 * ORs the typed array's changing configurations into configChanges. The mask therefore grows over
 * the whole parse and is never reset here, while equality, hashing and toString cover both the
 * parser and that mask.
 */
package app.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/**
 * A helper for parsing vector drawables which keeps track of the configuration changes seen
 * while reading attributes.
 */
internal class AndroidVectorParser(
    xmlParser: XmlResourceParser
) {

    /**
     * Kept as a plain XmlPullParser because the getNamed helpers take that type to check whether
     * the named attribute is present.
     */
    val xmlParser: XmlPullParser = xmlParser

    // Keeps track of the changing configurations while the parser is reading attributes.
    var configChanges = 0

    /**
     * Call this when a change in configuration has been detected.
     */
    fun addConfigChanges(configuration: Int) {
        // Bits only accumulate: with 0x1 then 0x4 the mask becomes 0x5, and adding a bit already
        // set changes nothing.
        configChanges = configChanges or configuration
    }

    fun obtainAttributes2(
        resources: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray
    ): TypedArray {
        // A null theme makes TypedArrayUtils fall back to Resources.obtainAttributes; otherwise
        // the theme resolves the attributes.
        val result = TypedArrayUtils.obtainAttributes(resources, theme, set, attrs)
        addConfigChanges(result.changingConfigurations)
        return result
    }

    fun readString(array: TypedArray, index: Int): String? {
        val result = array.getString(index)
        addConfigChanges(array.changingConfigurations)
        return result
    }

    fun readFloat(array: TypedArray, name: String, index: Int, defValue: Float): Float {
        // When the parser lacks the named attribute the default is returned without reading the
        // array, yet the array's configurations are still merged on the next line.
        val result = TypedArrayUtils.getNamedFloat(array, xmlParser, name, index, defValue)
        addConfigChanges(array.changingConfigurations)
        return result
    }

    fun readInt(array: TypedArray, name: String, index: Int, defValue: Int): Int {
        val result = TypedArrayUtils.getNamedInt(array, xmlParser, name, index, defValue)
        addConfigChanges(array.changingConfigurations)
        return result
    }

    fun readBrush(
        a: TypedArray,
        theme: Resources.Theme?,
        name: String,
        index: Int
    ): ComplexColorCompat {
        // The fallback color is 0, so a missing attribute gives a color that toBrush turns into
        // null when there is no shader either.
        val result = TypedArrayUtils.getNamedComplexColor(a, xmlParser, theme, name, index, 0)
        addConfigChanges(a.changingConfigurations)
        return result
    }

    /**
     * Combines the same two fields that equals compares, so equal parsers hash alike.
     */
    override fun hashCode(): Int {
        var result = xmlParser.hashCode()
        result = 31 * result + configChanges
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false

        if (xmlParser != other.xmlParser) return false
        if (configChanges != other.configChanges) return false

        return true
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$configChanges)"
    }

}
