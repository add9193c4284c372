package text.font.typeface

/**
 * Duplicate familyName values make the FontFamilyDefinition constructor throw.
 */
interface FontInfo {

    /**
     * Key that must be unique within a [FontFamilyDefinition].
     */
    val familyName : String

    val weight: Float

    val isPrimary: Boolean
}
