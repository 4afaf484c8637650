/*
 * Shows the activity screen: a header row, then either a list of recorded activity sessions or an
 * empty-state message. Both view models are fetched from the hosting activity's store, not from
 * this destination, and get that activity's default creation extras when it offers them. On first
 * composition the screen asks the activity view model to load its list and logs a page-open event.
 * The LiveData observer then fills a snapshot list and an empty flag, and these two decide which
 * branch is drawn. A result launcher and a done flag are passed into each row, so an activity
 * started from a row can report back when it returns.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.findActivity
import com.app.core.extension.observeLiveDataAsState
import com.app.features.model.ActivitySessionItem
import com.app.features.util.AnalyticsManager
import com.app.features.util.NavDrawerManager
import com.app.features.viewModel.ActivityViewModel
import com.app.features.viewModel.PlayerViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim

@Composable
fun Activities(navigator: DestinationsNavigator) {
  val context = LocalContext.current
  // The view model store owner is the activity found from the current context. Creation extras
  // come from the activity's default extras when it implements HasDefaultViewModelProviderFactory,
  // and otherwise are empty.
  val activityViewModel: ActivityViewModel = viewModel(
    viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner,
    extras = when (context.findActivity()) {
      is HasDefaultViewModelProviderFactory -> {
        (context.findActivity() as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
      }
      else -> CreationExtras.Empty
    }
  )
  val playerViewModel: PlayerViewModel = viewModel(
    viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner,
    extras = when (context.findActivity()) {
      is HasDefaultViewModelProviderFactory -> {
        (context.findActivity() as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
      }
      else -> CreationExtras.Empty
    }
  )

  // The list is kept in a SnapshotStateList, so the clear and addAll in the observer make the
  // LazyColumn recompose without needing a new list instance.
  val activityListState: SnapshotStateList<ActivitySessionItem> =
    remember { SnapshotStateList() }

  // This starts as false, so the list branch, with no rows yet, is drawn until the first emission
  // arrives.
  val isEmpty: MutableState<Boolean> = remember {
    mutableStateOf(false)
  }

  // Set to true once the launched activity returns a result
  val isShareActivityDone: MutableState<Boolean> = remember { mutableStateOf(true) }

  // Each emission replaces the whole list, in the reverse of the order the view model delivers.
  // For example, sessions [A, B, C] become rows C, B, A and isEmpty is false. A null or empty
  // emission clears the rows and sets isEmpty to true.
  activityViewModel.activityList.observeLiveDataAsState { sessions ->
    activityListState.clear()
    activityListState.addAll(sessions?.reversed() ?: emptyList())
    isEmpty.value = sessions == null || sessions.isEmpty()
  }

  // Keying on Unit runs this once each time the screen enters composition, not on every
  // recomposition.
  LaunchedEffect(key1 = Unit) {
    activityViewModel.getActivityList()
    AnalyticsManager.trackOpenPage("Activity Page")
  }

  // The callback ignores the returned result and its data. It only sets the done flag back to
  // true.
  val activityLauncher =
    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      isShareActivityDone.value = true
    }

  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(
        horizontal = LocalDim.current.dimens_16,
        vertical = 0.dp
      ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    //Heading title
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Image(
        painter = painterResource(id = R.drawable.ic_activity_inactive),
        contentDescription = stringResource(
          id = R.string.icon_activity_list
        ),
        modifier = Modifier.size(LocalDim.current.dimens_16),
        contentScale = ContentScale.Fit,
      )
      Spacer(modifier = Modifier.width(8.dp))
      Text(
        text = stringResource(id = R.string.activity),
        modifier = Modifier,
        color = Color.White,
        fontSize = LocalDim.current.font_size_16,
        letterSpacing = (-0.01).sp,
        lineHeight = 23.sp,
      )
    }
    Spacer(modifier = Modifier.height(13.dp))
    //Activity list, or an empty-state message
    if (isEmpty.value.not()) {
      // The row count follows the snapshot list's size. The content type and each row's content
      // are built by helper closures that receive the list, context, navigator, player view model,
      // launcher and done flag.
      LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(
          count = activityListState.size,
          contentType = ActivitiesActivitiesInvokeInlinedItemsIndexedDefaultClosure3x2x2(activityListState),
          itemContent = { index -> ActivitiesActivitiesInvokeInlinedItemsIndexedDefaultClosure3x2x3(
            activityListState,
            context,
            navigator,
            playerViewModel,
            activityLauncher,
            isShareActivityDone
          ).invoke(this, index) }
        )
      }
    } else {
      // weight(1f) gives this column the height left in the parent column after the header and
      // spacer, so the empty-state content is centred in that remaining space.
      Column(
        modifier = Modifier
          .fillMaxSize()
          .weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Image(
          painter = painterResource(id = R.drawable.bg_activity_no_media),
          contentDescription = stringResource(id = R.string.icon_activity_empty),
          modifier = Modifier.size(
            width = 134.dp,
            height = 134.dp
          )
        )
        Spacer(modifier = Modifier.height(44.dp))
        Text(
          text = stringResource(id = R.string.no_recorded_activity),
          color = Color.White,
          fontSize = 18.sp,
          letterSpacing = (-(0.01).sp),
          lineHeight = 23.sp,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
          text = stringResource(id = R.string.start_listening_to_sessions),
          color = Color.White,
          fontSize = LocalDim.current.font_size_16
        )
      }
    }
    // This box is composed only while NavDrawerManager reports the drawer as open. Taps on it go
    // to the given closure and show no ripple.
    if (NavDrawerManager.isOpen) {
      Box(modifier = Modifier
        .fillMaxSize()
        .clickableNoRipple(
          onClick = ActivitiesActivitiesClosure3x4
        ))
    }
  }
}
