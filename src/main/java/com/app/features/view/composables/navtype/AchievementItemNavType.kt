/*
 * Maps a nullable AchievementItem to and from navigation arguments. Bundles hold it as a
 * Parcelable, and routes hold it as a string made by the injected serializer. Null travels as an
 * encoded marker that parseValue recognises after the route is decoded.
 */
package com.app.features.view.composables.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.app.features.model.AchievementItem
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

class AchievementItemNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<AchievementItem?>() {

    override fun get(bundle: Bundle, key: String): AchievementItem? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: AchievementItem?) {
        bundle.putParcelable(key, value)
    }

    // "\u0002null\u0003" is the decoded route marker for a null argument
    override fun parseValue(value: String): AchievementItem? {
        return if (value == "\u0002null\u0003") {
            null
        } else {
            // The serializer is typed to Parcelable, so its result must be cast; a value of any
            // other type throws ClassCastException.
            stringSerializer.fromRouteString(value) as AchievementItem
        }
    }

    override fun serializeValue(value: AchievementItem?): String {
        return if (value == null) {
            "%02null%03"
        } else {
            // encodeForRoute escapes the serializer output so it can be embedded in the route.
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): AchievementItem? {
        return savedStateHandle[key]
    }
}
