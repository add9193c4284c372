/*
 * Holds four data columns for a name row, typed as PhoneField, and returns them from S(); data1
 * alone is required.
 */
package app.contacts.fields

class NameFields : ContactFieldSet<PhoneField>() {
    val data2 = PhoneField("data2")
    val data3 = PhoneField("data3")
    val data1 = PhoneField("data1")
    val data4 = PhoneField("data4")
    val allFields: Lazy<Set<PhoneField>> = lazy { setOf(data2, data3, data1, data4) }
    val requiredFields: Lazy<Set<PhoneField>>

    override fun S(): Set<PhoneField> {
        return allFields.value
    }

    init {
        requiredFields = lazy { setOf(data1) }
    }
}
