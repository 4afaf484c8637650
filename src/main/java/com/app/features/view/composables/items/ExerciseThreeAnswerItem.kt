/*
 * Renders one exercise screen as a scrolling column with the question text at the top and three
 * numbered answer fields below it. Each field shows the string passed in and reports each edit
 * through its own callback. No field keeps text of its own, so the caller must hold the three
 * inputs and pass the new values back in, or typed characters will not appear. The three rows
 * share the same layout and styling and differ only in label, value and callback.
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

import com.app.ui.theme.LocalDim

/**
 * The caller's modifier starts the column's chain, so its settings apply before the fill, padding
 * and scroll added here.
 */
@Composable
fun ExerciseThreeAnswer(
    modifier: Modifier,
    questionItem: QuestionItem,
    input1:String,
    input2:String,
    input3:String,
    onAnswerOneListener: (String) -> Unit,
    onAnswerTwoListener: (String) -> Unit,
    onAnswerThreeListener: (String) -> Unit
) {
    // The scroll state is remembered, so the scroll position survives the recomposition that each
    // keystroke causes instead of jumping back to the top.
    val scrollState = rememberScrollState()

    // Padding comes before verticalScroll, so the 16 dp horizontal inset stays fixed while the
    // content scrolls inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        Spacer(modifier = Modifier.height(28.dp))
        Text(
            text = questionItem.text,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = LocalDim.current.font_size_18,
            letterSpacing = 0.01.sp,
        )
        Spacer(modifier = Modifier.height(28.dp))
        // spacedBy puts 15 dp between the number label and its field, and the field's fillMaxWidth
        // takes the width left in the row. Top alignment keeps the label at the field's top edge
        // as the field grows.
        Row(
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top,
            modifier =  Modifier.fillMaxWidth()
        ){
            Text(
                text = stringResource(R.string._1),
                modifier = Modifier,
                color = Color.White,
                fontSize = LocalDim.current.font_size_16,
            )
            // defaultMinSize only sets a lower bound, so the field starts at dimens_101 tall and
            // grows as text is added. The border comes before the padding, so it is drawn at the
            // outer edge and the dimens_16 padding insets the text inside it. The decoration box
            // shows the hint only while input1 is empty, and it still calls it(), the inner field.
            // Leaving that call out would hide the editable text and cursor.
            BasicTextField(
                value = input1,
                onValueChange = { onAnswerOneListener(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = LocalDim.current.dimens_101)
                    .border(
                        width = 1.dp,
                        color = white30,
                        shape = RoundedCornerShape(LocalDim.current.dimens_8.value.dp)
                    )
                    .padding(LocalDim.current.dimens_16),
                textStyle = LocalTextStyle.current.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    letterSpacing = 0.01.sp,
                ),
                decorationBox = {
                    if (input1.isEmpty())
                        Text(
                            text = stringResource(R.string.insert_answer),
                            color = white30)
                    it()
                }
            )
        }
        Spacer(modifier = Modifier.height(13.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top,
            modifier =  Modifier.fillMaxWidth()
        ){
            Text(
                text = stringResource(R.string._2),
                modifier = Modifier,
                color = Color.White,
                fontSize = LocalDim.current.font_size_16,
            )
            // This field matches the first row but is bound to input2 and onAnswerTwoListener. A
            // styling change made here must be copied to the other two fields to keep them alike.
            BasicTextField(
                value = input2,
                onValueChange = { onAnswerTwoListener(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = LocalDim.current.dimens_101)
                    .border(
                        width = 1.dp,
                        color = white30,
                        shape = RoundedCornerShape(LocalDim.current.dimens_8.value.dp)
                    )
                    .padding(LocalDim.current.dimens_16),
                textStyle = LocalTextStyle.current.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    letterSpacing = 0.01.sp,
                ),
                decorationBox = {
                    if (input2.isEmpty())
                        Text(
                            text = stringResource(R.string.insert_answer),
                            color = white30)
                    it()
                }
            )
        }
        Spacer(modifier = Modifier.height(13.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top,
            modifier =  Modifier.fillMaxWidth()
        ){
            Text(
                text = stringResource(R.string._3),
                modifier = Modifier,
                color = Color.White,
                fontSize = LocalDim.current.font_size_16,
            )
            // This third field is bound to input3 and onAnswerThreeListener. Its empty-value hint
            // is given as literal text rather than read from string resources like the other two.
            BasicTextField(
                value = input3,
                onValueChange = { onAnswerThreeListener(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = LocalDim.current.dimens_101)
                    .border(
                        width = 1.dp,
                        color = white30,
                        shape = RoundedCornerShape(LocalDim.current.dimens_8.value.dp)
                    )
                    .padding(LocalDim.current.dimens_16),
                textStyle = LocalTextStyle.current.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    letterSpacing = 0.01.sp,
                ),
                decorationBox = {
                    if (input3.isEmpty())
                        Text(
                            text = "Insert answer",
                            color = white30)
                    it()
                }
            )
        }
        // The last spacer leaves 16 dp below the third field at the end of the scroll range.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
