/*
 * Data class for a user profile whose name, email and picture have non-empty defaults, while the
 * promo code and uuid default to empty. Its custom toString labels fields in snake_case.
 */
package uber

data class UberUserProfile(
    val firstName: String = "Sam",
    val lastName: String = "Doe",
    val email: String = "sam.doe@mail.example",
    val picture: String = "https://previews.123rf.com/images/sampleuser/sampleuser1711/sampleuser171100010/90684667-gl%C3%BCcklich-l%C3%A4chelnde-hipster-hipster-bart-mann-cool-avatar.jpg",
    val promoCode: String = "",
    val uuid: String = "",
) {
    /**
     * Replaces the generated toString; labels read first_name rather than firstName, and every
     * field, including email, is printed in full.
     */
    override fun toString(): String {
        return "UberUserProfile(" +
                "first_name=${this.firstName}," +
                " last_name=${this.lastName}," +
                " email=${this.email}," +
                " picture=${this.picture}," +
                " promo_code=${this.promoCode}," +
                " uuid=${this.uuid})"
    }
}
