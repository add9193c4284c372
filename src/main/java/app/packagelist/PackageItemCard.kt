/*
 * Draws one package card from a PackageItemViewModel: a styled 16:9 surface with an optional image
 * behind a column of title, subtitle and a bottom row holding the price label and a select button.
 * Every colour, shape and text look comes from the model's style objects, and a button click goes
 * straight to the action model's onAction callback.
 */
package app.packagelist

import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import coil.compose.rememberAsyncImagePainter
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import app.ui.localize
import app.ui.style.ColorResolver
import app.ui.style.StyledContent
import app.ui.style.StyledText
import app.ui.style.toShape

@Composable
fun PackageItem(
    modifier: Modifier = Modifier,
    model: PackageItemViewModel,
) {
    // Height follows width at 16:9, so a 320dp-wide card is 180dp tall.
    StyledContent(
        modifier = modifier.aspectRatio(16f / 9f),
        style = model.backgroundStyle,
        content = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // With no imageUrl nothing is drawn here and only the text column shows.
                model.imageUrl?.let { url ->
                    val imageStyle = model.imageStyle
                    // Placed before the Column so the text is drawn on top of the image. Height is
                    // the given fraction of the card, so 0.5 on a 180dp card gives 90dp. Biases
                    // run from -1 to 1, so (1, 0) pins the image to the right edge, centred
                    // vertically, and the dp offset then shifts it from there.
                    Image(
                        painter = rememberAsyncImagePainter(url),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxHeight(imageStyle.heightFraction)
                            .alpha(imageStyle.alpha)
                            .rotate(imageStyle.rotation)
                            .align(
                                BiasAlignment(
                                    imageStyle.alignment.horizontalBias,
                                    imageStyle.alignment.verticalBias,
                                )
                            )
                            .offset(imageStyle.offset.x.dp, imageStyle.offset.y.dp),
                    )
                }

                Column(
                    modifier = Modifier.padding(16.dp),
                ) {

                    StyledText(
                        text = localize(model.title),
                        style = model.titleStyle,
                    )

                    Spacer(Modifier.height(4.dp))

                    StyledText(
                        text = localize(model.subtitle),
                        style = model.subtitleStyle,
                    )

                    // Takes up the height left over in the card, which pushes the price row to the
                    // bottom.
                    Spacer(Modifier.weight(1f))

                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        StyledText(
                            text = localize(model.priceLabel),
                            style = model.priceLabelStyle,
                        )

                        // Pushes the button to the right end of the row.
                        Spacer(Modifier.weight(1f))

                        val actionModel = model.actionModel
                        // ColorResolver maps the style colour to a Compose colour, and the Float
                        // elevation is read as dp.
                        Button(
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = ColorResolver.resolve(actionModel.color)
                            ),
                            onClick = actionModel.onAction,
                            shape = actionModel.cornerRadius.toShape(),
                            elevation = ButtonDefaults.elevation(defaultElevation = actionModel.elevation.dp),
                        ) {
                            // A fresh SelectButtonContent is built and invoked inside the button's
                            // content to draw the label and arrow.
                            SelectButtonContent(model)()
                        }
                    }
                }
            }
        }
    )
}
