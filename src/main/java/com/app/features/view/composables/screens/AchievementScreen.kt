/*
 * Shows one achievement group: a header with a profile image, an optional type icon and up to
 * three text lines, above a scrolling list of the group's achievements. The header text and list
 * are empty state at first, and a one-time effect fills them from the group. For group id 1 that
 * effect shows a session count. For id 2 it shows a day streak and the time left before the streak
 * ends. System back and the top bar's back button both leave the screen.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.R
import com.app.core.extension.onBackPressed
import com.app.features.model.AchievementGroupItem
import com.app.features.model.AchievementItem
import com.app.features.util.AnalyticsManager
import com.app.features.util.Constants
import com.app.features.util.TopBarManager
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.ui.theme.primaryBright
import com.app.ui.theme.white50
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.util.Calendar
import java.util.concurrent.TimeUnit

import com.app.ui.theme.LocalDim

@MainNavGraph
@Composable
fun AchievementScreen(
    achievementGroupItem: AchievementGroupItem,
    navigator: DestinationsNavigator
) {
    val context = LocalContext.current
    // This may be null when no back dispatcher owner is present; it is only passed to the top
    // bar's back action.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val systemUiController = rememberSystemUiController()
    BackHandler(enabled = true) {
        navigator.popBackStack()
    }
    var desc1Text by remember { mutableStateOf("") }
    var desc2Text by remember { mutableStateOf("") }
    // Read once from resources and kept for the life of this composition; it never changes
    // afterwards.
    val title by remember { mutableStateOf(context.getString(R.string.achieved)) }
    val achievementList = remember {
        SnapshotStateList<AchievementItem>()
    }
    var icon by remember { mutableIntStateOf(0) }
    var isIconVisible by remember { mutableStateOf(false) }
    TopBarManager.SetupTopBar(achievementGroupItem.name,
        R.drawable.ic_back,
        leftOnClick = {
            navigator.onBackPressed(dispatcher)
        })
    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect (key1 = Unit){
        systemUiController.setNavigationBarColor(primaryBright)
        // Clearing before adding keeps the list from holding duplicates if the effect runs again.
        achievementList.clear()
        // A null achievementsList leaves the list empty, which gives a LazyColumn with no items.
        achievementList.addAll(achievementGroupItem.achievementsList?.toList() ?: emptyList())
        achievementGroupItem.typeImage?.let {
            icon = it
            isIconVisible = true
        }
        if (achievementGroupItem.id == 1) {
            // Keeps only the part before the slash, so a progressTitle of "3/10" shows "3
            // Sessions".
            desc1Text = achievementGroupItem.progressTitle?.substringBefore("/") + " Sessions"
        }
        if(achievementGroupItem.id==2) {
            val dateString = achievementGroupItem.lastTimeListened
            if (dateString != null) {
                val dateTimeObject = Constants.dateTimeFormat.parse(dateString)
                val lastTimeInMillis = dateTimeObject?.time ?: 0L
                val day = Calendar.getInstance().apply { timeInMillis = lastTimeInMillis }
                    .get(Calendar.DAY_OF_YEAR)
                if (lastTimeInMillis != 0L) {
                    val tomorrowStart = Calendar.getInstance().apply {
                        set(Calendar.DAY_OF_YEAR, day)
                        // The deadline is the midnight that ends the day after the last listen.
                        // For a last listen on day 100, the date becomes day 101. Setting the hour
                        // to 24 then rolls it to 00:00 on day 102.
                        add(Calendar.DAY_OF_YEAR, 1)
                        set(Calendar.HOUR_OF_DAY, 24)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }

                    // If the deadline has already passed, the value is negative and desc2Text
                    // keeps its previous value.
                    val remainingMillis = tomorrowStart.timeInMillis - System.currentTimeMillis()
                    if (remainingMillis >= 0) {
                        val remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis)
                        val remainingHours = remainingMinutes / 60
                        val minutesPart = remainingMinutes % 60

                        // The hours part is left out when it is zero. For example, 125 minutes
                        // left gives "2h and 5min until your streak ends", and 45 minutes left
                        // gives "45min until your streak ends".
                        desc2Text = (if (remainingHours != 0L) {
                            "${remainingHours}h and "
                        } else {
                            ""
                        }) + "${minutesPart}min until your streak ends"
                    }
                }
            }
            // This is set whether or not a date was present, so id 2 always shows the streak
            // count.
            desc1Text = "${achievementGroupItem.dayStreak} Day Streak"
        }
        // Logged once per entry, together with the rest of this effect.
        AnalyticsManager.trackOpenPage(
            "Achievement Page"
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(primaryBright)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(13.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val dim = LocalDim.current
            Box(
                modifier = Modifier.size(dim.dimens_77),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_profile_fragment),
                    contentDescription = stringResource(R.string.icon_profile_fragment),
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center)
                )
                // The type icon is drawn centred over the profile image with its own background,
                // so it covers the middle of that image.
                if (isIconVisible) {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .background(primaryBright)
                            .align(Alignment.Center),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit
                    )
                }
            }
            Spacer(modifier = Modifier.width(13.dp))
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    fontSize = dim.font_size_20,
                    color = Color.White,
                    lineHeight = 20.sp,
                    letterSpacing = (-0.01).sp,
                )
                Text(
                    text = desc1Text,
                    fontSize = dim.font_size_12,
                    color = white50,
                    letterSpacing = 0.sp,
                    lineHeight = 16.sp
                )
                // The countdown needs both a computed deadline and a non-zero streak. A zero
                // streak hides it even when a time was worked out.
                if (desc2Text.isNotEmpty() && achievementGroupItem.dayStreak != 0) {
                    Text(
                        text = desc2Text,
                        fontSize = dim.font_size_12,
                        color = white50,
                        letterSpacing = 0.sp,
                        lineHeight = 16.sp
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // weight(1f) lets the list take whatever height is left below the header inside the outer
        // column.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            // There is one item per entry in achievementList, with no stable keys. The
            // content-type and item-content lambdas are built from achievementList and navigator,
            // so items can use the navigator.
            items(
                achievementList.size,
                null,
                AchievementScreenAchievementScreenInvokeInlinedItemsIndexedDefaultClosure4x2x1x2(achievementList),
                { index -> AchievementScreenAchievementScreenInvokeInlinedItemsIndexedDefaultClosure4x2x1x3(
                    achievementList,
                    achievementList,
                    navigator
                ).invoke(this, index) }
            )
        }
    }
}
