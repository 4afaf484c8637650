/*
 * Builds the favorites screen. It obtains the session and player view models from the hosting
 * activity and, once on entry, requests the favorites and records a page-open event. It then draws
 * a fixed header above one of three bodies. A logged-in user with favorites sees a scrolling list,
 * a logged-in user without favorites sees an empty-state message, and a user who is not logged in
 * sees a prompt with a button that restarts the app flow at StartActivity.
 */
package com.app.features.view.composables.screens

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.findActivity
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.view.activity.StartActivity
import com.app.features.view.composables.components.FavoriteItem
import com.app.features.viewModel.PlayerViewModel
import com.app.features.viewModel.SessionsViewModel
import com.app.ui.theme.velvet
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim

@Composable
fun Favorites(navigator: DestinationsNavigator) {
    // The same context is used to find the activity for the view model stores, to launch
    // StartActivity and to read the button label.
    val context = LocalContext.current

    // View models are scoped to the hosting activity so they are shared between screens
    val sessionsViewModel: SessionsViewModel = viewModel(viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner)
    // Both lookups cast the found activity to ViewModelStoreOwner, so the cast throws if the
    // hosting activity is not one.
    val playerViewModel: PlayerViewModel = viewModel(viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner)

    // The Unit key makes this block run once each time Favorites enters composition, not on every
    // recomposition, so leaving and returning to the screen requests the favorites again.
    LaunchedEffect(Unit){
        // This runs whatever the login state, so logged-out users also trigger the request even
        // though the list below is only shown when logged in.
        sessionsViewModel.getFavorites()

        // The page name is a fixed string, so any reporting that groups events by name depends on
        // this exact text.
        AnalyticsManager.trackOpenPage("Favorites Page")
    }

    Column(modifier = Modifier.fillMaxSize()){
        // The header is always drawn, above every body chosen below, with a star icon sized to
        // dimens_16 and a 4 dp gap before the title.
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 0.dp, horizontal = LocalDim.current.dimens_16), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start){
            Image(modifier = Modifier.size(LocalDim.current.dimens_16), painter = painterResource(id = R.drawable.star_filled_faded), contentDescription = null, contentScale = ContentScale.Fit)
            Spacer(Modifier.width(4.dp))
            Text(text = stringResource(id = R.string.favorites),
                modifier = Modifier,
                color = Color.White,
                fontSize = LocalDim.current.font_size_16,
                letterSpacing = (-0.01).sp,
                lineHeight = 23.sp,

                )
        }
        Spacer(Modifier.height(13.dp))
        // The login state is read on each composition of this screen and picks between the
        // favorites bodies and the login prompt.
        if (AppPreferences.isUserLogged()) {
            // An empty favoriteSessions list, including before the request has filled it, falls
            // through to the empty-state message.
            if (sessionsViewModel.favoriteSessions.isNotEmpty()) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Each session gets its own click and remove handlers, built from that
                    // session, so a tap or a removal acts on that row only.
                    items(sessionsViewModel.favoriteSessions) { session ->
                        FavoriteItem(
                            modifier = Modifier.clickableNoRipple(onClick = FavoriteClickAction(session, context, navigator, playerViewModel)),
                            sessionItem = session,
                            onRemoveClicked = RemoveFavoriteAction(sessionsViewModel, session)
                        )
                    }
                }
            } else {
                // weight(1f) makes this column take the height left over below the header, and it
                // centres the empty-state content within that space.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .padding(vertical = 0.dp, horizontal = LocalDim.current.dimens_16),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        modifier = Modifier.size(134.dp),
                        painter = painterResource(id = R.drawable.star_filled_faded),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                    Spacer(Modifier.height(44.dp))
                    Text(
                        text = stringResource(id = R.string.no_sessions_in_favorites),
                        modifier = Modifier,
                        color = Color.White,
                        fontSize = 18.sp,
                        letterSpacing = (-0.01).sp,
                        lineHeight = 23.sp,

                        )
                }
            }
        } else {
            // Here weight(1f) takes only the height left after the header, the button and the
            // bottom spacer are measured, which keeps the button pinned near the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier.size(134.dp),
                    painter = painterResource(id = R.drawable.star_filled_faded),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.height(44.dp))
                Text(
                    text = stringResource(id = R.string.login_to_unlock_favorites),
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = 18.sp,
                    letterSpacing = (-0.01).sp,
                    lineHeight = 23.sp,
                    textAlign = TextAlign.Center
                )
            }
            // Clicking starts StartActivity and then calls finishAffinity. That closes this
            // activity and those below it in the task that share its affinity, so back navigation
            // does not return to this screen.
            Button(
                onClick = {
                        context.startActivity(Intent(context as Activity, StartActivity::class.java))
                        context.finishAffinity()
                    },
                    modifier = Modifier.fillMaxWidth()
                        .height(LocalDim.current.dimens_56)
                        .padding(horizontal = LocalDim.current.dimens_16),
                    shape = RoundedCornerShape(LocalDim.current.dimens_16),
                    colors = ButtonDefaults.buttonColors(containerColor = velvet)
            ) {
                Text(
                    text = context.getString(R.string.log_in),
                    fontSize = LocalDim.current.font_size_20,
                    color = Color.White,
                )
            }
            // The 27 dp spacer is the last child, so it sets the gap between the login button and
            // the bottom of the screen.
            Spacer(Modifier.height(27.dp))
        }
    }
}
