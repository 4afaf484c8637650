/*
 * Opens the system share sheet for a fixed text link through a caller-supplied activity launcher.
 * A shared Boolean flag gates the launch: sharing runs only while it is true and is cleared just
 * before launching, so later calls do nothing until the caller sets it back.
 */
package com.app.features.view.dialog

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.app.features.receiver.ShareActionReceiver

fun shareApp(
    context: Context,
    actionOriginsOfShare: String,
    activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    isShareActivityDone:MutableState<Boolean>
) {
    if(isShareActivityDone.value) {

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            val shareTextVal="https://download.example/page/"
            putExtra(Intent.EXTRA_TEXT, shareTextVal)
            type = "text/plain"
        }
        val shareActionReceiver = Intent(context, ShareActionReceiver::class.java)
        // The action holds the caller's share origin, so the broadcast sent when a target is
        // chosen carries that origin.
        shareActionReceiver.action = actionOriginsOfShare

        // Lets the chooser notify ShareActionReceiver once a share target is picked
        val broadcastPendingIntent = PendingIntent.getBroadcast(
            context, 55555,
            shareActionReceiver ,
            PendingIntent.FLAG_IMMUTABLE
        )
        // A null title leaves the chooser's default heading.
        val shareIntent = Intent.createChooser(sendIntent, null, broadcastPendingIntent.intentSender)

        isShareActivityDone.value=false;
        activityLauncher.launch(shareIntent)
    }

}
