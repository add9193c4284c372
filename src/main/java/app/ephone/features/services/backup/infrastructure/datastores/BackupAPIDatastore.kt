/*
 * Declares the Retrofit HTTP calls to the backup server. Each kind of data has a POST sync that
 * uploads a request body and a GET restore that returns a list of API models. The kinds are
 * contact phones, emails, bank accounts, wallet accounts, addresses, contacts, call logs, SMS
 * threads and SMS messages. Every call takes the Authorization header as a ready-made string, so
 * the caller supplies the whole header value, including any scheme prefix. All methods are suspend
 * functions, so Retrofit runs them as coroutines and throws HttpException on a non-2xx status
 * instead of returning.
 */
package app.ephone.features.services.backup.infrastructure.datastores

import app.ephone.features.services.backup.infrastructure.models.apiModels.CallLogBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.CallLogBackupRequest
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactAddressBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactAddressBackupRequest
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactBackupRequest
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactBankAccountBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactBankAccountBackupRequest
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactEmailBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactEmailBackupRequest
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactPhoneBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactPhoneBackupRequest
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactWalletAccountBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.ContactWalletAccountBackupRequest
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSMessageBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSMessageBackupRequest
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSThreadBackupAPIModel
import app.ephone.features.services.backup.infrastructure.models.apiModels.SMSThreadBackupRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface BackupAPIDatastore {
    /**
     * Sync calls declare no return type, so Retrofit discards the response body; success means
     * only that no exception was thrown.
     */
    @POST("backup/contacts/phone/sync")
    suspend fun contactPhoneSync(
        @Body backup: ContactPhoneBackupRequest,
        @Header("Authorization") authorization: String,
    )

    /**
     * Same contract as the phone sync: a body plus an Authorization header, with nothing returned.
     */
    @POST("backup/contacts/email/sync")
    suspend fun contactEmailSync(
        @Body backup: ContactEmailBackupRequest,
        @Header("Authorization") authorization: String,
    )

    @POST("backup/contacts/bankAccount/sync")
    suspend fun contactBankAccountSync(
        @Body backup: ContactBankAccountBackupRequest,
        @Header("Authorization") authorization: String,
    )

    @POST("backup/contacts/walletAccount/sync")
    suspend fun contactWalletAccountSync(
        @Body backup: ContactWalletAccountBackupRequest,
        @Header("Authorization") authorization: String,
    )

    /**
     * This path uses the plural segment "addresses", unlike the singular segments of the other
     * contact endpoints, so it must be kept exactly as written.
     */
    @POST("backup/contacts/addresses/sync")
    suspend fun contactAddressSync(
        @Body backup: ContactAddressBackupRequest,
        @Header("Authorization") authorization: String,
    )

    /**
     * Syncs the contact records themselves, apart from the per-field endpoints above, which upload
     * phones, emails, accounts and addresses in their own requests.
     */
    @POST("backup/contacts/sync")
    suspend fun contactSync(
        @Body backup: ContactBackupRequest,
        @Header("Authorization") authorization: String,
    )

    /**
     * Call-log and SMS paths use hyphenated segments rather than nesting under contacts.
     */
    @POST("backup/call-log/sync")
    suspend fun callLogSync(
        @Body backup: CallLogBackupRequest,
        @Header("Authorization") authorization: String,
    )

    @POST("backup/sms-thread/sync")
    suspend fun smsThreadSync(
        @Body backup: SMSThreadBackupRequest,
        @Header("Authorization") authorization: String,
    )

    @POST("backup/sms-message/sync")
    suspend fun smsMessageSync(
        @Body backup: SMSMessageBackupRequest,
        @Header("Authorization") authorization: String,
    )

    /**
     * Both query values are nullable, and Retrofit leaves out a query parameter whose value is
     * null. Passing null for afterLastUpdated or deviceId therefore sends the request without that
     * parameter. The timestamp is a String, so its format is whatever the caller produces.
     */
    @GET("backup/contacts/phone/restore")
    suspend fun contactPhoneRestore(
        @Header("Authorization") authorization: String,
        @Query("afterLastUpdated") afterLastUpdatedTimestamp: String?,
        @Query("deviceId") deviceId: String?,
    ): List<ContactPhoneBackupAPIModel>

    @GET("backup/contacts/email/restore")
    suspend fun contactEmailRestore(
        @Header("Authorization") authorization: String,
        @Query("afterLastUpdated") afterLastUpdatedTimestamp: String?,
        @Query("deviceId") deviceId: String?,
    ): List<ContactEmailBackupAPIModel>

    @GET("backup/contacts/bankAccount/restore")
    suspend fun contactBankAccountRestore(
        @Header("Authorization") authorization: String,
        @Query("afterLastUpdated") afterLastUpdatedTimestamp: String?,
        @Query("deviceId") deviceId: String?,
    ): List<ContactBankAccountBackupAPIModel>

    @GET("backup/contacts/walletAccount/restore")
    suspend fun contactWalletAccountRestore(
        @Header("Authorization") authorization: String,
        @Query("afterLastUpdated") afterLastUpdatedTimestamp: String?,
        @Query("deviceId") deviceId: String?,
    ): List<ContactWalletAccountBackupAPIModel>

    @GET("backup/contacts/addresses/restore")
    suspend fun contactAddressRestore(
        @Header("Authorization") authorization: String,
        @Query("afterLastUpdated") afterLastUpdatedTimestamp: String?,
        @Query("deviceId") deviceId: String?,
    ): List<ContactAddressBackupAPIModel>

    /**
     * Returns the contact records only; their phones, emails, accounts and addresses come back
     * from the separate restore calls above.
     */
    @GET("backup/contacts/restore")
    suspend fun contactRestore(
        @Header("Authorization") authorization: String,
        @Query("afterLastUpdated") afterLastUpdatedTimestamp: String?,
        @Query("deviceId") deviceId: String?,
    ): List<ContactBackupAPIModel>

    /**
     * Same filtering parameters as every other restore, so one stored timestamp and device id can
     * drive all of them.
     */
    @GET("backup/call-log/restore")
    suspend fun callLogRestore(
        @Header("Authorization") authorization: String,
        @Query("afterLastUpdated") afterLastUpdatedTimestamp: String?,
        @Query("deviceId") deviceId: String?,
    ): List<CallLogBackupAPIModel>

    @GET("backup/sms-thread/restore")
    suspend fun smsThreadRestore(
        @Header("Authorization") authorization: String,
        @Query("afterLastUpdated") afterLastUpdatedTimestamp: String?,
        @Query("deviceId") deviceId: String?,
    ): List<SMSThreadBackupAPIModel>

    /**
     * The list is decoded by the converter configured on the Retrofit instance, and an empty list
     * is a normal result when nothing matches.
     */
    @GET("backup/sms-message/restore")
    suspend fun smsMessageRestore(
        @Header("Authorization") authorization: String,
        @Query("afterLastUpdated") afterLastUpdatedTimestamp: String?,
        @Query("deviceId") deviceId: String?,
    ): List<SMSMessageBackupAPIModel>
}
