/*
 * Holds the ten data columns of an email row as AddressField values and returns them from S().
 */
package app.contacts.fields

class EmailFields : ContactFieldSet<AddressField>() {
    val data2 = AddressField("data2")
    val data3 = AddressField("data3")
    val data1 = AddressField("data1")
    val data4 = AddressField("data4")
    val data5 = AddressField("data5")
    val data6 = AddressField("data6")
    val data7 = AddressField("data7")
    val data8 = AddressField("data8")
    val data9 = AddressField("data9")
    val data10 = AddressField("data10")
    /**
     * setOf keeps this order, so S() yields data2 and data3 before data1.
     */
    val allFields: Lazy<Set<AddressField>> = lazy { setOf(data2, data3, data1, data4, data5, data6, data7, data8, data9, data10) }
    val requiredFields: Lazy<Set<AddressField>>

    override fun S(): Set<AddressField> {
        return allFields.value
    }

    init {
        // Only data1 is required, and that set is built on first access.
        requiredFields = lazy { setOf(data1) }
    }
}
