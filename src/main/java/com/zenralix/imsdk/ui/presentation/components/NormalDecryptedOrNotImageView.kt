/*
 * Draws the image at url through the caller's Coil image loader, with one placeholder painter
 * shown both while loading and after a failure, and no content description. The request is
 * remembered per key and url pair, so recomposition reuses it. A non-empty key adds a
 * DecryptedDecoder factory built from url and key; an empty key keeps Coil's own decoding.
 */
package com.zenralix.imsdk.ui.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

/**
 * The image at url; a non-empty key means its bytes are encrypted and DecryptedDecoder decrypts
 * them. placeholder shows while it loads and when it fails.
 */
@Composable
fun NormalDecryptedOrNotImageView(
    key: String,
    url: String,
    modifier: Modifier,
    imageLoader: ImageLoader,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = null
) {
    val context = LocalContext.current
    val request = remember(key, url) {
        ImageRequest.Builder(context).data(url)
            .apply { if (key.isNotEmpty()) decoderFactory(DecryptedDecoder.Factory(url, key)) }
            .build()
    }
    AsyncImage(request, null, imageLoader, modifier, placeholder = placeholder, error = placeholder, contentScale = contentScale)
}
