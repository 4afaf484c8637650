/*
 * Draws one activity-session row in a lazy list and wires up its play and share actions. Play
 * opens the player only for subscribers or sessions not marked non-free, and otherwise shows a
 * toast and opens billing. isShareActivityDone gates sharing: it is cleared before the chooser is
 * launched, so later taps do nothing until the flag becomes true again.
 */
package com.app.features.view.composables.screens

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.app.R
import com.app.core.extension.makeToast
import com.app.features.model.ActivitySessionItem
import com.app.features.util.AppPreferences
import com.app.features.util.Constants
import com.app.features.view.composables.destinations.BillingPageDestination
import com.app.features.view.composables.destinations.PlayerDestination
import com.app.features.view.composables.items.ActivityItem
import com.app.features.viewModel.PlayerViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class ActivitiesActivitiesInvokeInlinedItemsIndexedDefaultClosure3x2x3(
    private val items: List<ActivitySessionItem>,
    private val context: Context,
    private val navigator: DestinationsNavigator,
    private val playerViewModel: PlayerViewModel,
    private val activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isShareActivityDone: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or the lookup throws.
        val item = items[index]
        // The subtitle is the formatted timePlayed. When percentListened is present, "  |  42%
        // Listened" is appended, for example.
        ActivityItem(
            modifier = Modifier.fillMaxWidth(),
            item = item,
            listenedDataString = if (item.percentListened != null) Constants.activityTimeFormat.format(item.timePlayed) + "  |  " + item.percentListened + "% Listened" else Constants.activityTimeFormat.format(item.timePlayed),
            onClickPlay = {
                if (AppPreferences.isUserSubscribed || item.sessionItem.free != false) {
                    // The player gets a one-item playlist holding just this session, and it is set
                    // before the navigation below.
                    playerViewModel.setPlaylistToPlay(listOf(item.sessionItem))
                    navigator.navigate(PlayerDestination(), true)
                } else {
                    // A locked session shows a toast and then goes to billing instead of the
                    // player.
                    context.makeToast(context.getString(R.string.session_is_locked))
                    navigator.navigate(BillingPageDestination)
                }
            },
            onClickShare = {
                if (!isShareActivityDone.value) {
                    // Returning here makes the tap a no-op while a previous share is still
                    // pending.
                    return@ActivityItem
                }
                val appName = context.getString(R.string.app_name)
                val shareBody = context.resources?.getString(R.string.appStoreRateUrlGoogle)
                val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                    // The MIME type comes from a string resource, not a literal.
                    type = context.getString(R.string.text_plain)
                    putExtra(Intent.EXTRA_SUBJECT, appName)
                    putExtra(
                        Intent.EXTRA_TEXT,
                        context.getString(
                            R.string.listening_to_and_feeling_good,
                            item.sessionItem.audioFileName, appName, shareBody
                        )
                    )
                    // Clearing the flag before launching means a second tap while the chooser is
                    // open is ignored.
                    isShareActivityDone.value = false
                    // The send intent (this) is wrapped in a chooser so the user picks the target
                    // app. It goes through activityLauncher, so that launcher's result callback
                    // receives the outcome.
                    activityLauncher.launch(Intent.createChooser(this, context.getString(R.string.share_using)))
                }
            })
    }
}
