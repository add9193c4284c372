/*
 * Payment options offered for airtime refills. Each carries a display label, an optional account
 * holder name and the account number to pay into. RefillReducer finds a constant by its label.
 */
package mellanex

public enum class PaymentMethod(
    public val label: String, public val accountHolder: String?, public val accountNumber: String
) {
    TeleBirr("Tele Birr", null, "0900000000"),
    CBEBirr("CBE Birr", null, "0900000000"),
    Abyssinia("Bank of Abyssinia", "Example Trading Co", "10000001"),
    Wegagen("Wegagen Bank", "Example Trading Co", "1000000000002"),
    CBE("Commercial Bank of Ethiopia", "Example Trading Co", "1000000000003"),
    Dashen("Dashen Bank", "Example Trading Co", "1000000000004")
}
