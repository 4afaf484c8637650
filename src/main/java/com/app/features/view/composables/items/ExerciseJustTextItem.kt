/*
 * Shows an informational workbook page: an optional bold heading from question.text above a body
 * from question.text2. The column scrolls vertically when the content is taller than the space
 * given.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.features.model.QuestionItem
import com.app.ui.theme.localDim

// A page of the workbook that only informs (question type 0): an optional heading and its text.
@Composable
fun ExerciseJustText(modifier: Modifier, question: QuestionItem) {
    // verticalScroll comes after fillMaxSize and padding, so the scrollable area is the padded
    // page while its content may grow taller.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(28.dp))
        // An empty heading skips both the heading and its 16 dp spacer, so the body starts
        // straight after the top 28 dp gap.
        if (question.text.isNotEmpty()) {
            Text(
                text = question.text,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = localDim.current.font_size_22,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // text2 is always shown, even when it is empty.
        Text(
            text = question.text2,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = localDim.current.font_size_18,
            letterSpacing = 0.01.sp
        )
        // The trailing spacer leaves 16 dp below the body at the end of the scroll.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
