/*
 * Builds the side navigation drawer and provides the share, review and restart helpers that drawer
 * entries can call. NavDrawer fills a state list of DrawerItem entries inside an effect keyed on
 * NavDrawerManager.navigator, then renders a header, an optional button and one SideMenuItem per
 * entry. Both the button and the entry taps do nothing unless NavDrawerManager.isOpen() is true. A
 * boolean state flag controls the account deletion dialog, which calls deleteUserProfileUseCase
 * with the stored credentials. The top-level functions below wrap Android intents, the Facebook
 * ShareDialog and analytics tracking.
 */
package com.app.features.view.composables.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat.finishAffinity
import androidx.core.content.ContextCompat.startActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.findActivity
import com.app.core.extension.makeToast
import com.app.features.model.DeleteBody
import com.app.features.model.DrawerItem
import com.app.features.useCase.AddFckTokenUseCase
import com.app.features.useCase.DeleteUserProfileUseCase
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.FlavorProvider
import com.app.features.util.NavDrawerManager
import com.app.features.view.activity.StartActivity
import com.app.features.view.composables.dialogs.PictureAlertDialog
import com.app.features.view.composables.items.SideMenuItem
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.AppStateViewModel
import com.app.ui.theme.velvet
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import java.util.Locale
import kotlinx.coroutines.launch
import com.app.ui.theme.localDim

