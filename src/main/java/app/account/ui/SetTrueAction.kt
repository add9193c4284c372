/*
 * No-argument callback that calls onChangeState(true) on the given bottom sheet view model.
 */
package app.account.ui

import app.profile.model.BottomSheetViewModel

class SetTrueAction(val managedRef: BottomSheetViewModel) : () -> Unit {
    override fun invoke() {
        managedRef.onChangeState(true)
    }
}
