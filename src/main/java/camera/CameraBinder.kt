package camera

import mf.TextImageAnalyzer
import androidx.camera.core.e_2
import androidx.camera.core.l_2
import androidx.lifecycle.o_2
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.CameraTextMatcher
import java.util.concurrent.ExecutorService

interface CameraBinder {
    /**
     * The parameters are passed straight to the implementation; nothing here checks them.
     */
    fun bindUseCases(executor: ExecutorService, control: e_2, owner: o_2, useCaseGroup: l_2.d_2)
    /**
     * Creates a TextImageAnalyzer that uses the given CameraTextMatcher.
     */
    fun createController(matcher: CameraTextMatcher): TextImageAnalyzer
}