@Composable
@MainNavGraph
fun NavDrawer(
    modifier: Modifier,
    addFckTokenUseCase: AddFckTokenUseCase,
    deleteUserProfileUseCase: DeleteUserProfileUseCase
) {


    val context = LocalContext.current
    // Scoping the view model to the hosting activity gives every caller using that same owner one
    // shared AppStateViewModel instance, rather than a new one tied to this composable.
    val appStateViewModel: AppStateViewModel =
        viewModel(viewModelStoreOwner = context.findActivity() as ViewModelStoreOwner)


    // The delete dialog is shown while this is true. It lives across recompositions and is read in
    // the Column below.
    val deleteDialog = remember {
        mutableStateOf(false)
    }


    val coroutineScope = rememberCoroutineScope()

    var isBookButtonEnabled = remember { mutableStateOf(true) }

    val configuration = LocalConfiguration.current
    val screenDp = configuration.screenWidthDp

    // The list is observable, so clearing and refilling it inside the effect recomposes the menu
    // without any other state change.
    val drawable = remember {
        SnapshotStateList<DrawerItem>()
    }


    // The effect runs again only when the navigator key changes. It clears the list first so that
    // each run rebuilds the entries rather than appending duplicates. Login state is read only
    // when the effect runs, so the logout/sign-up, gift code and delete entries reflect the state
    // at that moment.
    LaunchedEffect(NavDrawerManager.navigator) {
        drawable.clear()
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_HOME),
                customClick = NavDrawerNavDrawerClosure1x1x1(coroutineScope, appStateViewModel)
            )
        )
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_MORE_APPS),
                customClick = NavDrawerNavDrawerClosure1x1x2
            )
        )

        // Exactly one of the logout or sign-up entries is added, depending on the current login
        // state.
        if (AppPreferences.isUserLogged()) {
            drawable.add(
                DrawerItem(
                    context.getString(R.string.NAVIGATION_LOGOUT),
                    customClick = NavDrawerNavDrawerClosure1x1x3(context, addFckTokenUseCase)
                )
            )

        } else {
            drawable.add(
                DrawerItem(
                    context.getString(R.string.NAVIGATION_SIGN_UP),
                    customClick = NavDrawerNavDrawerClosure1x1x4(context)
                )
            )
        }


        // Entries supplied by FlavorProvider for the current navigator go after the account entry
        // and before the purchase entries, so their position in the menu is fixed by this order.
        drawable.addAll(FlavorProvider.provideDrawerItems(context, NavDrawerManager.navigator))


        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_PURCHASE_SUBSCRIPTION),
                customClick = NavDrawerNavDrawerClosure1x1x5
            )
        )
        // The gift code entry appears only for a logged-in user.
        if (AppPreferences.isUserLogged())
            drawable.add(DrawerItem(context.getString(R.string.redeem_gift_code), customClick = NavDrawerNavDrawerClosure1x1x6))
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_RESTORE_PURCHASE),
                customClick = NavDrawerNavDrawerClosure1x1x7
            )
        )
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_FEEDBACK_SUPPORT),
                customClick = NavDrawerNavDrawerClosure1x1x8(context)
            )
        )
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_REMINDER),
                customClick = NavDrawerNavDrawerClosure1x1x9
            )
        )
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_VIDEO_EXPLANATIONS),
                customClick = NavDrawerNavDrawerClosure1x1x10
            )
        )
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_COMPLEMENTARY_PRODUCTS),
                customClick = NavDrawerNavDrawerClosure1x1x11(context)
            )
        )
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_BOOK_A_LIVE_SESSION),
                customClick = NavDrawerNavDrawerClosure1x1x12(context)
            )
        )
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_REVIEW_THIS_APPLICATION),
                customClick = NavDrawerNavDrawerClosure1x1x13(context)
            )
        )
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_SHARE_ON_FACEBOOK),
                customClick = NavDrawerNavDrawerClosure1x1x14(context)
            )
        )
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_SHARE_ON_TWITTER),
                customClick = NavDrawerNavDrawerClosure1x1x15(context)
            )
        )
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_TERMS_CONDITIONS),
                customClick = NavDrawerNavDrawerClosure1x1x16(context)
            )
        )
        drawable.add(
            DrawerItem(
                context.getString(R.string.NAVIGATION_PRIVACY_POLICY),
                customClick = NavDrawerNavDrawerClosure1x1x17(context)
            )
        )
        // The delete entry is added last, and only for a logged-in user. Its click receives the
        // dialog flag declared above.
        if (AppPreferences.isUserLogged()) {
            drawable.add(
                DrawerItem(
                    context.getString(R.string.delete_account),
                    customClick = NavDrawerNavDrawerClosure1x1x18(deleteDialog)
                )
            )
        }

    }

    // The drawer takes the screen width minus 30 percent of it
    LaunchedEffect(key1 = Unit) {
        // For example, screenDp = 400 gives 400 - (120) = 280. Because the effect is keyed on
        // Unit, the width is computed once, when NavDrawer enters composition.
        NavDrawerManager.drawerWidth = screenDp - (screenDp * 0.3).toInt()
    }
    Column(
        modifier = modifier
            .fillMaxWidth(0.65f)
            .verticalScroll(rememberScrollState())
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // While the flag is true the dialog is part of this column. Both setShowDialog and
        // onCancel write the flag back, which removes the dialog on the next recomposition.
        if (deleteDialog.value) {

            // On confirm, both AppPreferences.email and AppPreferences.pass must be non-null,
            // because the !! assertions throw otherwise. The result handling is passed to the use
            // case together with the context and addFckTokenUseCase.
            PictureAlertDialog(setShowDialog = {
                deleteDialog.value = it
            },
                image = R.drawable.ic_icon,
                title = stringResource(id = R.string.delete_account),
                text = stringResource(id = R.string.are_you_sure_you_want_to_delete_this_account),
                confirmText = stringResource(id = R.string.delete),
                cancelText = stringResource(id = R.string.cancel),
                onConfirm = {
                    val body = DeleteBody(AppPreferences.email!!, AppPreferences.pass!!)
                    deleteUserProfileUseCase.invoke(
                        body, NavDrawerNavDrawerClosure3x2x1(context, addFckTokenUseCase)
                    )

                },
                onCancel = {
                    deleteDialog.value = false
                })
        }
        Spacer(modifier = Modifier.height(localDim.current.dimens_16))
        Image(
            painter = painterResource(id = R.drawable.logo_splash),
            contentDescription = stringResource(id = R.string.logo_splash),
            modifier = Modifier.size(76.dp)
        )
        Spacer(modifier = Modifier.height(7.dp))
        Text(
            modifier = Modifier.padding(horizontal = localDim.current.dimens_8),
            text = stringResource(id = R.string.app_name),
            color = Color(0xFF612143),
            fontSize = localDim.current.font_size_16,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(localDim.current.dimens_16))
        // The header button is rendered only for logged-in users, and its trailing spacer goes
        // with it.
        if (AppPreferences.isUserLogged()) {
            Button(
                onClick = {
                    if (isBookButtonEnabled.value && NavDrawerManager.isOpen()) {
                        // The flag is cleared before the coroutine is launched, so repeated taps
                        // are ignored until something sets it back. The flag itself is handed to
                        // the launched block.
                        isBookButtonEnabled.value = false
                        coroutineScope.launch(block = NavDrawerNavDrawerClosure3x4x1(isBookButtonEnabled))
                    }
                },
                colors = ButtonDefaults.buttonColors(velvet),
                shape = RoundedCornerShape(localDim.current.dimens_11),
                modifier = Modifier
                    .padding(horizontal = localDim.current.dimens_16)
                    .height(localDim.current.dimens_40)
                    .width(256.dp),
                content = ComposableSingletons.NavDrawerKt.`lambda-1`
            )
            Spacer(modifier = Modifier.height(localDim.current.dimens_16))


        }
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Items are drawn in list order. Each tap is forwarded to the item's customClick only
            // while the drawer reports itself open.
            drawable.forEach { it ->
                SideMenuItem(it) {
                    if (NavDrawerManager.isOpen()) {
                        it.customClick.invoke()
                    }
                }
            }

            Spacer(modifier = Modifier.height(2.dp))
        }
    }
}

