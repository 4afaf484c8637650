/*
 * Renders the terms screen that starts the app's onboarding on the start navigation graph: a logo,
 * a welcome heading, a card of checked lines, two quoted blocks, two notices, a link to the full
 * terms and a continue button that navigates to the AskPush destination. On its first composition
 * it turns both system bars white and logs the page open to analytics, and the system back button
 * pops the navigator's stack. Vertical gaps pass through scaledHeight, and text sizes and paddings
 * come from localDim. Most widths use 0.65 of the parent's width, but the button uses 0.65 of the
 * screen width.
 */
package com.app.features.view.composables.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.R
import com.app.core.extension.scaledHeight
import com.app.features.util.AnalyticsManager
import com.app.features.util.getScreenWidthDp
import com.app.features.util.launchWithChromeTabs
import com.app.features.view.composables.components.GradientButton
import com.app.features.view.composables.destinations.AskPushDestination
import com.app.features.view.composables.navigation.StartNavGraph
import com.app.ui.theme.primaryBright
import com.app.ui.theme.purpleGradient
import com.app.ui.theme.termsChecks
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.app.ui.theme.localDim

@StartNavGraph
@Composable
fun Terms(navigator: DestinationsNavigator) {

    // Captured during composition because the link's onClick runs outside composition, where
    // stringResource cannot be called, so the URL is read with context.getString instead.
    val context = LocalContext.current
    val systemUiController = rememberSystemUiController()

    // remember keeps one list across recompositions, and the order of these ids is the order the
    // lines appear in the card.
    val termsLines = remember {
        listOf(
            R.string.terms_line_1,
            R.string.terms_line_2,
            R.string.terms_line_3,
            R.string.terms_line_4,
            R.string.terms_line_5,
        )
    }

    // With enabled fixed to true, this handler takes every back press while the screen is composed
    // and pops the navigator's stack instead of leaving the default activity back behaviour in
    // place.
    BackHandler(enabled = true) {
        navigator.popBackStack()
    }

    // Keyed on Unit, the effect runs once when Terms enters composition and not on recomposition,
    // so the bar colours and the analytics event repeat only if the screen leaves and re-enters
    // composition; darkIcons keeps status icons visible on the white bar.
    LaunchedEffect(key1 = Unit) {
        systemUiController.setNavigationBarColor(Color.White)
        systemUiController.setStatusBarColor(Color.White, darkIcons = true)
        AnalyticsManager.trackOpenPage("Terms Page")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.scaledHeight(8.dp))

        // A null contentDescription makes accessibility services skip the logo. aspectRatio(1f,
        // true) fits the height first, so the width equals the scaled 30.dp height and the logo
        // stays square.
        Image(
            painter = painterResource(id = R.drawable.logo_splash),
            contentDescription = null,
            modifier = Modifier
                .scaledHeight(30.dp)
                .aspectRatio(1f, true),
        )

        Spacer(Modifier.scaledHeight(27.dp))

        // The two strings are joined with no separator, so any space between them has to be inside
        // the resources.
        Text(
            text = stringResource(R.string.welcome_to) + stringResource(id = R.string.app_alias),
            color = primaryBright,
            fontSize = localDim.current.font_size_18,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.01).sp,
            textAlign = TextAlign.Center,
            lineHeight = 23.sp
        )

        Spacer(Modifier.scaledHeight(24.dp))

        // The card spans 0.65 of the outer column's width, which matches the text blocks below it.
        Card(
            modifier = Modifier
                .fillMaxWidth(0.65F)
                .background(termsChecks),
            shape = RoundedCornerShape(localDim.current.dimens_8),
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = localDim.current.dimens_16),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                termsLines.forEachIndexed { index, res ->
                    if (stringResource(res) != "") {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // The check icon has no size modifier, so it takes the drawable's
                            // intrinsic size, and it is decorative with no description.
                            Image(
                                painter = painterResource(id = R.drawable.ic_check_yellow),
                                contentDescription = null,
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Crop
                            )

                            Text(
                                text = stringResource(res),
                                modifier = Modifier.padding(start = localDim.current.dimens_8),
                                color = primaryBright,
                                fontSize = localDim.current.font_size_16,
                                letterSpacing = (-0.01).sp,
                                textAlign = TextAlign.Center
                            )
                        }

                        // Adds spacing between rows only, so none follows the fifth entry.
                        if (index != termsLines.lastIndex) {
                            Spacer(Modifier.scaledHeight(12.dp))
                        }
                    }
                }
            }
        }

        // weight(1f) gives this column all the height left over after its fixed-size siblings.
        // That pushes the notices, link and button to the bottom and centres the two quotes in the
        // space between.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(0.65F)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each quote is a bold 18-size heading followed by a 14-size body, separated by a 4.dp
            // gap; 14.dp separates the two pairs.
            Text(
                text = stringResource(R.string.terms_quote_1),
                style = TextStyle(
                    color = primaryBright,
                    fontSize = localDim.current.font_size_18,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(Modifier.scaledHeight(4.dp))

            Text(
                modifier = Modifier,
                text = stringResource(R.string.terms_quote_1_text),
                color = primaryBright,
                fontSize = localDim.current.font_size_14,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.scaledHeight(14.dp))

            Text(
                text =  stringResource(R.string.terms_quote_2),
                style = TextStyle(
                    color = primaryBright,
                    fontSize = localDim.current.font_size_18,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(Modifier.scaledHeight(4.dp))

            Text(
                modifier = Modifier,
                text = stringResource(R.string.terms_quote_2_text),
                color = primaryBright,
                fontSize = localDim.current.font_size_14,
                textAlign = TextAlign.Center
            )
        }

        // Uses the same 0.65 width as the card so the notice wraps within the same column as the
        // content above.
        Text(
            modifier = Modifier.fillMaxWidth(0.65F),
            text = stringResource(id = R.string.use_headphones_and_never_listen_whilst_operating_machinery),
            color = primaryBright,
            fontSize = localDim.current.font_size_14,
            letterSpacing = (-0.01).sp,
            textAlign = TextAlign.Center,
            lineHeight = 15.sp
        )

        Spacer(Modifier.scaledHeight(12.dp))

        Text(
            modifier = Modifier.fillMaxWidth(0.65F),
            text = stringResource(R.string.by_clicking_next_below_you_agree_to_the),
            color = primaryBright,
            fontSize = localDim.current.font_size_14,
            letterSpacing = (-0.01).sp,
            textAlign = TextAlign.Center,
            lineHeight = 15.sp
        )

        Spacer(Modifier.scaledHeight(10.dp))

        // The whole string acts as one link, and the click offset is ignored. The URL is read from
        // resources on each tap and opened with the context captured above.
        ClickableText(
            text = AnnotatedString(stringResource(R.string.terms_conditions)),
            style = TextStyle(
                color = primaryBright,
                fontWeight = FontWeight.Bold,
                fontSize = localDim.current.font_size_16,
            ),
            onClick = {
                launchWithChromeTabs(
                    context.getString(R.string.WEB_TERMS_AND_CONDITION),
                    context
                )
            },
        )

        Spacer(Modifier.scaledHeight(28.dp))

        // Width is computed from the screen width rather than the parent: on a 400 dp wide screen
        // this gives 0.65 × 400 = 260.dp. Height is a fixed 44.dp and is not scaled. onlyIfResumed
        // = true drops the navigation when this entry is not resumed, so a second tap during the
        // transition does not push AskPush twice.
        GradientButton(
            gradient = purpleGradient,
            modifier = Modifier
                .width((getScreenWidthDp() * 0.65F).dp)
                .height(44.dp),
            onClick = {
                navigator.navigate(AskPushDestination, onlyIfResumed = true)
            }
        ) {
            Text(
                text = stringResource(R.string.text_continue),
                color = primaryBright,
                fontSize = localDim.current.font_size_16,
                letterSpacing = (-0.01).sp,
                textAlign = TextAlign.Center
            )
        }

        // Bottom margin below the button.
        Spacer(Modifier.scaledHeight(16.dp))
    }
}
