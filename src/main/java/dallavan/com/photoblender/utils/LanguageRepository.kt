package dallavan.com.photoblender.utils

import android.content.Context
import com.editor.photomaker.pip.camera.collagemaker.R
import dallavan.com.photoblender.model.LanguageModel
import java.util.Locale

/**
 * The languages the language screen offers (codes and names from the app's resources) and the
 * locale the screens run in.
 */
object LanguageRepository {

    /**
     * A new list on every call, in resource order, so the caller may change it freely.
     */
    fun getLanguages(context: Context): ArrayList<LanguageModel> {
        val codes = context.resources.getStringArray(R.array.language_codes)
        val names = context.resources.getStringArray(R.array.language_names)
        val languages = ArrayList<LanguageModel>()
        for (i in codes.indices) {
            languages.add(LanguageModel(codes[i], names[i]))
        }
        return languages
    }

    /**
     * The first locale of the context's configuration: the saved language once BaseActivity has
     * applied it, else the phone's.
     */
    fun getCurrentLocale(context: Context): Locale {
        return context.resources.configuration.locales.get(0)
    }
}
