package app.ephone.invites.core.state

import android.content.Intent
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import invites.QueryFilterStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

// The referral check that MainActivity asks the invites store for at each start: the store looks for a Firebase Dynamic
// Link in the intent (InvitesRepositoryImpl.getSessionId, which reports a failure to Crashlytics) and tells whether it
// found a referral code. The app is started as StartTest starts it, from the launcher, with no link.
class ReferralCheckStartTest : StartedApp() {
    @Test
    fun aStartWithNoLinkFindsNoReferral() = runBlocking<Unit> {
        val invites = GlobalContext.get().get<QueryFilterStore>()
        val checked = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) {
            invites.getEventFlow().first { it is InvitesStoreEvent.InviteReferralFound || it == InvitesStoreEvent.InviteReferralNotFound }
        }
        activity = StartTest.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        assertEquals(InvitesStoreEvent.InviteReferralNotFound, StartTest.idleUntil { checked.takeIf { it.isCompleted } }.await())
    }
}
