package lifecycle

import androidx.lifecycle.o0_2

// Default value of the composition local: no owner
object LocalLifecycleOwnerDefault : () -> o0_2? {
   /**
    * Returning null lets readers detect a missing owner and fall back to the view's owner.
    */
   override fun invoke(): o0_2? {
      return null
   }
}
