/*
 * Drives a questions pager whose answers live in exerciseData, which is copied into
 * exerciseListState for display and kept as JSON in AppPreferences.exerciseTest. answersChanged
 * compares the current answers' JSON with that stored text. keepAnswersOnDevice writes it and sets
 * isExerciseUnsaved, and getDataFromPref and keptAnswers read it back only for the current
 * account. Server reads and writes go through ExerciseViewModel, whose three observers are
 * registered once on entry; popStackAfterSync and navigateToFinishAfterSync are passed to the
 * syncSuccess observer, and leaving switches off the back handler once an exit has begun.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.closeKeyboardAndDo
import com.app.core.extension.findActivity
import com.app.core.extension.inputStreamToString
import com.app.features.model.AnswerItem
import com.app.features.model.ExerciseData
import com.app.features.model.QuestionItems
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.NavDrawerManager
import com.app.features.util.TopBarManager
import com.app.features.view.composables.components.BackgroundImage
import com.app.features.view.composables.components.LoadingLayout
import com.app.features.view.composables.dialogs.BasicAlertDialog
import com.app.features.view.composables.navigation.MainNavGraph
import com.app.features.viewModel.ExerciseViewModel
import com.app.ui.theme.primaryBright
import com.google.gson.Gson
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.launch
import com.app.ui.theme.LocalDim

/**
 * The workbook questions, one page each (parsed from R.raw.questions). The answers come from the server, or
 * from the copy kept on the device while it holds answers the server has not got yet; every page change keeps
 * them on the device, leaving with unsynced answers asks to save them to the server first, and the last page
 * saves them and goes on to [WorkbookFinish].
 */
