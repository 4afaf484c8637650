/*
 * Pairs an integer image value with text that defaults when omitted.
 */
package com.app.features.model

data class IntroductionItem(
    val image: Int,
    val text: String = ""
)
