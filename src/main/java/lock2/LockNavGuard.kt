/*
 * Guards navigation to a protected destination. Within 30 seconds of the last successful unlock,
 * the push goes straight through. Otherwise the passcode lock page is pushed first and its result
 * is awaited. The unlock time is held only in this guard instance, so each instance keeps its own
 * grace window.
 */
package lock2

import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationStore
import navigation.NavCommand
import navigation.NavDestination
import navigation.NavGuard

/**
 * 解锁保护拦截器
 * @param navigationStore 导航栈
 * @param lockKey 页面锁的key
 */
internal class LockNavGuard(
    private val navigationStore: NavigationStore,
    private val lockKey: String?,
) : NavGuard {

    /** 上次解锁的时间 */
    private var lastUnlockTime = 0L

    override suspend fun activate(destination: NavDestination): NavCommand {
        // lastUnlockTime starts at 0, so the first activation always shows the lock page; an
        // unlock at t=100000 lets calls up to t=129999 pass without asking again.
        return if (System.currentTimeMillis() - lastUnlockTime < 30000L) {
            // 最近打开过页面了，就放过
            NavCommand.NavCommandPush(destination)
        } else {
            // 解锁时间已经过了，需要重新解锁。
            val destinationLock = NavDestination.RouteDestination(
                PasscodeRoutes.lockPageRoute,
                PasscodeRoutes.LockPageRouteParam(lockKey.orEmpty(), false, null, false)
            )
            val target = navigationStore.pushAndAwait(
                destinationLock,
                false
            ) as PasscodeRoutes.PasscodeStatus
            when (target) {
                // Each non-verified result pops the lock page and goes back, leaving
                // lastUnlockTime unchanged so the next attempt asks again.
                PasscodeRoutes.PasscodeStatus.Cancelled -> { // cancelled
                    navigationStore.pop()
                    NavCommand.NavCommandBack
                }

                PasscodeRoutes.PasscodeStatus.PasscodeNotSetUp, PasscodeRoutes.PasscodeStatus.Incorrect -> { // locked out
                    navigationStore.pop()
                    NavCommand.NavCommandBack
                }

                PasscodeRoutes.PasscodeStatus.PasscodeVerified -> { // unlocked
                    lastUnlockTime = System.currentTimeMillis()
                    NavCommand.NavCommandPush(destination)
                }
            }
        }
    }
}
