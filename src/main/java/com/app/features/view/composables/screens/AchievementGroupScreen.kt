/*
 * Draws the achievements tab of a pager for one of three outcomes: a logged-in user's stats and
 * achievement list, a login prompt, or a no-internet notice. The view model is taken from the
 * hosting activity's store, so other screens using that owner get the same instance. Local Compose
 * state holds the screen mode, the user, the list, the dialog flag and the tooltip flag. Three
 * effects run once when the screen enters composition: they track the page open, attach observers
 * to the view model's streams, and choose the mode from the stored login flag, requesting the
 * profile when logged in. The `when` on `screenState` then picks the layout, and a click-catching
 * box is added while the nav drawer is open.
 */
package com.app.features.view.composables.screens

import android.app.Activity
import android.content.Intent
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
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.findActivity
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.formatToInformationTimeString
import com.app.core.extension.observe
import com.app.features.model.AchievementGroupItem
import com.app.features.useCase.UserAchievementActivity
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.NavDrawerManager
import com.app.features.view.activity.StartActivity
import com.app.features.view.composables.destinations.ReminderDestination
import com.app.features.view.composables.dialogs.AchievementInfoCustomDialog
import com.app.features.view.composables.components.LoadingLayout
import com.app.features.view.composables.screens.AchievementGroupScreenState.INITIAL
import com.app.features.view.composables.screens.AchievementGroupScreenState.LOGGED_IN
import com.app.features.view.composables.screens.AchievementGroupScreenState.NOT_LOGGED_IN
import com.app.features.view.composables.screens.AchievementGroupScreenState.NO_INTERNET
import com.app.features.viewModel.AchievementGroupViewModel
import com.app.ui.theme.velvet
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim

