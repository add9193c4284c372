package util

import androidx.annotation.DrawableRes
import com.jalvelio.ephone.R

/**
 * The drawable of a country's flag. No flag art ships with the app, so every country shows the one placeholder.
 */
@DrawableRes
fun flagResource(flag: String): Int = R.drawable.flag_placeholder
