/*
 * Shows one free-text question: the question text above a bordered, multi-line answer field, all
 * inside a vertically scrolling column. The field is controlled. It displays whatever `input` the
 * caller passes and reports each edit through onAnswerOneListener, so the caller must pass the new
 * value back in for typing to appear. After every edit the column animates to its bottom.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.R
import com.app.features.model.QuestionItem
import com.app.ui.theme.white30

import kotlinx.coroutines.launch

import com.app.ui.theme.Dimensions
import com.app.ui.theme.localDim

@Composable
fun ExerciseOneAnswer(
    modifier: Modifier,
    questionItem: QuestionItem,
    input: String,
    onAnswerOneListener: (String) -> Unit,
) {
    // A coroutine scope is needed because animateScrollTo is a suspend function, while
    // onValueChange is a plain callback.
    val scope = rememberCoroutineScope()
    // One scroll state is shared by the Column and the edit callback, so edits move the same
    // position the user drags.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .verticalScroll(state = scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(28.dp))
        Text(
            text = questionItem.text,
            modifier = Modifier,
            color = Color.White,
            fontSize = localDim.current.font_size_18,
            letterSpacing = 0.01.sp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // defaultMinSize keeps the empty box at least dimens_101 tall. Longer answers make it
        // taller, and the outer column, not the field, does the scrolling.
        BasicTextField(
            value = input,
            onValueChange = { value ->
                onAnswerOneListener(value)
                // Keep the end of the growing answer in view
                scope.launch {
                    // Each keystroke launches its own animation. A newer scroll on the same
                    // ScrollState cancels one still running, so fast typing ends at the latest
                    // bottom.
                    scrollState.animateScrollTo(scrollState.maxValue)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(
                    minHeight = localDim.current.dimens_101
                )
                .border(
                    Dimensions.HAIRLINE,
                    white30,
                    RoundedCornerShape(localDim.current.dimens_8),
                )
                .padding(localDim.current.dimens_16),
            textStyle = LocalTextStyle.current.copy(
                color = Color.White,
                fontSize = 16.sp,
                letterSpacing = 0.01.sp,
            ),
            decorationBox = { innerTextField ->
                if(input == "") {
                    // The placeholder appears only while input is exactly empty, so a single space
                    // hides it. It is drawn before innerTextField, so the cursor sits over it.
                    Text(
                        text = stringResource(R.string.insert_answer),
                        color = white30
                    )
                }
                innerTextField()
            }
        )
        // The bottom gap keeps the field's border off the screen edge when the column is scrolled
        // to its end.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
