package app.contacts.rensanor

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.common.ModalDialog

@Composable
fun ContactPhoneSelectorList(model: ContactPhoneSelectorListViewModel) {

	// The dialog is shown on top of the list, and it goes away once discriminatingContact becomes
	// null on recomposition.
	if (model.discriminatingContact != null) {
		ModalDialog(model.onClearDiscriminatingContact) {
			ContactPhoneList(model.discriminatingContact)
		}
	}


	LazyColumn(Modifier.fillMaxSize()) {
		items(model.items) { item ->
			ContactPhoneSelectorItem(item)
		}
	}
}