@MainNavGraph
@Composable
fun WorkbookExerciseScreen(
    exerciseViewModel: ExerciseViewModel = viewModel(LocalContext.current.findActivity() as ViewModelStoreOwner),
    navigator: DestinationsNavigator
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Needs a back-press dispatcher owner in composition; without one, the !! throws.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()

    // Parsed with Gson from the raw resource once per composition, and kept in a MutableState so
    // the helpers and observers below can read it.
    val questionItems = remember {
        mutableStateOf<QuestionItems?>(
            Gson().fromJson(
                inputStreamToString(context.resources.openRawResource(R.raw.questions)),
                QuestionItems::class.java
            )
        )
    }
    val questions = questionItems.value?.questions.orEmpty()
    val exerciseData = remember { mutableStateOf<ExerciseData?>(null) }
    val exerciseListState = remember { mutableStateListOf<AnswerItem>() }
    val isLoading = remember { mutableStateOf(false) }
    val popStackAfterSync = remember { mutableStateOf(false) }
    val navigateToFinishAfterSync = remember { mutableStateOf(false) }
    val showUnsavedDialog = remember { mutableStateOf(false) }
    val leaving = remember { mutableStateOf(false) }
    // The saved page is clamped into the question range. With 10 questions, a saved 12 opens page
    // 9; with no questions, the range is 0..0.
    val pageNumber = remember { mutableIntStateOf(AppPreferences.workbookPage.coerceIn(0, maxOf(questions.lastIndex, 0))) }
    val pagerState = rememberPagerState(initialPage = pageNumber.intValue) { questions.size }

    // Keyed on pagerState, like the collector further down, so it starts once and restarts only if
    // the pager state object changes.
    LaunchedEffect(pagerState) {
        snapshotFlow(WorkbookExerciseScreenWorkbookExerciseScreenClosure2x1x1(pagerState))
            .collect(WorkbookExerciseScreenWorkbookExerciseScreenClosure2x1x2(questionItems))
    }

    // Back: leave at once when the server has every answer, else ask to save them first
    BackHandler(enabled = !leaving.value) {
        // Unsynced means the current answers differ from the stored copy, or the flag says the
        // server lacks the stored one. Setting leaving first disables this handler for the rest of
        // the exit.
        if (answersChanged(exerciseData) || AppPreferences.isExerciseUnsaved) {
            showUnsavedDialog.value = true
        } else {
            leaving.value = true
            context.closeKeyboardAndDo(WorkbookExerciseScreenWorkbookExerciseScreenClosure3x1(navigator, dispatcher))
        }
    }

    LaunchedEffect(Unit) {
        // Drop the answers of an earlier visit: observing null loads the answers kept on the device
        exerciseViewModel.answersList.value = null
        exerciseViewModel.answersList.observe(
            lifecycleOwner,
            Observer(
                WorkbookExerciseScreenWorkbookExerciseScreenClosure4x1x1x1(
                    isLoading, questionItems, exerciseData, exerciseListState
                )
            )
        )
        // The sync observer receives both after-sync flags, the navigator and the dispatcher, so
        // one success observer serves both the Save dialog and the Done button.
        exerciseViewModel.syncSuccess.observe(
            lifecycleOwner,
            Observer(
                WorkbookExerciseScreenWorkbookExerciseScreenClosure4x1x1x2(
                    isLoading, context, exerciseViewModel, popStackAfterSync, navigateToFinishAfterSync, navigator, dispatcher
                )
            )
        )
        exerciseViewModel.exportSuccess.observe(
            lifecycleOwner,
            Observer(WorkbookExerciseScreenWorkbookExerciseScreenClosure4x1x1x3(isLoading, context, exerciseViewModel))
        )
        // Answers the server has not got yet are newer than its copy
        if (!AppPreferences.isExerciseUnsaved || keptAnswers() == null) {
            // Example: the flag is set but the kept copy belongs to another account, so
            // keptAnswers gives null and the server is asked anyway.
            isLoading.value = true
            exerciseViewModel.getAnswersFromServer()
        }
        AnalyticsManager.trackOpenPage("Workbook Exercise")
    }

    LaunchedEffect(pagerState) {
        snapshotFlow(WorkbookExerciseScreenWorkbookExerciseScreenClosure5x1x1(pagerState))
            .collect(WorkbookExerciseScreenWorkbookExerciseScreenClosure5x1x2(questionItems))
    }

    // The pages show the answers loaded last (from the server or from the device)
    LaunchedEffect(exerciseData.value) {
        // Null data, or data without answers, leaves the shown list as it is.
        val answers = exerciseData.value?.answers ?: return@LaunchedEffect
        exerciseListState.clear()
        exerciseListState.addAll(answers)
    }

    // The counter is 1-based: page index 2 of 10 questions shows "3 of 10".
    TopBarManager.SetupTopBar(
        title = questions.getOrNull(pagerState.currentPage)?.sectionTitle.orEmpty(),
        leftIcon = R.drawable.ic_back,
        leftOnClick = WorkbookExerciseScreenWorkbookExerciseScreenClosure8x1(navigator, dispatcher),
        rightSideText = "${pagerState.currentPage + 1} of ${questions.size}"
    )

    Box(modifier = Modifier.fillMaxSize()) {
        BackgroundImage()
        Column(modifier = Modifier.fillMaxSize().imePadding()) {
            // Pages keep what they show from the answers loaded first: show them afresh when answers are loaded again
            key(exerciseData.value) {
            ExerciseScrollScreen(
                questions = questions,
                answers = exerciseData.value?.answers.orEmpty(),
                answersForDisplay = exerciseListState,
                pagerState = pagerState,
                modifier = Modifier.weight(1f).fillMaxWidth()
            )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                val buttonModifier = Modifier.weight(1f).height(50.dp)
                val buttonColors = ButtonDefaults.buttonColors(containerColor = primaryBright)
                // With no questions lastIndex is -1, so the button never turns into Done.
                val isLastPage = pagerState.currentPage == questions.lastIndex
                // Previous keeps changed answers and sets pageNumber to the target before the
                // scroll coroutine starts. The button is disabled on page 0, so the target never
                // goes below 0.
                Button(
                    onClick = {
                        keepAnswersOnDevice(exerciseData)
                        pageNumber.intValue = pagerState.currentPage - 1
                        scope.launch(block = WorkbookExerciseScreenWorkbookExerciseScreenClosure9x2x1x1(pagerState, pageNumber))
                    },
                    modifier = buttonModifier,
                    enabled = pagerState.currentPage > 0,
                    shape = RoundedCornerShape(LocalDim.current.dimens_8),
                    colors = buttonColors
                ) {
                    Text(text = "Previous", color = Color.White)
                }
                Button(
                    onClick = {
                        if (isLastPage) {
                            keepAnswersOnDevice(exerciseData)
                            exerciseData.value?.let {
                                isLoading.value = true
                                navigateToFinishAfterSync.value = true
                                exerciseViewModel.putAnswersOnServer(it)
                            }
                        } else {
                            // Next mirrors Previous toward the following page, and also hands the
                            // keyboard controller to the scroll coroutine.
                            keepAnswersOnDevice(exerciseData)
                            pageNumber.intValue = pagerState.currentPage + 1
                            scope.launch(block =
                                WorkbookExerciseScreenWorkbookExerciseScreenClosure9x2x4x1(keyboardController, pagerState, pageNumber)
                            )
                        }
                    },
                    modifier = buttonModifier,
                    shape = RoundedCornerShape(LocalDim.current.dimens_8),
                    colors = buttonColors
                ) {
                    Text(text = if (isLastPage) stringResource(R.string.done) else "Next", color = Color.White)
                }
            }
        }
        if (isLoading.value) LoadingLayout()
        // While the drawer is open, a full-screen box above the content takes taps without a
        // ripple, so the pages and buttons beneath do not receive them.
        if (NavDrawerManager.isOpen()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickableNoRipple(WorkbookExerciseScreenWorkbookExerciseScreenClosure10)
            )
        }
    }

    // Both choices first keep changed answers on the device. Leave exits the same way as the back
    // handler; Save uploads and sets popStackAfterSync, leaving the exit to the sync observer.
    if (showUnsavedDialog.value) {
        BasicAlertDialog(
            dialogState = showUnsavedDialog,
            title = "Unsaved answers",
            text = "The server does not have your latest answers yet. Save them before you leave?",
            leftText = "Leave",
            leftOnClick = {
                keepAnswersOnDevice(exerciseData)
                leaving.value = true
                context.closeKeyboardAndDo(WorkbookExerciseScreenWorkbookExerciseScreenClosure3x1(navigator, dispatcher))
            },
            rightText = stringResource(R.string.save),
            rightOnClick = {
                keepAnswersOnDevice(exerciseData)
                exerciseData.value?.let {
                    isLoading.value = true
                    popStackAfterSync.value = true
                    exerciseViewModel.putAnswersOnServer(it)
                }
            }
        )
    }
}

