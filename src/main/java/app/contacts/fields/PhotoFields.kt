/*
 * Photo field set with columns data14 and data15; neither is required, so its required set is
 * empty.
 */
package app.contacts.fields

class PhotoFields : ContactFieldSet<PhotoField>() {
    val data14 = PhotoField("data14")
    val data15 = PhotoField("data15")
    val allFields: Lazy<Set<PhotoField>> = lazy { setOf(data14, data15) }
    val requiredFields = emptySet<PhotoField>()

    override fun S(): Set<PhotoField> {
        return allFields.value
    }
}
