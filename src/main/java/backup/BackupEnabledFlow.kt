package backup

import account.SignedInAccount
import app.permissions.SourceType
import app.state.PreferenceKeys
import datastore.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackupEnabledFlow(
  private val upstream: Flow<PreferenceStore>,
  private val accountSource: SignedInAccount,
  private val backupType: SourceType,
) : Flow<Boolean> {
  // The flag is stored per account and backup type under "<accountId>_<type>"; a missing value means disabled.
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Emits once per preferences snapshot, repeating unchanged values, and rebuilds the key each
    // time from the account id at that moment.
    upstream.collect {
      collector.emit((it.get(PreferenceKeys.booleanKey("${accountSource.accountId}_${backupType.name}")) as Boolean?) ?: false)
    }
  }
}
