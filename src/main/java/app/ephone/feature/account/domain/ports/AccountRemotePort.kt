package app.ephone.feature.account.domain.ports

import account.SignedInAccount
import login.LoginFailure
import optional.Optional
import result.Result
import app.ephone.feature.account.infrastructure.api.UploadImageResponse

/**
 * The backend's accounts API as the account store uses it. Every call reports failures as a
 * Failure result instead of throwing.
 */
interface AccountRemotePort {
    suspend fun deleteAccount(): Result<Exception, Unit>

    suspend fun silentLogin(loginRequest: AutoLoginWithPhoneNumberRequest): Result<LoginFailure.Error, SignedInAccount>

    suspend fun updateAccount(account: SignedInAccount): Result<Exception, SignedInAccount>

    suspend fun uploadProfilePicture(imageUri: String): Result<Exception, UploadImageResponse>

    suspend fun getAccountById(accountId: String): Optional<SignedInAccount>

    suspend fun login(request: LoginWithProviderRequest): Result<LoginFailure.Error, SignedInAccount>
}
