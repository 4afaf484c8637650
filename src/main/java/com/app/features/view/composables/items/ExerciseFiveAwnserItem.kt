/*
 * Renders a vertically scrolling answer form: the question's text, then five rows that each pair a
 * label with a multi-line text field. The composable holds no text state of its own. Each field
 * shows the matching input1..input5 value passed in and sends every edit to the matching callback,
 * so the text only changes once the caller stores the new value and recomposes. Most sizes come
 * from LocalDim.current, so an enclosing theme must provide that composition local.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.app.R
import com.app.features.model.QuestionItem
import com.app.ui.theme.white30

import com.app.ui.theme.Dimensions
import com.app.ui.theme.LocalDim

/**
 * Inputs and callbacks are matched by position: inputN is shown in row N and onInputNChange
 * receives row N's edits. If one pair is wired to different state, typing in one row would change
 * another. Only questionItem.text is read from questionItem.
 */
@Composable
fun ExerciseFiveAnswer(
    modifier: Modifier,
    questionItem: QuestionItem,
    input1: String,
    input2: String,
    input3: String,
    input4: String,
    input5: String,
    onInputOneChange: (String) -> Unit,
    onInputTwoChange: (String) -> Unit,
    onInputThreeChange: (String) -> Unit,
    onInputFourChange: (String) -> Unit,
    onInputFiveChange: (String) -> Unit,
) {
    // The caller's modifier comes first in the chain, then the 16 dp side padding, then scrolling.
    // Five fields of at least dimens_101 each, plus the spacers, can be taller than the screen,
    // and the remembered scroll state keeps the scroll position across recompositions.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 28 dp gap above the prompt, and the same gap separates the prompt from the first row.
        Spacer(
            modifier = Modifier.height(28.dp)
        )
        // With full width, a long question wraps across the whole column instead of sizing to its
        // content.
        Text(
            text = questionItem.text,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = LocalDim.current.font_size_18,
            letterSpacing = 0.01.sp
        )

        Spacer(modifier = Modifier.height(28.dp))
        // spacedBy puts a 15 dp gap between the label and the field. Top alignment keeps the label
        // level with the first line of a field that has grown taller.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top
        ){
            // The label text comes from the resource R.string._1; rows two to five use _2 to _5 in
            // the same way.
            Text(
                text = stringResource(R.string._1),
                modifier = Modifier,
                color = Color.White,
                fontSize = LocalDim.current.font_size_16
            )
            // A Row measures unweighted children in order, so the label takes its width first and
            // fillMaxWidth gives the field what remains. The border is applied before the padding,
            // so the dimens_16 inset lies inside the rounded outline. defaultMinSize keeps an
            // empty field dimens_101 tall, and longer text makes it grow beyond that. The
            // placeholder check reads input1 rather than the field's own copy, which works because
            // the field only ever shows input1.
            BasicTextField(
                value = input1,
                onValueChange = { onInputOneChange( it) },
                modifier = Modifier.fillMaxWidth()
                    .defaultMinSize(minHeight = LocalDim.current.dimens_101)
                    .border(
                        1.dp, white30,
                        shape = RoundedCornerShape(LocalDim.current.dimens_8)
                    )
                    .padding(LocalDim.current.dimens_16),
                textStyle = LocalTextStyle.current.copy(color = Color.White, fontSize = 16.sp, letterSpacing = 0.01.sp),
                decorationBox = { innerTextField ->
                    // placeholder while the field is empty
                    if (input1 == "") Text(text = stringResource(R.string.insert_answer), color = white30)
                    innerTextField()
                }
            )
        }
        // Rows are 13 dp apart, which is less than the 28 dp above the first row.
        Spacer(
            modifier = Modifier.height(13.dp)
        )
        // Same layout as the first row, applied to the second answer.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top

        ){
            Text(
                text = stringResource(R.string._2),
                modifier = Modifier,
                color = Color.White,
                fontSize = LocalDim.current.font_size_16
            )
            // Same field setup as row one, bound to input2 and onInputTwoChange. The border width
            // here comes from Dimensions.HAIRLINE.
            BasicTextField(
                value = input2,
                onValueChange = {
                    onInputTwoChange(it)
                },
                modifier = Modifier.fillMaxWidth()
                    .defaultMinSize(minHeight = LocalDim.current.dimens_101)
                    .border(
                        Dimensions.HAIRLINE, white30,
                        shape = RoundedCornerShape(LocalDim.current.dimens_8)
                    )
                    .padding(LocalDim.current.dimens_16),
                textStyle = LocalTextStyle.current.copy(color = Color.White, fontSize = 16.sp, letterSpacing = 0.01.sp),
                decorationBox = { innerTextField ->
                    if (input2 == "") Text(text = stringResource(R.string.insert_answer), color = white30)
                    innerTextField()
                }
            )
        }
        Spacer(
            modifier = Modifier.height(13.dp)
        )
        // Third row: its label comes from R.string._3 and its field is bound to input3.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top
        ){
            Text(
                text = stringResource(R.string._3),
                modifier = Modifier,
                color = Color.White,
                fontSize = LocalDim.current.font_size_16
            )
            // Edits go to onInputThreeChange. The placeholder is shown while input3 is the empty
            // string.
            BasicTextField(
                value = input3,
                onValueChange = { onInputThreeChange(it)  },
                modifier = Modifier.fillMaxWidth()
                    .defaultMinSize(minHeight = LocalDim.current.dimens_101)
                    .border(
                        1.dp, white30,
                        shape = RoundedCornerShape(LocalDim.current.dimens_8)
                    )
                    .padding(LocalDim.current.dimens_16),
                textStyle = LocalTextStyle.current.copy(color = Color.White, fontSize = 16.sp, letterSpacing = 0.01.sp),
                decorationBox = { innerTextField ->
                    if (input3 == "") Text(text = stringResource(R.string.insert_answer), color = white30)
                    innerTextField()
                }
            )
        }
        Spacer(
            modifier = Modifier.height(13.dp)
        )
        // Fourth row, built the same way as the others.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top
        ){
            Text(
                text = stringResource(R.string._4),
                modifier = Modifier,
                color = Color.White,
                fontSize = LocalDim.current.font_size_16
            )
            // Bound to input4 and onInputFourChange, with a border width taken from
            // Dimensions.HAIRLINE.
            BasicTextField(
                value = input4,
                onValueChange = { onInputFourChange(it)  },
                modifier = Modifier.fillMaxWidth()
                    .defaultMinSize(minHeight = LocalDim.current.dimens_101)
                    .border(
                        Dimensions.HAIRLINE, white30,
                        shape = RoundedCornerShape(LocalDim.current.dimens_8)
                    )
                    .padding(LocalDim.current.dimens_16),
                textStyle = LocalTextStyle.current.copy(color = Color.White, fontSize = 16.sp, letterSpacing = 0.01.sp),
                decorationBox = { innerTextField ->
                    if (input4 == "") Text(text = stringResource(R.string.insert_answer), color = white30)
                    innerTextField()
                }
            )
        }
        Spacer(
            modifier = Modifier.height(13.dp)
        )
        // Fifth and last answer row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top
        ){
            Text(
                text = stringResource(R.string._5),
                modifier = Modifier,
                color = Color.White,
                fontSize = LocalDim.current.font_size_16
            )
            // Bound to input5 and onInputFiveChange. The placeholder from R.string.insert_answer
            // shows only while input5 is empty.
            BasicTextField(
                value = input5,
                onValueChange = { onInputFiveChange(it)  },
                modifier = Modifier.fillMaxWidth()
                    .defaultMinSize(minHeight = LocalDim.current.dimens_101)
                    .border(
                        Dimensions.HAIRLINE, white30,
                        shape = RoundedCornerShape(LocalDim.current.dimens_8)
                    )
                    .padding(LocalDim.current.dimens_16),
                textStyle = LocalTextStyle.current.copy(color = Color.White, fontSize = 16.sp, letterSpacing = 0.01.sp),
                decorationBox = { innerTextField ->
                    if (input5 == "") Text(text = stringResource(R.string.insert_answer), color = white30)
                    innerTextField()
                }
            )
        }

        // The trailing 16 dp keeps the last field's border from sitting flush against the bottom
        // edge once the column is scrolled to the end.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
