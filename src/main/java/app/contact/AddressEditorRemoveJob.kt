package app.contact

class AddressEditorRemoveJob(private val validator: c1.d_2) {

    /**
     * Call as job(); it passes null to validator's a.
     */
    suspend operator fun invoke() {

        val job = validator

        job.a(null)
    }
}
