/*
 * Turns the user's answers to a bundled question list into a styled HTML workbook, converts that
 * to a PDF in the app cache, and opens exports in an external viewer. export clears the shared
 * html field, then walks the questions from the raw JSON resource in order. It calls the private
 * add helpers, each of which appends one HTML fragment to that field. The finished string goes to
 * the PDF converter, whose callbacks complete a deferred that export awaits. Each export writes a
 * new, uniquely named file, and openFile later picks the most recently modified one.
 */
package com.app.features.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.R
import com.app.core.exception.Failure
import com.app.core.extension.inputStreamToString
import com.app.core.functional.Either
import com.app.features.model.ExerciseData
import com.app.features.model.QuestionItems
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import io.github.mddanishansari.html_to_pdf.HtmlToPdfConvertor
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportManager @Inject constructor(@ApplicationContext val context: Context){

    /**
     * Holds the document while the helpers build it; export must reset it first, or text from
     * earlier runs would be prepended to the new workbook.
     */
    lateinit var html : String

    /**
     * Returns Right with LiveData holding the PDF file, or Left(Failure.None) when the converter
     * reports an error or any exception is thrown while building.
     */
    suspend fun export(exerciseData: ExerciseData) : Either<Failure, LiveData<File>>{
        html = ""
        return try {
            addTitle("Workbook")
            addSpace()

            val questionItems = getQuestions()
            var currentSection = ""
            for (questionId in questionItems.questions.indices) {
                val question = questionItems.questions[questionId]
                // Answers are matched to questions by index, so both must keep the same order.
                val answer = exerciseData.answers[questionId]

                // A heading is emitted whenever the title differs from the previous question's, so
                // titles A, A, B, A produce three headings: A, B, then A again.
                if (currentSection != question.sectionTitle) {
                    addSeparator()
                    addSection(question.sectionTitle)
                    addSpace()
                    currentSection = question.sectionTitle
                }

                // Type 0 appends two newlines after a non-empty text and other types append a
                // single space; an empty text in type 0 gives an empty bold part before text2.
                if (question.type == 0) {
                    if (question.text.isEmpty()) {
                        addSubtitle("", question.text2)
                    } else {
                        addSubtitle(question.text + "\n\n", question.text2)
                    }
                } else {
                    addSubtitle(question.text + " ", question.text2)
                }

                // Only types 1 to 4 add answer lines, and any other type shows just the prompt.
                // For type 1, answer_2 == "true" alone renders [ ] Rarely, [X] Sometimes, [ ]
                // Frequently.
                when (question.type) {
                    1 -> {
                        addRegularText("[" + (if (answer.answer_1 == "true") "X" else " ") + "] Rarely")
                        addRegularText("[" + (if (answer.answer_2 == "true") "X" else " ") + "] Sometimes")
                        addRegularText("[" + (if (answer.answer_3 == "true") "X" else " ") + "] Frequently")
                    }

                    2 -> addRegularText("Answer: " + answer.answer_1)
                    3 -> {
                        addRegularText("Answer 1: " + answer.answer_1)
                        addRegularText("Answer 2: " + answer.answer_2)
                        addRegularText("Answer 3: " + answer.answer_3)
                    }

                    4 -> {
                        addRegularText("Answer 1: " + answer.answer_1)
                        addRegularText("Answer 2: " + answer.answer_2)
                        addRegularText("Answer 3: " + answer.answer_3)
                        addRegularText("Answer 4: " + answer.answer_4)
                        addRegularText("Answer 5: " + answer.answer_5)
                    }
                }

                addSpace()
            }



            // Bridges the converter's callbacks to this suspend function.
            val deferredResult = CompletableDeferred<Either<Failure, LiveData<File>>>()

            // withContext covers only starting the conversion; await below waits for whichever
            // callback fires, whether during convert or later.
            withContext(Dispatchers.Main){
                HtmlToPdfConvertor(context).convert(getExportFile(context, "workbook"), html,{ e ->
                    Log.e("HTML CONVERTER", e.message ?: "")
                    // The conversion error is only logged, and callers get the generic
                    // Failure.None.
                    deferredResult.complete(Either.Left(Failure.None))
                }){ file ->
                    Log.i("HTML CONVERTER", "Success")
                    deferredResult.complete(Either.Right(MutableLiveData(file)))
                }
            }

            deferredResult.await()
        } catch (ex: Exception) {
            Either.Left(Failure.None)
        }
    }

    /**
     * Each helper wraps its content in the same div, which keeps it 32px from both page edges and
     * wraps long words.
     */
    private fun addTitle(title: String) {
        html += "<div style=\"padding-left: 32px; padding-right: 32px; word-wrap: break-word;\"><h2 style=\"text-align: center;\">$title</h2></div>"
    }

    private fun addSection(section: String){
        html += "<div style=\"padding-left: 32px; padding-right: 32px; word-wrap: break-word;\"><h2>$section</h2></div>"
    }

    private fun addSubtitle(subtitle1: String, subtitle2: String) {
        html += "<div style=\"padding-left: 32px; padding-right: 32px; word-wrap: break-word;\"><p style=\"font-size:20px\"><strong>$subtitle1</strong>$subtitle2</p></div>"
    }

    private fun addRegularText(text: String) {
        html += "<div style=\"padding-left: 32px; padding-right: 32px; word-wrap: break-word;\"><p>$text</p></div>"
    }

    /**
     * Unlike the other helpers, this break is not wrapped in a padded div.
     */
    private fun addSpace() {
        html += "<br/>"
    }

    private fun addSeparator(){
        html += "<hr/>"
    }

    /**
     * Reads and parses the bundled JSON on every export; read or parse errors propagate to
     * export's catch.
     */
    private fun getQuestions() : QuestionItems{
        val inputStream = context.resources.openRawResource(R.raw.questions)
        val jsonString = inputStreamToString(inputStream)
        return Gson().fromJson(jsonString, QuestionItems::class.java)
    }

    companion object{

        /**
         * Ensures the cache folder exists, then createTempFile puts a unique number between the
         * prefix and the .pdf suffix, so each call makes a new empty file rather than overwriting
         * one.
         */
        fun getExportFile(context: Context, nameOfFile: String) : File {
            val directory = File(context.cacheDir, "exercises")
            directory.mkdirs()
            return File.createTempFile("harmony_exercise_", ".pdf", directory)
        }

        /**
         * Only computes the path of workbook.pdf inside a folder named after the app at the
         * storage root, creating that folder if needed; no file is created.
         */
        fun getAppPath(context: Context): String {
            // App-specific part of the external files path
            val dir =
                "Android/data/com.app.sleepdeeply" + File.separator + "files"

            // Stripping the app-specific part to get the storage root
            val path = context.getExternalFilesDir(null)?.absolutePath
                ?.replace(dir, "")

            // Adding Path to desired folder
            // .../DirectoryName /filename.pdf
            val file = File(
                path + File.separator
                        + context.resources.getString(R.string.app_name) + File.separator
            )

            // If the directory does not exist then create it
            if (!file.exists()) {
                file.mkdir()
            }

            // When the external files dir is /storage/emulated/0 followed by the stripped segment,
            // this gives /storage/emulated/0/<app name>/workbook.pdf.
            return (file.path + File.separator + "workbook.pdf")
        }

        fun askToOpenFile(context: Context){
            openFile(context)
        }

        /**
         * The authority must match a FileProvider declared in the manifest, and the file must lie
         * under a path it exposes, or getUriForFile throws IllegalArgumentException.
         */
        fun openLocalFile(context: Context, file: File){
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = FileProvider.getUriForFile(context, "com.app.sleepdeeply.provider", file)
            intent.setDataAndType(uri, "application/pdf")
            // The read grant lets the chosen viewer open the content URI without storage
            // permission.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val chooser = Intent.createChooser(intent, "Open with..")
            try {
                context.startActivity(chooser)
            } catch (e: ActivityNotFoundException) {
                // Shown instead of crashing when the chooser cannot be started.
                Toast.makeText(context, "Install PDF reader to open exported file.", Toast.LENGTH_LONG).show()
            }
        }

        private fun openFile(context: Context){
            val intent = Intent(Intent.ACTION_VIEW)
            // Picks the newest file in the export folder; if the folder is missing or empty, a new
            // empty temp file is created and opened instead.
            val exported = File(context.cacheDir, "exercises").listFiles()?.maxByOrNull { it.lastModified() }
                ?: getExportFile(context, "workbook")
            val uri = FileProvider.getUriForFile(context, "com.app.sleepdeeply.provider", exported)
            intent.setDataAndType(uri, "application/pdf")
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val chooser = Intent.createChooser(intent, "Open with..")
            try {
                context.startActivity(chooser)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "Install PDF reader to open exported file.", Toast.LENGTH_LONG).show()
            }
        }
    }

}
