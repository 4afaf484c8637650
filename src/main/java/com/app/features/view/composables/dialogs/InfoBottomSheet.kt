/*
 * Two Compose bottom sheets show details for one session on the primaryBright background.
 * InfoBottomSheet draws only what its parameters give it: an image and name header, a Play button
 * when sessionUnlock is true, and a scrollable info text. InfoBottomSheetFavorite gets
 * SessionsViewModel and AppStateViewModel from the host activity and keeps a local favorite flag,
 * which a LaunchedEffect refreshes from SessionsViewModel.isFavorite. That flag picks both the
 * star icon and the add or remove label. The caller creates and holds the BottomSheetState that
 * each sheet is given, so showing or hiding a sheet is done through that state and not here.
 */
package com.app.features.view.composables.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.size.Size
import com.app.core.extension.clickableNoRipple
import com.app.core.extension.findActivity
import com.app.features.model.SessionItem
import com.app.features.util.asyncImageBuilder
import com.app.features.viewModel.AppStateViewModel
import com.app.features.viewModel.SessionsViewModel
import com.app.R
import com.app.ui.theme.LocalDim
import com.app.ui.theme.primaryBright
import com.dokar.sheets.BottomSheet
import com.dokar.sheets.BottomSheetState
import com.dokar.sheets.PeekHeight

/**
 * Stateless sheet: it reads no view model, so every value it shows and the only action it offers
 * (onPlay) come from the caller.
 */
@Composable
fun InfoBottomSheet(
    image: String?,
    name: String,
    infoText: String,
    onPlay: () -> Unit,
    sheetState: BottomSheetState,
    sessionUnlock: Boolean,
) {
    // The drag handle slot is filled by ComposableSingletonsInfoBottomSheetKtClosure, while the
    // favorite sheet below passes an empty lambda and so has nothing in that slot.
    BottomSheet(
        state = sheetState,
        backgroundColor = primaryBright,
        dragHandle = { ComposableSingletonsInfoBottomSheetKtClosure() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(primaryBright)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The header row gives the name all width left over after the fixed-size parts,
            // through the weight on the Text. For example, on a 360dp screen the column's 16dp
            // side padding leaves 328dp. With the button shown the name gets 328 - 33 - 8 - 8 - 80
            // = 199dp, and without it 328 - 33 - 8 = 287dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same placeholder drawable is used while loading and on error, so a failed or
                // missing image keeps the 33dp slot filled and looks like a pending one.
                AsyncImage(
                    model = asyncImageBuilder(
                        s = image,
                        size = Size(256, 256),
                    ),
                    modifier = Modifier.size(33.dp),
                    contentDescription = null,
                    placeholder = painterResource(R.drawable.ic_placeholder),
                    error = painterResource(R.drawable.ic_placeholder),
                    contentScale = ContentScale.Fit
                )

                Spacer(Modifier.width(8.dp))

                // weight(1f) takes effect over fillMaxWidth inside the Row, so long names wrap in
                // their slot instead of pushing the Play button off the row.
                Text(
                    text = name,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    color = Color.White,
                    fontSize = LocalDim.current.font_size_13,
                    letterSpacing = (-0.01).sp,
                    lineHeight = 16.sp
                )

                // When sessionUnlock is false, both the spacer and the button are left out, so no
                // 8dp gap trails the name.
                if(sessionUnlock) {
                    Spacer(Modifier.width(8.dp))

                    // The click wrapper is remembered keyed on onPlay, so it is rebuilt only when
                    // the caller passes a different onPlay instance.
                    OutlinedButton(
                        onClick = remember(onPlay) { InfoBottomSheetInfoBottomSheetClosure1x1x1x1x1(onPlay) },
                        modifier = Modifier
                            .width(80.dp)
                            .height(30.dp),
                        shape = RoundedCornerShape(5.dp),
                        border = BorderStroke(1.dp, Color.White),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Text(
                            text = "Play",
                            fontSize = LocalDim.current.font_size_16,
                            fontWeight = FontWeight.Bold,
                            color = Color.Gray,
                            lineHeight = LocalDim.current.font_size_22,
                        )
                    }
                }
            }
            Spacer(Modifier.height(17.dp))
            // Only this text scrolls, through its own verticalScroll. The column holding it is not
            // scrollable, so the header stays in place while a long infoText scrolls under it.
            Text(
                text = infoText,
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                color = Color.White,
                fontSize = LocalDim.current.font_size_14,
                letterSpacing = (-0.01).sp,
                lineHeight = 23.sp
            )
        }
    }
}