/**
 * finishAffinity finishes the current activity and those below it in the task that share its
 * affinity. StartActivity is then launched from the same context, so it opens as the new entry
 * point.
 */
fun goToStartActivity(context: Context) {
    finishAffinity(context.findActivity())
    startActivity(context, Intent(context, StartActivity::class.java), null)
}

fun clickOnTwitterShare(context: Context) {
    // The catch covers string lookup and analytics. shareApp handles its own failures internally,
    // so the event is tracked whenever shareApp returns.
    try {
        // The literal "twitter" is matched as a lowercase substring against the package and
        // activity names of the installed share targets.
        shareApp(
            "twitter",
            "Using the ${context.resources.getString(R.string.app_name)} Hypnosis app: ${context.resources.getString(R.string.appStoreRateUrlGoogle)} and feeling good!",
            context
        )
        AnalyticsManager.trackEvent(
            "Share",
            context.getString(R.string.twitter_share)
        )
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * The title is built by plain concatenation of three strings, so any spacing has to come from the
 * string resources themselves.
 */
fun clickOnFacebookShare(context: Context) {
    val title =
        context.getString(R.string.using_the) + context.resources.getString(R.string.app_name) + context.getString(
            R.string.hypnosis_app_and_feeling_good
        )
    val url = context.resources.getString(R.string.appStoreRateUrlGoogle)
    shareFacebook(
        title,
        url,
        context
    )

    // The event is tracked even when shareFacebook shows nothing, because that function returns
    // silently if the dialog cannot display link content.
    AnalyticsManager.trackEvent(
        "Share",
        context.getString(R.string.facebook_share)
    )
}

fun shareFacebook(title: String, url: String, context: Context) {
    // If ShareDialog cannot show ShareLinkContent, no dialog appears and no error is raised.
    if (ShareDialog.canShow(ShareLinkContent::class.java)) {
        val linkContent = ShareLinkContent.Builder().setContentUrl(Uri.parse(url))
            .setQuote(title).build()
        // The dialog needs the activity, not just any context, which is why findActivity is used
        // here.
        ShareDialog(context.findActivity()).show(linkContent)
    }
}

/**
 * Queries every activity that accepts a text/plain ACTION_SEND. It keeps only those whose
 * lowercased package or activity name contains nameApp, so nameApp must be lowercase to match.
 * Each kept target gets its own intent carrying the text and pinned to its package.
 */
fun shareApp(nameApp: String, text: String, context: Context) {
    try {
        val targetShareIntents: MutableList<Intent> = ArrayList()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val resInfos = context.packageManager.queryIntentActivities(shareIntent, 0)
        // When no share handler is installed at all, the function does nothing and shows no toast.
        if (resInfos.isNotEmpty()) {
            for (resInfo in resInfos) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                if (resInfo.activityInfo.packageName.lowercase(Locale.ROOT).contains(nameApp) || resInfo.activityInfo.name.lowercase(
                        Locale.ROOT
                    ).contains(nameApp)
                ) {
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        text
                    )
                    intent.setPackage(resInfo.activityInfo.packageName)
                    targetShareIntents.add(intent)
                }
            }
            // The first matching intent becomes the chooser's main target and the rest are offered
            // as initial intents. If nothing matched, removeAt(0) throws on the empty list, and
            // the catch shows the "please install" toast with nameApp appended.
            val chooserIntent =
                Intent.createChooser(
                    targetShareIntents.removeAt(0),
                    context.getString(R.string.select_app_to_share)
                )
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                targetShareIntents.toTypedArray<Parcelable>()
            )
            startActivity(context, chooserIntent, null)
        }
    } catch (ex: Exception) {
        context.makeToast(context.getString(R.string.please_install) + nameApp)
    }
}

/**
 * Shows a confirmation dialog styled with R.style.AlertTheme. Only the positive button opens the
 * appStoreRateUrlGoogle URL through ACTION_VIEW. The negative handler is empty, so that button
 * just dismisses the dialog.
 */
fun clickOnReviewApp(context: Context) {
    AlertDialog.Builder(context, R.style.AlertTheme)
        .setTitle(context.getString(R.string.review_app))
        .setMessage(context.getString(R.string.review_app_text))
        .setPositiveButton(context.getString(R.string.review_now)) { p0, p1 ->
            startActivity(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.appStoreRateUrlGoogle))
                ),
                null
            )
        }
        .setNegativeButton(context.getString(R.string.cancel)) { p0, p1 -> }.show()
}
