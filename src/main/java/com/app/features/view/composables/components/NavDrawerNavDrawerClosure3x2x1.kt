package com.app.features.view.composables.components

import android.content.Context
import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.makeToast
import com.app.core.functional.Either
import com.app.features.model.ServerResponse
import com.app.features.useCase.AddFckTokenUseCase

// After the account is deleted the user is logged out, as with the drawer's log out item
internal class NavDrawerNavDrawerClosure3x2x1(
    private val context: Context,
    private val addFckTokenUseCase: AddFckTokenUseCase
) : (Either<Failure, ServerResponse>) -> Unit {

    override fun invoke(result: Either<Failure, ServerResponse>) {
        result.fold(
            { context.makeToast(context.getString(R.string.an_error_has_occurred)) },
            { NavDrawerNavDrawerClosure1x1x3(context, addFckTokenUseCase).invoke() }
        )
    }

}