/**
 * The item, the listened text and the share action come from the caller, while favorite state and
 * the favorite toggle go through activity-scoped view models.
 */
@Composable
fun InfoBottomSheetFavorite(
    sessionItem: SessionItem,
    sheetState: BottomSheetState,
    listenedDataString: String,
    onClickShare: () -> Unit,
) {
    val context = LocalContext.current
    // The context must resolve to an activity that is a ViewModelStoreOwner; otherwise this cast
    // throws a ClassCastException when the sheet is composed.
    val activity = context.findActivity() as ViewModelStoreOwner
    // Because the owner is the activity, these are the same SessionsViewModel and
    // AppStateViewModel instances that other composables get when they use that activity as owner,
    // not copies scoped to this sheet.
    val sessionsViewModel: SessionsViewModel = viewModel(viewModelStoreOwner = activity)
    val appStateViewModel: AppStateViewModel = viewModel(viewModelStoreOwner = activity)

    // The flag starts false, so until the effect has run, the first frame shows ic_star and the
    // add_to_favorites label even for a session that is already a favorite.
    val isFavoriteState = remember { mutableStateOf(false) }
    val favoriteSessions = sessionsViewModel.favoriteSessions

    // toList() copies the current favorites into a key that compares by contents. The effect
    // therefore reruns, and re-asks isFavorite, when the item changes or when the copied favorites
    // differ from the previous composition.
    LaunchedEffect(sessionItem, favoriteSessions.toList()) {
        isFavoriteState.value = sessionsViewModel.isFavorite(sessionItem)
    }
    // The 260dp peekHeight sets how tall the sheet is when partly open, and the empty dragHandle
    // lambda draws nothing in the handle slot.
    BottomSheet(
        state = sheetState,
        backgroundColor = primaryBright,
        peekHeight = PeekHeight.dp(260),
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(primaryBright)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = asyncImageBuilder(
                        s = sessionItem.sessionImageUrl,
                        size = Size(256, 256),
                    ),
                    modifier = Modifier.size(35.dp),
                    contentDescription = null,
                    placeholder = painterResource(R.drawable.ic_placeholder),
                    error = painterResource(R.drawable.ic_placeholder),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null audioFileName is shown as an empty string, so the text line is still
                    // laid out.
                    Text(
                        sessionItem.audioFileName ?: "",
                        color = Color.White,
                        fontSize = LocalDim.current.font_size_15,
                        letterSpacing = (-0.01).sp,
                        lineHeight = LocalDim.current.font_size_18
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_clock),
                            contentDescription = stringResource(R.string.clock_icon),
                            modifier = Modifier.size(LocalDim.current.dimens_16),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.width(8.dp))

                        // listenedDataString is shown exactly as given; no formatting of the
                        // listened value is done here.
                        Text(
                            text = listenedDataString,
                            color = Color.White,
                            fontSize = LocalDim.current.font_size_13,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(22.dp))

            // The whole row is the tap target, not just the icon or label. Its handler is
            // remembered keyed on onClickShare, the same way as the Play button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableNoRipple(
                        remember(onClickShare) { InfoBottomSheetInfoBottomSheetFavoriteClosure2x1x2x1(onClickShare) }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_share),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    text = "Share",
                    style = TextStyle.Default.copy(
                        color = Color.White,
                        fontSize = LocalDim.current.font_size_16,
                        letterSpacing = 0.sp,
                    ),
                )
            }
            Spacer(modifier = Modifier.height(29.dp))
            // The toggle handler receives both view models, the item and isFavoriteState, so it
            // has the same state object that drives the star icon and label below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableNoRipple(
                        InfoBottomSheetInfoBottomSheetFavoriteClosure2x1x4(
                            appStateViewModel,
                            sessionsViewModel,
                            sessionItem,
                            isFavoriteState
                        )
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and the label both read isFavoriteState.value, so a change to that
                // state recomposes them together. A filled star always comes with the remove
                // label.
                Image(
                    painter = painterResource(id = if (isFavoriteState.value) R.drawable.ic_star_filled else R.drawable.ic_star),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    text = if (isFavoriteState.value) stringResource(R.string.remove_from_favorites) else stringResource(R.string.add_to_favorites),
                    style = TextStyle.Default.copy(
                        color = Color.White,
                        fontSize = LocalDim.current.font_size_16,
                        letterSpacing = 0.sp,
                    ),
                )
            }
        }
    }
}
