package placeholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valentinilk.shimmer.shimmer

/** The loading shimmer drawn over content that is still loading (as BankLogo's loading initial). */
@Composable
fun Modifier.loadingPlaceholder(): Modifier = shimmer()
