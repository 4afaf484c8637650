/*
 * Shows the details of one achievement on a scrolling, full-screen column: a large image, a yellow
 * progress bar, a row with the status and progress title, then the description. When the screen
 * enters composition, it sets up a top bar with a back icon. It also colours the system navigation
 * bar and logs the page opening. A system back press cancels the job held by the hosting
 * MainActivity and then pops the back stack. The top-bar back icon goes through the navigator's
 * onBackPressed extension with the current back dispatcher.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.size.Size
import com.app.R
import com.app.core.extension.findActivity
import com.app.core.extension.onBackPressed
import com.app.features.model.AchievementItem
import com.app.features.util.AnalyticsManager
import com.app.features.util.TopBarManager
import com.app.features.util.asyncImageBuilder
import com.app.features.view.activity.MainActivity
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.ui.theme.primaryBright
import com.app.ui.theme.yellow
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim

@MainNavGraph
@Composable
fun AchievementInfo(
    achievementItem: AchievementItem,
    navigator: DestinationsNavigator,
) {
    val context = LocalContext.current
    // This is null when no dispatcher owner is provided in the composition, and it is passed to
    // onBackPressed as it is.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val systemUiController = rememberSystemUiController()

    // The handler is always enabled, so it replaces the default system back behaviour while this
    // screen is shown. The safe call on job means nothing is cancelled when the activity holds no
    // job, and the pop still happens.
    BackHandler(true) {
        (context.findActivity() as MainActivity).job?.cancel()
        navigator.popBackStack()
    }

    TopBarManager.SetupTopBar(
        title = achievementItem.name,
        leftIcon = R.drawable.ic_back,
        leftOnClick = { navigator.onBackPressed(dispatcher) },
    )

    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        systemUiController.setNavigationBarColor(color = primaryBright)
        AnalyticsManager.trackOpenPage("Achievement Info Page")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = primaryBright)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Size.ORIGINAL asks Coil to load the image at its own pixel dimensions instead of sizing
        // it to the layout.
        AsyncImage(
            model = asyncImageBuilder(achievementItem.imageBigUrl, Size.ORIGINAL),
            contentDescription = stringResource(R.string.achievement_item_image),
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Progress is read as a percentage and scaled to the 0–1 range the indicator takes, e.g.
        // 45 becomes 0.45. A null progress gives 0f, an empty bar.
        LinearProgressIndicator(
            progress = {
                (achievementItem.progress?.div(100f)) ?: 0f
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp),
            color = yellow,
        )
        Spacer(modifier = Modifier.height(6.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Status is drawn at half opacity on the left. SpaceBetween pushes the progress title
            // to the right edge.
            Text(
                text = achievementItem.status,
                modifier = Modifier
                    .alpha(0.5f),
                color = Color.White,
                fontSize = LocalDim.current.font_size_16,
                letterSpacing = (-0.01).sp
            )
            // The title is blank only when status exactly equals "Locked", case-sensitive.
            // Otherwise a null progressTitle also falls back to an empty string.
            Text(
                text = if (achievementItem.status == "Locked") "" else achievementItem.progressTitle
                    ?: "",
                color = Color.White,
                fontSize = LocalDim.current.font_size_16,
                letterSpacing = (-0.01).sp
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The description comes last, with a fixed 19sp line height for wrapped lines.
        Text(
            text = achievementItem.description,
            color = Color.White,
            fontSize = LocalDim.current.font_size_16,
            letterSpacing = (-0.01).sp,
            lineHeight = 19.sp,
        )
    }
}
