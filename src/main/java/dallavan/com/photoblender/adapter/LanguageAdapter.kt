package dallavan.com.photoblender.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.editor.photomaker.pip.camera.collagemaker.R
import dallavan.com.photoblender.model.LanguageModel
import dallavan.com.photoblender.utils.LanguageRepository

/**
 * Language list with one selected entry, shown by a checked radio button. It shows the caller's
 * list itself, so changes to that list appear on notifyDataSetChanged. The language the screen runs
 * in starts selected.
 */
class LanguageAdapter(
    private val context: Context,
    private val list: ArrayList<LanguageModel>,
    private val onItemSelected: (LanguageModel) -> Unit,
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    private var selectedCode: String = LanguageRepository.getCurrentLocale(context).language

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<View>(R.id.tv_language_name) as TextView
        val rbSelected = itemView.findViewById<View>(R.id.rb_language) as RadioButton
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectLanguage(language: LanguageModel) {
        selectedCode = language.code
        notifyDataSetChanged()
    }

    fun getSelectedCode(): String {
        return selectedCode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = list[position]
        holder.tvName.text = language.name
        holder.rbSelected.isChecked = language.code == selectedCode
        holder.itemView.setOnClickListener {
            selectLanguage(language)
            onItemSelected(language)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
