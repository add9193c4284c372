/*
 * Renders the amount step of a refill: a heading, an explanation of the 5% bonus, an amount field
 * with an error label, an optional bonus summary row and a Continue button. The composable keeps
 * no amount of its own. Each edit goes to the listener through AmountChangedAdapter, and the field
 * shows model.amount, so the text changes only when a new model with the updated amount arrives.
 * The keyboard's Next action and the button both call onContinue, so the listener alone decides
 * whether to move past this step.
 */
package app.ephone.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.Spacers
import app.ui.compose.textPadding
import app.prinevik.showOptionalLabel as FieldWithError

@Composable
fun RefillAmountInput(
    model: RefillRequestAmountInputViewModel,
    controller: RefillAmountListener
){
    // remember keeps the same FocusRequester across recompositions, so the modifier on the field
    // stays tied to one requester.
    val focusRequester = remember { FocusRequester() }
    Column {
        Text(text = "Step 1:  Amount", fontSize = 18.sp )
        Spacers.spacerHeight8()
        Text(text = "Airtime amount you need, you will pay for the amount you enter here and gain additional 5% bonus!", modifier = Modifier.padding(textPadding()), fontSize = 14.sp)
        Spacers.spacerHeight24()
        // the wrapper reports whether the amount currently has an error
        FieldWithError(label = model.amountError) { isError ->
            TextField(
                value = model.amount,
                onValueChange = AmountChangedAdapter(controller),
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                placeholder = { Text(text = "Amount") },
                isError = isError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = ContinueAdapter(controller)),
                colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.surface)
            )
        }
        // The bonus row appears only when the model has a computed total. For example, amount
        // "100" with amountWithBonus 105.0 shows "100 Birr + 5% Bonus" on the left and "105.0
        // Birr" on the right.
        model.amountWithBonus?.let { amountB ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The left label repeats the raw text the user typed, not a reformatted number, so
                // it matches the field exactly.
                Text(text = "${model.amount} Birr + 5% Bonus", modifier = Modifier.padding(textPadding()), fontSize = 16.sp)
                // The weighted spacer takes the leftover width and pushes the total to the right
                // edge of the row.
                Spacer(Modifier.weight(1f))
                Text(text = "$amountB Birr", modifier = Modifier.padding(textPadding()), fontSize = 16.sp)
            }
        }
        Spacers.spacerHeight24()
        // The click goes through the same onContinue as the keyboard Next action, so both paths
        // get the same handling.
        Button(
            onClick = {
                controller.onContinue()
            },
            modifier = Modifier.height(52.dp).fillMaxWidth(),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(8),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
        ) {
            Text(text = "Continue")
        }
    }
}
