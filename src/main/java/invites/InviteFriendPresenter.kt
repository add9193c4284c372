/*
 * Builds the models for the invite-friend screen: a fixed placeholder first, then a flow that
 * emits a new model whenever the account state or the invites state changes. The invite steps are
 * read from remote config once, when the flow is built, and that list is shared by every model the
 * flow emits. Each emission picks the stats and generated link for the active account and turns a
 * stats error into a localized message.
 */
package invites

import app.ephone.feature.account.state.account.AccountStore
import optional.toOptional
import com.google.gson.Gson
import com.google.gson.JsonArray
import app.config.defaults.FirebaseService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.invites.InviteFriendUiModel
import optional.Empty
import app.ui.common.ModelPresenter
import app.invites.stats.InviteLookupResult as InviteStatsError
import app.invites.filter.InvitesStoreEventProcessor
import text.formatTemplate

class InviteFriendPresenter(
  private val invitesStore: InvitesStoreEventProcessor,
  private val accountStore: AccountStore
) : ModelPresenter.ModelSource<InviteFriendUiModel> {

  /**
   * Placeholder model with both loading flags set and nothing fetched, shown until the flow emits.
   */
  override fun getModel(): InviteFriendUiModel = InviteFriendUiModel(
    stat = Empty,
    activeAccount = null,
    steps = emptyList(),
    isGenerating = true,
    isStatLoading = true,
    statFetchError = null,
    generatedLink = "",
    inInviteContactSelectionMode = false,
    selectedContacts = emptySet(),
    sendingInvite = false,
    inviteCardDismissed = false,
  )

  override fun getModelFlow(): Flow<InviteFriendUiModel> {
    // Parse the invite steps (pairs of title and content) from the config JSON
    FirebaseService.getRemoteConfig().activate()
    val inviteFriendsSteps =
      FirebaseService.getRemoteConfig().getString("inviteFriendsSteps")
    // Gson returns null for an empty string, and the safe call below then leaves the step list
    // empty.
    val inviteFriendsStepsArray = Gson().fromJson(
        inviteFriendsSteps,
        JsonArray::class.java
        )
    val steps: MutableList<Pair<String, String>> = mutableListOf()
    inviteFriendsStepsArray?.forEach {
      // Each entry must be a [title, content] array, so ["Share", "Send your link"] becomes
      // Pair("Share", "Send your link"); any other element throws, as does a shorter array, and
      // getModelFlow then fails before any flow is returned.
      if (it is JsonArray) {
        val title = it[0].asString
        val content = it[1].asString
        steps.add(Pair(title, content))
      } else {
        // Handle the case when the element is not a JsonArray
        throw IllegalStateException("Not a JSON Array: $it")
      }
    }

    // Combine the account state with the invites state
    return combine(
      accountStore.getStateFlow(), invitesStore.getStateFlow()
    ) { accountStore, invitesState ->
      val account = accountStore.activeAccount.getOrNull()
      // With no active account, the lookups use an empty id and the link falls back to an empty
      // string.
      val accountId = account?.accountId ?: ""
      InviteFriendUiModel(
        stat = (invitesState.accountStats[accountId]).toOptional(),
        account,
        steps,
        isGenerating = false,
        isStatLoading = invitesState.statLoading,
        statFetchError = invitesState.statLoadingError.getOrNull()?.let {
          // This when has no else branch, so every error kind needs its own branch here.
          when (it) {
            InviteStatsError.AccountNotFound -> "app.invites.account_not_found".formatTemplate()
            is InviteStatsError.NetworkException -> "app.invites.network_failure".formatTemplate()
          }
        },
        generatedLink = invitesState.generatedLinks[accountId] ?: "",
        inInviteContactSelectionMode = invitesState.inInviteContactSelectionMode,
        selectedContacts = invitesState.selectedContacts,
        sendingInvite = invitesState.sendingInvite,
        inviteCardDismissed = invitesState.isInviteCardDismissed,
      )
    }
  }
}
