/*
 * Backs the invite feature. It fetches invite statistics and posts contact pairs through
 * InviteAPIDatasource, and wraps each outcome in a Result so that any Exception becomes a Failure
 * instead of being thrown. It reads a referral code from a Firebase dynamic link on the current
 * activity's intent, and looks up an account's own referral code. It saves the first referral code
 * it receives in the settings DataStore and schedules a WorkManager job to register it. Methods
 * that need an activity take the first active record from ActivityManagerStore and return early
 * when there is none.
 */
package sf

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.app.ShareCompat
import androidx.datastore.preferences.core.edit
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import result.Result
import app.config.defaults.FirebaseService
import app.ephone.feature.account.state.account.AccountStore
import app.ephone.invites.infrastructure.datasource.InviteAPIDatasource
import app.ephone.invites.infrastructure.models.PartialContact
import app.ephone.invites.infrastructure.models.SendInviteRequestBody
import app.ephone.invites.infrastructure.work.RegisterReferralWork
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.localization.state.LocalizationStore
import app.invites.stats.ApiResponse
import app.invites.stats.InviteLookupResult
import app.invites.stats.Stat
import app.settings.storage.AppDataStores.getSettingDatastore2
import app.storage.EventRepository
import app.ui.common.DoToastEffect
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

class InvitesRepositoryImpl(
    val context: Context,
    val activityManagerStore: ActivityManagerStore,
    val accountStore: AccountStore,
    val inviteAPIDatasource: InviteAPIDatasource
) : EventRepository {

  override suspend fun loadEventWithParams(accountId: String): Result<InviteLookupResult, Stat> {
    return try {
      val api = inviteAPIDatasource.getInviteStatForAccount(accountId)
      // Stat is built from the account id plus four fields copied from the API response.
      val stat = Stat(accountId, api.invitedAccounts, api.installedWithReferral, api.rewardAmount, api.invitee)
      Result.Success(stat)
    }catch (e: Exception) {
      e.printStackTrace()
      // The failure text falls back to toString() when the exception has no message.
      val message = e.message ?: e.toString()
      Result.Failure(InviteLookupResult.NetworkException(message))
    }
  }

  override suspend fun upsertProperties(contacts: Set<Pair<String, String>>): Result<ApiResponse, Unit> {
    return try {
      // Suspends for ten seconds before building the request, so a successful call takes at least
      // that long.
      delay(10_000)
      // Each pair is taken as (number, name); because the input is a Set, identical pairs were
      // already collapsed.
      val partialContacts = contacts.map { (number, name) -> PartialContact(number, name) }
      val sendInviteRequestBody = SendInviteRequestBody(partialContacts)
      inviteAPIDatasource.sendInvite(sendInviteRequestBody)
      // The success value is Unit, and whatever sendInvite returns is not used.
      Result.Success(Unit)
    }catch (e: Exception) {
      e.printStackTrace()
      val message = e.message ?: e.toString()
      Result.Failure(ApiResponse.NetworkFailure(message))
    }
  }

  override fun remove(text: String) {
    val currentActivity = activityManagerStore.getFirstActiveRecord()?.activity ?: return
    // Opens the system share chooser with the text as plain text.
    val shareIntent = ShareCompat.IntentBuilder(currentActivity).apply {
      setText(text)
      intent.type = "text/plain"
    }
    shareIntent.startChooser()
  }

  override suspend fun getSessionId(): String? {
    val currentActivity = activityManagerStore.getFirstActiveRecord()?.activity ?: return null
    val intent = currentActivity.intent
    return try {
      // A null result means the intent carries no dynamic link, so no code is returned.
      val linkData = FirebaseService.awaitTask(FirebaseDynamicLinks.getInstance().getDynamicLink(intent)) ?: return null
      val uri = linkData.link ?: return null
      when {
        uri.pathSegments.contains("r") -> {
          // Takes everything after the last slash, so "…/r/ABC?x=1" yields "ABC?x=1".
          uri.toString().substring(startIndex = uri.toString().lastIndexOf("/") + 1)
        }
        uri.pathSegments.lastOrNull() == "invite" -> {
          // If "ref=" is absent, substringAfter returns the whole URI string.
          uri.toString().substringAfter("ref=").substringBefore("&")
        }
        uri.host == "links.sample.example" -> {
          uri.toString().substringAfter("/?ref=").substringBefore("&")
        }
        else -> null
      }
    }catch (e: Exception) {
      // Any failure is recorded to Crashlytics and the method returns null.
      FirebaseCrashlytics.getInstance().recordException(e)
      e.printStackTrace()
      null
    }
  }

  override fun resolveKey(accountId: String): String {
    // Returns an empty string when no account matches or the match has a null referralCode.
    val str = accountStore.getCurrentState().accounts.find {
      it.accountId == accountId
    }?.referralCode ?: ""

    return str
  }

  override suspend fun store(referralCode: String) {
    val dataStore = getSettingDatastore2(context)
    val storedReferralCode = dataStore.data.firstOrNull()?.get(RegisterReferralWork.INVITE_REFERRAL_CODE_KEY)
    // Only the first code is kept: once a code is stored, later calls write nothing and enqueue
    // nothing.
    if (storedReferralCode != null) {
      return
    }

    // The code is persisted before the work is enqueued.
    dataStore.edit {
      it[RegisterReferralWork.INVITE_REFERRAL_CODE_KEY] = referralCode
    }

    // The job receives the code under the key "referral" and runs only while a network is
    // connected.
    val registerReferralWorkRequest = OneTimeWorkRequestBuilder<RegisterReferralWork>()
            .setInputData(workDataOf("referral" to referralCode))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()

    val workManager =  WorkManager.getInstance(context)
    // REPLACE swaps out any pending job with the same unique name for this request.
    workManager.enqueueUniqueWork("register_referral_open", ExistingWorkPolicy.REPLACE, registerReferralWorkRequest)
  }

  /**
   * invoke builds a DoToastEffect with the text "Copied" and true.
   */
  object CopiedToastAction { fun invoke() = DoToastEffect("Copied", true) }

  override fun evict(text: String) {
    // The nullable cast leaves clipboardManager null when the service is unavailable; in that case
    // nothing is copied and no toast is built.
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clipData = ClipData.newPlainText(LocalizationStore.translate("app.name", emptyMap()), text)

    if(clipboardManager != null) {
      clipboardManager.setPrimaryClip(clipData)
      CopiedToastAction.invoke()
    }
  }
}
