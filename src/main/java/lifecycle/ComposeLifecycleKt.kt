package lifecycle

import android.view.View
import androidx.compose.ui.platform.t0_2
import androidx.lifecycle.o0_2
import androidx.lifecycle.q0_2
import o1.Composer
import o1.j0_2

// Owner provided to the composition; holds null unless a provider sets one
val localLifecycleOwner = j0_2.b(LocalLifecycleOwnerDefault)

// Falls back to the owner attached to the composition's view when none was provided
fun currentLifecycleOwner(composer: Composer): o0_2? {
  // The cast allows null because the default factory yields null when no owner has been provided.
  composer.e(-584162872)
  val provided = composer.J(localLifecycleOwner) as o0_2?
  val owner = provided ?: q0_2.a(composer.J(t0_2.f_4) as View)
  composer.D()
  return owner
}
