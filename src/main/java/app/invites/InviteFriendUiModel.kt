package app.invites

// The invite page's model under the name its composables and handlers use (InviteFriendUIModel holds the fields).
typealias InviteFriendUiModel = InviteFriendUIModel