/** Keeps the answers on the device (as JSON in [AppPreferences.exerciseTest], which the export reads). */
fun saveDataToPref(exerciseData: MutableState<ExerciseData?>) {
    // Gson writes a null value as the text null, which keptAnswers reads back as no answers.
    AppPreferences.exerciseTest = Gson().toJson(exerciseData.value)
}

/**
 * Loads the answers kept on the device into [exerciseData], or empty answers for every question when none
 * are kept for this set of questions.
 */
fun getDataFromPref(questionItems: MutableState<QuestionItems?>, exerciseData: MutableState<ExerciseData?>) {
    // Without parsed questions, exerciseData is left untouched. A kept copy is used only when it
    // has one answer per question: with 20 questions, a copy of 18 answers is replaced by 20 empty
    // AnswerItems, one per questionId, under the stored email, or empty when there is none.
    val questions = questionItems.value?.questions ?: return
    val saved = keptAnswers()
    exerciseData.value = if (saved != null && saved.answers.size == questions.size) saved
    else ExerciseData(AppPreferences.email.orEmpty(), questions.map { AnswerItem(it.questionId) })
}

/** The answers kept on the device, when this account kept them: another account's copy does not count */
private fun keptAnswers(): ExerciseData? = AppPreferences.exerciseTest?.takeIf { it.isNotBlank() }
    ?.let { Gson().fromJson(it, ExerciseData::class.java) }?.takeIf { it.email == AppPreferences.email }

/**
 * A text comparison of Gson output. Null answers never count as changed, and right after
 * keepAnswersOnDevice stores them this is false until an answer changes.
 */
private fun answersChanged(exerciseData: MutableState<ExerciseData?>): Boolean =
    exerciseData.value != null && Gson().toJson(exerciseData.value) != AppPreferences.exerciseTest

// Answers changed since they were last kept are kept on the device and marked as not yet on the server.
private fun keepAnswersOnDevice(exerciseData: MutableState<ExerciseData?>) {
    // Unchanged answers leave isExerciseUnsaved as it was, so a flag set earlier stays set.
    if (!answersChanged(exerciseData)) return
    saveDataToPref(exerciseData)
    // Set after every local change; from then on the stored copy counts as newer than the
    // server's.
    AppPreferences.isExerciseUnsaved = true
}