@Composable
fun AchievementGroupScreen(pagerState: PagerState, navigator: DestinationsNavigator) {
	val context = LocalContext.current
	// The cast throws a ClassCastException if the result of `findActivity()` is not a
	// `ViewModelStoreOwner`, since `as` is unchecked. Creation extras fall back to
	// `CreationExtras.Empty` when the owner has no default factory.
	val activity = context.findActivity() as ViewModelStoreOwner
	val viewModel: AchievementGroupViewModel = viewModel(
		viewModelStoreOwner = activity,
		extras = (activity as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
			?: CreationExtras.Empty,
	)
	// Starts as INITIAL, which draws nothing, until the login effect below sets LOGGED_IN or
	// NOT_LOGGED_IN. State made with `remember` (not `rememberSaveable`) resets whenever the
	// screen leaves composition.
	val screenState = remember { mutableStateOf(INITIAL) }
	// Stays null until the `userActivity` observer receives a value. While it is null, the
	// LOGGED_IN branch shows `LoadingLayout`.
	val loggedInUser = remember { mutableStateOf<UserAchievementActivity?>(null) }
	// A snapshot list, so changes to it trigger recomposition of the `LazyColumn`, which reads its
	// size and entries.
	val achievementList = remember { SnapshotStateList<AchievementGroupItem>() }
	val lifeCycleOwner = LocalLifecycleOwner.current
	val isAchievementDialogOpen = remember { mutableStateOf(false) }
	// Starts true and is handed to the list header item. The result launcher sets it back to true
	// whenever the launched activity returns, whatever the result code.
	val isToolTipOpen = remember { mutableStateOf(true) }

	// With `Unit` as the key, the effect runs once per entry into composition and is not rerun by
	// recomposition.
	LaunchedEffect(key1 = Unit) {
		AnalyticsManager.trackOpenPage("Achievement Group Page")
	}

	val resultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		isToolTipOpen.value = true
	}

	LaunchedEffect(key1 = Unit) {
		// The flag is set from the stored preference before the observers are attached in the same
		// coroutine.
		viewModel.isMessagesEnabled = !AppPreferences.ignoreAchievements
		// Each stream is paired with an observer object that receives only the pieces of state it
		// may update: failures get `screenState` and `context`, user activity gets `loggedInUser`,
		// and achievements get the list and the dialog flag.
		lifeCycleOwner.observe(
			viewModel.failure,
			AchievementGroupScreenAchievementGroupScreenClosure2x1x1x1(screenState, context)
		)
		lifeCycleOwner.observe(
			viewModel.userActivity,
			AchievementGroupScreenAchievementGroupScreenClosure2x1x1x2(loggedInUser)
		)
		lifeCycleOwner.observe(
			viewModel.achievements,
			AchievementGroupScreenAchievementGroupScreenClosure2x1x1x3(achievementList, isAchievementDialogOpen)
		)
	}
	// The mode is chosen only once per entry from the stored login flag. A later change to that
	// flag is not picked up until the screen is composed again.
	LaunchedEffect(key1 = Unit) {
		if (AppPreferences.isUserLogged) {
			screenState.value = LOGGED_IN
			val appNameServer = context.getString(R.string.app_name_server)
			// The profile request carries the server app name string resource.
			viewModel.getUserProfile(appNameServer)
		} else screenState.value = NOT_LOGGED_IN
	}
	// Both conditions are needed: the flag must be set and the pager must be on page index 2. The
	// flag stays set on other pages, so the dialog reappears on returning to page 2. The dialog's
	// callback writes whatever boolean it passes back into the flag.
	if (isAchievementDialogOpen.value && pagerState.currentPage == 2) {
		AchievementInfoCustomDialog { isAchievementDialogOpen.value = it }
	}
	when (screenState.value) {
		LOGGED_IN -> {
			// The `?:` applies to the whole `let`, so a null user shows the loading layout instead
			// of the stats.
			loggedInUser.value?.let {
				Column(
					modifier = Modifier.fillMaxSize(),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					// First stat strip: three equal-weight cells for sessions, day streak and
					// total time. Its background and the dividers of the first two cells come from
					// separate draw lambdas.
					Row(
						modifier = Modifier
							.height(40.dp)
							.drawBehind(AchievementGroupScreenAchievementGroupScreenClosure7x1),
						horizontalArrangement = Arrangement.Center,
						verticalAlignment = Alignment.CenterVertically
					) {
						Row(
							modifier = Modifier
								.fillMaxSize()
								.weight(1f)
								.drawBehind(AchievementGroupScreenAchievementGroupScreenClosure7x2x1),
							horizontalArrangement = Arrangement.Center,
							verticalAlignment = Alignment.CenterVertically
						) {
							Image(
								modifier = Modifier.size(LocalDim.current.dimens_18),
								painter = painterResource(id = R.drawable.ic_sessions),
								contentDescription = stringResource(id = R.string.icon_sessions),
							)
							Spacer(modifier = Modifier.width(5.dp))
							Text(
								text = "${it.sessions} " + "Sessions",
								color = Color.White,
								fontSize = LocalDim.current.font_size_12,
								letterSpacing = 0.sp,
								lineHeight = 23.sp,
							)
						}
						Row(
							modifier = Modifier
								.fillMaxSize()
								.weight(1f)
								.drawBehind(AchievementGroupScreenAchievementGroupScreenClosure7x2x3),
							horizontalArrangement = Arrangement.Center,
							verticalAlignment = Alignment.CenterVertically
						) {
							Image(
								modifier = Modifier.size(LocalDim.current.dimens_18),
								painter = painterResource(id = R.drawable.ic_calendar),
								contentDescription = "ICON_CALENDAR",
							)
							Spacer(modifier = Modifier.width(5.dp))
							Text(
								text = "${it.dayStreak} " + "Day streak",
								color = Color.White,
								fontSize = LocalDim.current.font_size_12,
								letterSpacing = 0.sp,
								lineHeight = 23.sp,
							)
						}
						Row(
							modifier = Modifier
								.fillMaxSize()
								.weight(1f),
							horizontalArrangement = Arrangement.Center,
							verticalAlignment = Alignment.CenterVertically
						) {
							Image(
								modifier = Modifier.size(LocalDim.current.dimens_18),
								painter = painterResource(id = R.drawable.ic_time),
								contentDescription = "ICON_TIME",
							)
							Spacer(modifier = Modifier.width(5.dp))
							// The time text comes from the user's `seconds` through
							// `formatToInformationTimeString()`; the extra `let` only rebinds the
							// same user object.
							Text(
								text = it.let { it.seconds.formatToInformationTimeString() },
								color = Color.White,
								fontSize = LocalDim.current.font_size_12,
								letterSpacing = 0.sp,
								lineHeight = 23.sp,
							)
						}
					}
					// Second strip: one half shows streak freezes, the other half opens the
					// reminder screen.
					Row(
						modifier = Modifier
							.height(LocalDim.current.dimens_40)
							.drawBehind(AchievementGroupScreenAchievementGroupScreenClosure7x3),
						horizontalArrangement = Arrangement.Center,
						verticalAlignment = Alignment.CenterVertically
					) {
						Row(
							modifier = Modifier
								.fillMaxSize()
								.weight(1f)
								.drawBehind(AchievementGroupScreenAchievementGroupScreenClosure7x4x1),
							horizontalArrangement = Arrangement.Center,
							verticalAlignment = Alignment.CenterVertically
						) {
							Image(
								modifier = Modifier.size(LocalDim.current.dimens_18),
								painter = painterResource(id = R.drawable.ic_alert_star_white),
								contentDescription = stringResource(id = R.string.icon_alert_star),
							)
							Spacer(modifier = Modifier.width(5.dp))
							Text(
								text = if (it.numStreakFreeze == 1) "x${loggedInUser.value?.numStreakFreeze} Streak Freeze" else "x${loggedInUser.value?.numStreakFreeze} Streak Freezes",
								color = Color.White,
								fontSize = LocalDim.current.font_size_12,
								letterSpacing = 0.sp,
								lineHeight = 23.sp,
							)
						}
						Row(
							modifier = Modifier
								.fillMaxSize()
								.weight(1f)
								.clickableNoRipple {
									// The whole cell is tappable through `clickableNoRipple`, so
									// taps give no ripple feedback.
									navigator.navigate(ReminderDestination, true)
								},
							horizontalArrangement = Arrangement.Center,
							verticalAlignment = Alignment.CenterVertically,
						) {
							Image(
								painter = painterResource(R.drawable.ic_bell_white),
								contentDescription = stringResource(id = R.string.icon_bell_reminder),
								modifier = Modifier.size(LocalDim.current.dimens_18)
							)
							Spacer(modifier = Modifier.width(5.dp))
							Text(
								text = stringResource(id = R.string.set_reminder),
								color = Color.White,
								fontSize = LocalDim.current.font_size_12,
							)
							Spacer(modifier = Modifier.width(4.dp))
							Image(
								painter = painterResource(id = R.drawable.ic_arrow_left_white),
								contentDescription = null,
								modifier = Modifier.size(LocalDim.current.dimens_13)
							)
						}
					}

					// Layout order: one header item, one row per achievement, then one footer
					// item. The header receives the view model, the launcher and both flags. The
					// footer receives the view model and the context.
					LazyColumn(
						modifier = Modifier
							.fillMaxSize()
							.padding(horizontal = LocalDim.current.dimens_16)
					) {
						item(
							content = { AchievementGroupScreenAchievementGroupScreenClosure7x5x1(
								viewModel,
								context,
								resultLauncher,
								isToolTipOpen,
								isAchievementDialogOpen
							).invoke(this) }
						)
						// With `key = null`, rows are identified by position, so inserting into or
						// reordering `achievementList` reuses row state by index. The content type
						// for each index is computed from the list by the given lambda.
						items(
							count = achievementList.size,
							key = null,
							contentType = AchievementGroupScreenAchievementGroupScreenInvokeInlinedItemsIndexedDefaultClosure7x5x2(
								achievementList
							),
							itemContent = { index -> AchievementGroupScreenAchievementGroupScreenInvokeInlinedItemsIndexedDefaultClosure7x5x3(
								achievementList,
								navigator
							).invoke(this, index) }
						)
						item(
							content = { AchievementGroupScreenAchievementGroupScreenClosure7x5x3(viewModel, context).invoke(this) }
						)
					}
				}
			} ?: LoadingLayout(false, Color.White)
		}

		// Shown when the stored login flag was false. A header row, a centered logo and message
		// that fill the remaining height through `weight(1f)`, and a login button at the bottom.
		NOT_LOGGED_IN -> {
			Column(
				modifier = Modifier.fillMaxSize(),
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = 16.dp),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.CenterVertically
				) {
					Image(
						painter = painterResource(id = R.drawable.logo_achievements),
						contentDescription = stringResource(id = R.string.icon_achievement_info),
						modifier = Modifier.size(LocalDim.current.dimens_20),
					)
					Spacer(modifier = Modifier.width(5.dp))
					Text(
						text = stringResource(id = R.string.growth_development),
						modifier = Modifier,
						color = Color.White,
						fontSize = LocalDim.current.font_size_16,
						letterSpacing = (-(0.01).sp),
						lineHeight = 18.sp,
					)
				}
				Column(
					modifier = Modifier
						.fillMaxSize()
						.weight(1f),
					verticalArrangement = Arrangement.Center,
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					Image(
						painter = painterResource(id = R.drawable.logo_achievements),
						contentDescription = stringResource(id = R.string.logo_achievements),
						modifier = Modifier.size(134.dp),
					)
					Spacer(modifier = Modifier.height(44.dp))
					Text(
						text = context.getString(R.string.achievement_login),
						modifier = Modifier,
						color = Color.White,
						fontSize = 18.sp,
						letterSpacing = (-(0.01).sp),
						textAlign = TextAlign.Center,
						lineHeight = 23.sp,
					)
				}
				Button(
					modifier = Modifier
						.fillMaxWidth()
						.height(LocalDim.current.dimens_56)
						.padding(horizontal = LocalDim.current.dimens_16),
					shape = RoundedCornerShape(LocalDim.current.dimens_16),
					colors = ButtonDefaults.buttonColors(containerColor = velvet),
					onClick = {
						Intent(context as Activity, StartActivity::class.java).also { context.startActivity(it) }
						(context as Activity).finishAffinity()
					},
				)
				{
					Text(
						text = context.getString(R.string.log_in),
						color = Color.White,
						fontSize = LocalDim.current.font_size_20,
					)
				}
				Spacer(modifier = Modifier.height(27.dp))
			}
		}

		// Drawn only if a failure observer sets NO_INTERNET. The login effect never chooses this
		// mode.
		NO_INTERNET -> {
			Column(
				modifier = Modifier.fillMaxSize(),
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				Image(
					painter = painterResource(id = R.drawable.logo_achievements),
					contentDescription = stringResource(id = R.string.logo_achievements),
					modifier = Modifier.size(134.dp),
				)
				Spacer(modifier = Modifier.height(44.dp))
				Text(
					text = stringResource(id = R.string.achievement_no_internet),
					modifier = Modifier,
					color = Color.White,
					fontSize = 18.sp,
					letterSpacing = (-(0.01).sp),
					textAlign = TextAlign.Center,
					lineHeight = 23.sp,
				)
			}
		}

		// INITIAL and SUBSCRIBED draw nothing, so the screen is blank until another mode is set.
		INITIAL, AchievementGroupScreenState.SUBSCRIBED -> {}

	}
	// While the nav drawer reports open, a full-size box is emitted after the screen content. Its
	// clicks go to a handler with no ripple.
	if (NavDrawerManager.isOpen) {
		Box(
			modifier = Modifier
				.fillMaxSize()
				.clickableNoRipple(AchievementGroupScreenAchievementGroupScreenClosure8)
		)
	}
}
