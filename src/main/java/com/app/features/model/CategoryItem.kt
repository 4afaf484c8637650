/*
 * Describes a category with a name, an integer order and an image URL.
 */
package com.app.features.model

data class CategoryItem(
        val name: String,
        val order: Int,
        val imageUrl: String)
