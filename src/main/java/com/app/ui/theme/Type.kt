package com.app.ui.theme

import androidx.compose.ui.text.font.FontFamily

// The Helvetica Neue font files are not part of the sources; the platform sans-serif family stands in.
val helveticanueFontFamily = FontFamily.SansSerif
