/*
 * No-argument callback that reads the PreviewView's current surface provider and passes it with
 * the lifecycle owner to the model's camera recharge handler.
 */
package app.scratchcard

import androidx.lifecycle.LifecycleOwner
import androidx.camera.view.PreviewView

class PreviewSurfaceBinder(private val model: ScratchCard, private val lifeCycleOwner: LifecycleOwner, private val previewView: PreviewView) : () -> Unit {
    override fun invoke() {
        model.onRechargeWithCamera(
            lifeCycleOwner,
            previewView.surfaceProvider
        )
    }
}
