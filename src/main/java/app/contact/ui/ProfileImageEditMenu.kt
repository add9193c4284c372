/*
 * Picks the bottom sheet body for the current BottomSheetType. Each case passes one view model's
 * state and callbacks to its composable. For the type sheets, the callbacks add type.kind from the
 * sheet and forIndex from the view model. The callees therefore see only a value and never need to
 * know which sheet they serve.
 */
package app.contact.ui

import androidx.compose.runtime.Composable
import app.contact.state.BottomSheetType

/**
 * All four view models are required even though each branch uses only one.
 */
@Composable
fun ProfileImageEditMenu(
    type: BottomSheetType,
    profileImageEditMenuViewModel: ContactProfileImageEditMenuViewModel,
    typeSelectorMenuViewModel: TypeSelectorMenuViewModel,
    typeEditorViewModel: TypeEditorViewModel,
    importantDateChooserViewModel: ImportantDateChooserViewModel,
) {
    // Branch order does not matter. Any sheet type not listed falls through to the empty else and
    // renders nothing.
    when (type) {
        // With no dedicated sheet open, the profile image edit menu is the default content.
        BottomSheetType.NoSheet -> {

            EditMenuContent(profileImageEditMenuViewModel)

        }

        is BottomSheetType.TypeSelector -> {
            // forIndex is read when each callback fires, not when the sheet is composed. Custom
            // type options are shown only if the sheet is editable.
            TypeSelectorMenu(
                existingTypes = typeSelectorMenuViewModel.existingTypes,
                currentType = typeSelectorMenuViewModel.currentType,
                showCustomType = type.editable,
                onCreateCustomType = {
                    typeSelectorMenuViewModel.onCreateCustomType(
                        type.kind,
                        typeSelectorMenuViewModel.forIndex
                    )
                },
                onEditCustomType = {
                    typeSelectorMenuViewModel.onEditCustomType(
                        type.kind,
                        it,
                        typeSelectorMenuViewModel.forIndex
                    )
                },
                onSelect = {
                    typeSelectorMenuViewModel.onSelect(
                        type.kind,
                        it,
                        typeSelectorMenuViewModel.forIndex
                    )
                }
            )
        }

        is BottomSheetType.TypeEditor -> {
            // A null initial becomes an empty string, so the editor always starts from a non-null
            // value.
            val initial = type.initial ?: ""
            // The string passed to onCreate is forwarded with the sheet's kind and the view
            // model's forIndex.
            CustomTypeEditor(
                initial = initial,
                onCancel = typeEditorViewModel.onCancel,
                onCreate = { googleId ->
                    typeEditorViewModel.onCreate(
                        type.kind,
                        googleId,
                        typeEditorViewModel.forIndex
                    )
                }
            )
        }

        is BottomSheetType.ImportantDateChooser -> {
            // The chosen date goes to onDone together with forIndex. onCancel is passed through
            // unchanged.
            ImportantDateChooser(
                eventDate = importantDateChooserViewModel.date,
                onCancel = importantDateChooserViewModel.onCancel,
                onChoose = { eventDate ->
                    importantDateChooserViewModel.onDone(eventDate, importantDateChooserViewModel.forIndex)
                },
            )

        }

        else -> {}
    }
}
