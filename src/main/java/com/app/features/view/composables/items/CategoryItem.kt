/*
 * Renders one category as a picture with its name laid over the bottom edge. The outer size comes
 * from the caller's modifier. The image fills it, and the name sits in a translucent strip along
 * the bottom. A tap anywhere reports the item through onClick.
 */
package com.app.features.view.composables.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.size.Size
import com.app.R
import com.app.core.extension.clickableNoRipple
import com.app.features.model.CategoryItem
import com.app.features.util.asyncImageBuilder
import com.app.ui.theme.transparentBlack
import com.app.ui.theme.LocalDim

/** A page of the category picker: the category's picture with its name */
@Composable
fun CategoryItem(
    modifier: Modifier,
    item: CategoryItem,
    onClick: (CategoryItem) -> Unit
) {
    // Clipping before clickable rounds the corners of both the image and the name strip, since
    // both are children of this Box.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(LocalDim.current.dimens_8))
            .clickableNoRipple { onClick(item) }
    ) {
        // The image is requested at 512 by 512 and cropped to fill the box. The placeholder
        // drawable shows while loading and again if loading fails.
        AsyncImage(
            model = asyncImageBuilder(item.imageUrl, Size(512, 512)),
            contentDescription = item.name,
            contentScale = ContentScale.Crop,
            placeholder = painterResource(R.drawable.ic_placeholder),
            error = painterResource(R.drawable.ic_placeholder),
            modifier = Modifier.fillMaxSize()
        )
        // Long names stop at two lines with an ellipsis, so the strip never covers more of the
        // picture than that.
        Text(
            text = item.name,
            color = Color.White,
            fontSize = LocalDim.current.font_size_15,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(transparentBlack)
                .padding(vertical = 6.dp, horizontal = 4.dp)
        )
    }
}
