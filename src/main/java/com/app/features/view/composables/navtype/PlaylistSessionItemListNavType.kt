/*
 * Lets a nullable PlaylistSessionItemList travel between destinations. It is stored as a
 * Parcelable in a Bundle and rendered as a route string by the injected serializer. serializeValue
 * writes null as a percent-encoded marker, and parseValue maps the decoded marker back to null.
 */
package com.app.features.view.composables.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.app.features.model.PlaylistSessionItemList
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute

class PlaylistSessionItemListNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<PlaylistSessionItemList?>() {

    override fun get(bundle: Bundle, key: String): PlaylistSessionItemList? {
        return bundle.getParcelable(key)
    }

    override fun put(bundle: Bundle, key: String, value: PlaylistSessionItemList?) {
        bundle.putParcelable(key, value)
    }

    // "\u0002null\u0003" is the decoded route marker for a null argument
    override fun parseValue(value: String): PlaylistSessionItemList? {
        return if (value == "\u0002null\u0003") {
            null
        } else {
            // A non-Parcelable result cannot occur, but a Parcelable of another class fails this
            // cast at runtime.
            stringSerializer.fromRouteString(value) as PlaylistSessionItemList
        }
    }

    override fun serializeValue(value: PlaylistSessionItemList?): String {
        return if (value == null) {
            "%02null%03"
        } else {
            encodeForRoute(stringSerializer.toRouteString(value))
        }
    }

    override fun get(savedStateHandle: SavedStateHandle, key: String): PlaylistSessionItemList? {
        // Reads whatever is saved under key; a missing key gives null.
        return savedStateHandle[key]
    }
}
