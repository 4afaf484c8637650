/*
 * Shows a quiz as a horizontal pager with one question per page, choosing an input widget by each
 * question's numeric type. Each page seeds its own remembered Compose state from answersForDisplay
 * and writes every edit to two places: the matching AnswerItem in answers, whose fields are
 * changed in place, and the local state that redraws the widget. Because users cannot swipe, pages
 * change only when code scrolls pagerState. refreshList re-emits the contents of a
 * SnapshotStateList, so that readers of that list recompose.
 */
package com.app.features.view.composables.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.app.features.model.AnswerItem
import com.app.features.model.QuestionItem
import com.app.features.view.composables.items.ExerciseFiveAnswer
import com.app.features.view.composables.items.ExerciseJustText
import com.app.features.view.composables.items.ExerciseOneAnswer
import com.app.features.view.composables.items.ExerciseRadio
import com.app.features.view.composables.items.ExerciseThreeAnswer

/**
 * The page count comes from pagerState, so questions, answers and answersForDisplay must each hold
 * at least that many items; otherwise page indexing throws. The two answer lists have different
 * roles: answersForDisplay is read only to seed the inputs, and answers receives every edit. They
 * can be the same objects or separate ones.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ExerciseScrollScreen(questions: List<QuestionItem>,answers: List<AnswerItem>,answersForDisplay: SnapshotStateList<AnswerItem>,pagerState: PagerState,modifier: Modifier = Modifier,){
    // With beyondViewportPageCount at 0, only the visible page, plus any pages crossed during a
    // scroll, stays composed. When a page leaves composition its remembered inputs are lost, and
    // they are re-seeded from answersForDisplay when the page returns.
    HorizontalPager(
            modifier=modifier,
            state = pagerState,
            contentPadding = PaddingValues(0.dp),
            pageSize = PageSize.Fill,
            beyondViewportPageCount = 0,
            pageSpacing = 0.dp,
            userScrollEnabled = false,
            pageContent = { page ->
                // Render nothing while either list is still empty
                if(questions.isEmpty() || answersForDisplay.isEmpty()) return@HorizontalPager
                when(questions[page].type){
                    // Type 1 holds three independent checked flags, stored as the strings "true"
                    // and "false" in answer_1 to answer_3.
                    1 -> {
                        // The remember call has no key, so later changes to
                        // answersForDisplay[page] do not reach a page that is already composed.
                        // The comparison is exact and case-sensitive: "true" gives true, while
                        // "TRUE", "" or "yes" gives false.
                        val listOfState : MutableState<Triple<Boolean,Boolean,Boolean>> = remember { mutableStateOf(Triple(answersForDisplay[page].answer_1 == "true", answersForDisplay[page].answer_2 == "true", answersForDisplay[page].answer_3 == "true")) }
                        ExerciseRadio(
                            modifier=Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            itemQuestionItem=questions[page],
                            input=listOfState.value,
                            onChecked ={ i1, i2, i3 ->
                                answers[page].answer_1 = if(i1) "true" else "false"
                                answers[page].answer_2 = if(i2) "true" else "false"
                                answers[page].answer_3 = if(i3) "true" else "false"
                                listOfState.value = Triple(i1,i2,i3)
                            }
                        )
                    }
                    // Type 2 is a single free-text answer kept in answer_1. Each change is copied
                    // to the model before the local state updates, so the two always match.
                    2 -> {
                        val oneAnswerRememberState : MutableState<String> = remember { mutableStateOf(answersForDisplay[page].answer_1) }
                        ExerciseOneAnswer(
                            modifier=Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            questionItem=questions[page],
                            input=oneAnswerRememberState.value,
                            onAnswerOneListener = {

                                answers[page].answer_1 = it
                                oneAnswerRememberState.value = it
                            }
                        )
                    }
                    // Type 3 holds three text fields mapped to answer_1 to answer_3. Each field
                    // has its own state, so an edit to one field recomposes only what reads that
                    // state.
                    3 -> {
                        val threeStringList : MutableState<String> = remember { mutableStateOf(answersForDisplay[page].answer_1) }
                        val threeStringListTwo : MutableState<String> = remember { mutableStateOf(answersForDisplay[page].answer_2) }
                        val threeStringListThree : MutableState<String> = remember { mutableStateOf(answersForDisplay[page].answer_3) }
                        ExerciseThreeAnswer(
                            modifier=Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            questionItem=questions[page],
                            input1=threeStringList.value,
                            input2=threeStringListTwo.value,
                            input3 = threeStringListThree.value,
                            onAnswerOneListener = {
                                answers[page].answer_1 =it
                                threeStringList.value = it
                            },
                            onAnswerTwoListener = {
                                answers[page].answer_2 = it
                                threeStringListTwo.value = it
                            },
                            onAnswerThreeListener = {
                                answers[page].answer_3 = it
                                threeStringListThree.value = it
                            }
                        )
                    }
                    // Type 4 holds five text fields mapped to answer_1 to answer_5. It follows the
                    // same pattern as type 3: seed once from answersForDisplay, then mirror each
                    // edit into answers and the local state.
                    4 -> {
                        val fiveStringState : MutableState<String> = remember { mutableStateOf(answersForDisplay[page].answer_1) }
                        val fiveStringStateTwo : MutableState<String> = remember { mutableStateOf(answersForDisplay[page].answer_2) }
                        val fiveStringStateThree : MutableState<String> = remember { mutableStateOf(answersForDisplay[page].answer_3) }
                        val fiveStringStateFour : MutableState<String> = remember { mutableStateOf(answersForDisplay[page].answer_4) }
                        val fiveStringStateFive : MutableState<String> = remember { mutableStateOf(answersForDisplay[page].answer_5) }
                        ExerciseFiveAnswer(
                            modifier=Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            questionItem=questions[page],
                            input1=fiveStringState.value,
                            input2=fiveStringStateTwo.value,
                            input3 = fiveStringStateThree.value,
                            input4 = fiveStringStateFour.value,
                            input5 = fiveStringStateFive.value,
                            onInputOneChange = {
                                answers[page].answer_1 = it
                                fiveStringState.value = it
                            },
                            onInputTwoChange = {
                                answers[page].answer_2 = it
                                fiveStringStateTwo.value = it
                            },
                            onInputThreeChange = {
                                answers[page].answer_3 = it
                                fiveStringStateThree.value = it
                            },
                            onInputFourChange = {
                                answers[page].answer_4 = it
                                fiveStringStateFour.value = it
                            },
                            onInputFiveChange = {
                                answers[page].answer_5 = it
                                fiveStringStateFive.value = it
                            }
                        )
                    }
                    else -> {
                        // Any type other than 1 to 4, for example 0 or 7, shows only the question
                        // and collects no answer.
                        ExerciseJustText(
                            modifier=Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            question=questions[page]
                        )
                    }
                }
            },
        )
}

/**
 * Changing a field of an AnswerItem in place does not notify a SnapshotStateList, so its readers
 * do not recompose. Clearing the list and re-adding the same item references writes to the list
 * and triggers that recomposition. Order and identity are kept: [a, b] becomes [] and then [a, b]
 * again. The remembered state of pages that are already composed is keyless and is not re-seeded
 * by this call.
 */
fun refreshList(list: SnapshotStateList<AnswerItem>){
    // The snapshot copy must be taken before clear, because clear would otherwise leave nothing to
    // re-add.
    val items = list.toList()
    list.clear()
    list.addAll(items)
}
