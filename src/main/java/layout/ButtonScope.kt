package layout

/** A button's content scope: the row its label is laid out in (news/ButtonText names it so too). */
typealias ButtonScope = androidx.compose.foundation.layout.RowScope
