/*
 * A function object that returns its ServerResponse argument unchanged, typed as Any.
 */
package com.app.features.viewModel

import com.app.features.model.ServerResponse

internal object LoginViewModelRegisterFckTokenClosure1x2 : (ServerResponse) -> Any {
    override fun invoke(it: ServerResponse): Any = it
}
