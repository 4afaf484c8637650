/*
 * Shows the screen that follows a finished exercise, with a download button that exports the
 * exercise data saved in preferences. A tap sets the local loading flag and runs checkPermissions.
 * That step may ask for legacy storage access and then calls exportData, which shows the loading
 * dialog and hands the parsed exercise data to the shared view model. The export outcome arrives
 * through the view model's exportSuccess LiveData, observed with a handler that receives the
 * loading flag, context and view model. Back navigation pops one entry, while the top bar's right
 * action returns to the dashboard.
 */
package com.app.features.view.composables.screens

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.findActivity
import com.app.core.extension.makeLongToast
import com.app.core.extension.onBackPressed
import com.app.features.model.ExerciseData
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.LoadingDialog
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.destinations.DashboardDestination
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.ExerciseViewModel
import com.app.ui.theme.primaryBright
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.gson.Gson
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.LocalDim

@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("InlinedApi")
@MainNavGraph
@Composable
fun WorkbookFinish(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // The view model is scoped to the activity rather than to this destination, so it is the same
    // instance that other screens under that activity obtain.
    val exerciseViewModel = viewModel<ExerciseViewModel>(LocalContext.current.findActivity() as ViewModelStoreOwner)

    // This flag is handed both to the export observer and to the button, so both work on the same
    // state.
    val mIsLoadingVisible = remember {
        mutableStateOf(false)
    }

    // On API 32 and above no permission state is built and the value is null. Because SDK_INT is
    // fixed for the life of the process, the composable call here is either always made or never
    // made, so the composition's shape stays stable.
    val readWriteStoragePermissionState = if (Build.VERSION.SDK_INT >= 32)  null else{
        rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }

    // Keyed on Unit, this runs once each time the screen enters composition. The LiveData observer
    // is tied to lifecycleOwner, so it stops receiving once that owner is destroyed.
    LaunchedEffect(Unit) {
        exerciseViewModel.exportSuccess.observe(
            lifecycleOwner, Observer(
                WorkbookFinishWorkbookFinishClosure1x1x1(
                    mIsLoadingVisible,
                    context,
                    exerciseViewModel
                )
            )
        )
    }

    //back
    BackHandler(enabled = true) {
        // System back drops only this screen, unlike the top bar's right action below.
        navigator.popBackStack()
    }

    // Left calls the navigator's onBackPressed extension with the dispatcher. Right pops back to
    // DashboardDestination with inclusive false, so the dashboard itself stays on the stack and
    // becomes the top entry.
    TopBarManager.SetupTopBar(
        title = context.getString(R.string.export_workbook),
        leftIcon = R.drawable.ic_back,
        leftOnClick = {
            navigator.onBackPressed(onBackPressedDispatcher)
        },
        rightOnClick = {
            navigator.popBackStack(DashboardDestination, inclusive = false)
        },
        rightSideText = context.getString(R.string.done),
    )

    // Records the page view once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        AnalyticsManager.trackOpenPage("Export")
    }

    BackgroundImage()

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacer heights and the image width fraction only set the vertical layout. The image
        // takes 80% of the column width.
        Spacer(modifier = Modifier.height(43.dp))

        Image(
            painter = painterResource(id = R.drawable.exercise_finished), contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.8f),
        )

        Spacer(modifier = Modifier.height(37.dp))

        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.you_successfully_finished_exercise),
            color = Color.White,
            fontSize = LocalDim.current.font_size_22,
            letterSpacing = 0.01.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(37.dp))

        // The flag is set before the permission check. On older APIs without a grant, this tap
        // only launches the request, and no export runs until a later tap finds the permissions
        // granted.
        Button(
            onClick = {
                mIsLoadingVisible.value = true
                checkPermissions(readWriteStoragePermissionState, context, exerciseViewModel)
            },
            shape = RoundedCornerShape(LocalDim.current.dimens_8),
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryBright,
            ),
            modifier = Modifier
                .width(178.dp)
                .height(50.dp),
        ) {
            Text(
                text = stringResource(R.string.download),
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.W500,
                    fontSize = LocalDim.current.font_size_20,
                    letterSpacing = 0.01.sp
                )
            )
        }
    }
}

/**
 * Chooses between exporting and asking for access. On API 32 or higher it exports directly. Below
 * that, a null state does nothing, and missing grants launch the system request. Full grants
 * export. For example, on API 30 after one denial, shouldShowRationale is true, so the storage
 * toast shows and then the request launches again.
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun checkPermissions(
    readWriteStoragePermissionState: MultiplePermissionsState?,
    context: Context,
    exerciseViewModel: ExerciseViewModel
) {
    if (Build.VERSION.SDK_INT >= 32) {
        exportData(context, exerciseViewModel)
    } else {
        // Below API 32 the state is always built, so this check matters only if the two SDK checks
        // ever disagree.
        if (readWriteStoragePermissionState != null) {
            if (!readWriteStoragePermissionState.allPermissionsGranted) {
                // Both branches launch the same request. The rationale branch only adds an
                // explanatory toast first.
                if (readWriteStoragePermissionState.shouldShowRationale) {
                    context.makeLongToast(
                        context.getString(R.string.STORAGE_PERMISSION)
                    )
                    readWriteStoragePermissionState.launchMultiplePermissionRequest()
                } else {
                    readWriteStoragePermissionState.launchMultiplePermissionRequest()
                }
            } else {
                //all permissions are granted
                exportData(context, exerciseViewModel)
            }
        }
    }
}

/**
 * Shows the global loading dialog before starting the export, then deserializes the stored JSON in
 * AppPreferences.exerciseTest into ExerciseData with a new Gson instance. The parsed object is
 * passed with the context to the view model, whose result comes back through exportSuccess.
 */
private fun exportData(
    context: Context,
    exerciseViewModel: ExerciseViewModel
) {
    LoadingDialog.show()
    exerciseViewModel.exportExerciseData(
        Gson().fromJson(
            AppPreferences.exerciseTest,
            ExerciseData::class.java
        ), context
    )
}
