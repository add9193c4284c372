package app.lock.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.LocalThemeColors
import androidx.compose.material.Text
import app.ui.localizeComposable
import app.ui.util.StringUtil
import androidx.compose.ui.text.font.FontWeight

object LockScreenContent {

    @Composable
    fun showDateStatus(
        isPinned: Boolean,
        isBlocked: Boolean,
        isLocked: Boolean,
        isMuted: Boolean,
        isArchived: Boolean,
        unseenCount: Int,
        date: String,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            val icons = listOf(
                isPinned,
                isBlocked,
                isLocked,
                isMuted,
                isArchived,
                unseenCount > 0,
            )

            if (icons.any { it }) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    val images = listOf<@Composable () -> Unit>(
                        LockPageIcons.rotatedIcon,
                        LockPageIcons.firstIcon,
                        LockPageIcons.secondIcon,
                        LockPageIcons.thirdIcon,
                        LockPageIcons.fourthIcon,
                        { showCountBadge(unseenCount, isMuted) },
                    )

                    val selected = images.filterIndexed { index, _ -> icons[index] }
                    selected.forEachIndexed { index, image ->
                        image()
                        if (index < selected.size - 1) {
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }

            Text(
                text = date,
                modifier = Modifier.alpha(StringUtil.textAlpha()),
                color = LocalThemeColors.current.onSurface,
                fontSize = 14.sp
            )
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun showProfileCard(modifier: Modifier = Modifier, model: SmsThreadItemViewModel) {
        Row(
            modifier = modifier
                .combinedClickable(onLongClick = model.onLongClick, onClick = model.onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            ProfileAvatarStack(
                model.profiles,
                model.isSelected
            )

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                showProfileNames(model.profiles)
                Spacer(
                    modifier = Modifier.height(4.dp)
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    var text: String? = model.draft
                    val showDraft = model.shouldShowDraft
                    val fontStyle = if (model.isLocked) FontStyle.Italic else FontStyle.Normal
                    if (text != null && showDraft) {
                        Text(
                            text = localizeComposable("app.sms.draft") + ":",
                            modifier = Modifier.alpha(StringUtil.textAlpha()),
                            color = LocalThemeColors.current.accent,
                            fontSize = 14.sp,
                            fontStyle = fontStyle,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }

                    if (fontStyle == FontStyle.Italic)
                        text = localizeComposable("app.lock.content_hidden")
                    else if (text == null || !showDraft)
                        text = model.latestMessage

                    Text(
                        text = text,
                        modifier = Modifier.alpha(StringUtil.textAlpha()),
                        color = LocalThemeColors.current.onSurface,
                        fontSize = 14.sp,
                        fontStyle = fontStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }

            Spacer(modifier = Modifier.width(16.dp))

            showDateStatus(
                isPinned = model.isPinned,
                isBlocked = model.isBlocked,
                isLocked = model.isLocked,
                isMuted = model.isMuted,
                isArchived = model.isArchived,
                unseenCount = model.unseenCount,
                date = model.date
            )
        }
    }


    @Composable
    fun showProfileNames(profiles: List<SmsThreadProfileViewModel>) {
        val names = profiles.map(ProfileDisplayNameSelector)
        val text = when (val size = names.size) {
            1 -> names[0]
            2 -> names.joinToString(" and ")
            3 -> "${names[0]}, ${names[1]} and ${names[2]}"
            else -> {
                val remaining = size - 2
                "${names[0]}, ${names[1]} and $remaining more"
            }
        }

        Text(
            text = text,
            color = LocalThemeColors.current.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    @Composable
    fun showCountBadge(count: Int, isSelected: Boolean) {
        val bgColor = when {
            isSelected -> Color.Gray
            else -> LocalThemeColors.current.accent
        }

        Box(
            modifier = Modifier
                .size(19.dp)
                .clip(CircleShape)
                .background(bgColor),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = count.toString(),
                color = LocalThemeColors.current.onAccent,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
