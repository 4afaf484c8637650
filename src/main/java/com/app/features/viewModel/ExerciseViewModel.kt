/*
 * Connects the exercise screens to three use cases: fetching answers with stored credentials,
 * uploading exercise data and exporting it to a file. Each use case reports its result through a
 * fold callback. On success, the returned LiveData is attached as a source of one of this class's
 * MediatorLiveData fields, so its values are reposted to observers. On failure, the shared
 * handleFailure runs, and upload and export failures also post false. A successful export
 * additionally stores the file in Compose state and opens it with the caller's context if that
 * context is still usable.
 */
package com.app.features.viewModel

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import com.app.core.exception.Failure
import com.app.core.platform.BaseViewModel
import com.app.core.platform.NetworkHandler
import com.app.features.model.AnswerItem
import com.app.features.model.ExerciseData
import com.app.features.model.QuestionnaireBody
import com.app.features.useCase.ExportQuestionnaireUseCase
import com.app.features.useCase.GetQuestionnaireUseCase
import com.app.features.useCase.UploadAnswersUseCase
import com.app.features.util.AnalyticsManager
import com.app.features.util.AppPreferences
import com.app.features.util.ExportManager
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject

class ExerciseViewModel @Inject constructor(
    private val getQuestionnaireUseCase: GetQuestionnaireUseCase,
    private val uploadAnswersUseCase: UploadAnswersUseCase,
    private val exportQuestionnaireUseCase: ExportQuestionnaireUseCase
) : BaseViewModel() {

    @Inject
    lateinit var networkHandler: NetworkHandler

    val answersList = MediatorLiveData<List<AnswerItem>>()
    val syncSuccess = MediatorLiveData<Boolean>()
    val exportSuccess = MediatorLiveData<Boolean>()
    val exerciseFile = mutableStateOf<File?>(null)

    fun getAnswersFromServer() {
        // Missing stored credentials become empty strings instead of null fields in the request
        // body.
        val body = QuestionnaireBody(
            AppPreferences.email ?: "",
            AppPreferences.pass ?: ""
        )
        getQuestionnaireUseCase(body) {
            it.fold(::handleAnswersFailure) { data ->
                answersList.addSource(data) {
                    answersList.postValue(it)
                }
            }
        }
    }

    fun putAnswersOnServer(exerciseData: ExerciseData) {
        uploadAnswersUseCase(exerciseData) {
            it.fold(::handlePutAnswersFailure) { data ->
                syncSuccess.addSource(data) {
                    syncSuccess.postValue(it)
                }
            }
        }
    }

    fun exportExerciseData(exerciseData: ExerciseData, context: Context) {
        AnalyticsManager.trackEvent(
            "Workbook_Export",
            "Export"
        )
        // A weak reference lets the context be collected while the export is pending, so the
        // callback does not keep a finished Activity alive.
        val contextRef = WeakReference(context)
        exportQuestionnaireUseCase(exerciseData) {
            it.fold(::handleExportFailure) { data ->
                exportSuccess.addSource(data) {
                    // Reports true for every emitted value, whatever the emitted file is.
                    exportSuccess.postValue(true)
                    exerciseFile.value = it
                    // Opens the file only when the context is still reachable and not a destroyed
                    // Activity; a non-Activity context always passes the check.
                    contextRef.get()?.takeIf { ctx -> (ctx as? Activity)?.isDestroyed != true }
                        ?.let { ctx -> ExportManager.openLocalFile(ctx, it) }
                }
            }
        }
    }

    private fun handleAnswersFailure(failure: Failure) = handleFailure(failure)

    private fun handlePutAnswersFailure(failure: Failure) {
        handleFailure(failure)
        // Posting false gives syncSuccess observers an outcome for failures too, not only for
        // successes.
        syncSuccess.postValue(false)
    }

    private fun handleExportFailure(failure: Failure) {
        handleFailure(failure)
        exportSuccess.postValue(false)
    }
}
