package app.ephone.actions

import android.content.Context
import android.provider.Settings
import androidx.ads.identifier.AdvertisingIdClient
import androidx.ads.identifier.AdvertisingIdInfo
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.libs.analytics.core.domain.models.Identity
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors
import identity.AnalyticsIdentityProvider
import java.util.concurrent.Executors
import kotlin.coroutines.suspendCoroutine

class IdentityProviderImpl(private val context: Context, private val accountStore: AccountStore) : AnalyticsIdentityProvider {
	override suspend fun getIdentity(): Identity {
		// Without an advertising ID provider, both ad fields stay null.
		val advertisingIdInfo = if (AdvertisingIdClient.isAdvertisingIdProviderAvailable(context)) {
			val future = AdvertisingIdClient.getAdvertisingIdInfo(context)
			// A failed lookup resumes with null through AppSetIdCallback instead of throwing.
			suspendCoroutine<AdvertisingIdInfo?> { continuation ->
				Futures.addCallback(future, AppSetIdCallback(continuation), MoreExecutors.directExecutor())
			}
		} else {
			null
		}
		val client = AppSet.getClient(context)
		val appSetIdTask = client.appSetIdInfo
		val appSetIdInfo = suspendCoroutine<AppSetIdInfo?> { continuation ->
			appSetIdTask.addOnCompleteListener(TaskResultListener(continuation))
		}
		val androidId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
		// The account ID is null when no account is current.
		return Identity(androidId,
			accountStore.currentState.activeAccount.orNull()?.accountId,
			advertisingIdInfo?.id,
			advertisingIdInfo?.providerPackageName,
			appSetIdInfo?.id,
			when (appSetIdInfo?.scope) {
				// Scope codes 1 and 2 become their names; any other or missing scope gives null.
				1 -> "SCOPE_APP"
				2 -> "SCOPE_DEVELOPER"
				else -> null
			})
	}
}
