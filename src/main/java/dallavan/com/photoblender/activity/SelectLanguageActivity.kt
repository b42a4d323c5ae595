/*
 * Lists languages with a default entry at the top, filters them through a debounced search box,
 * and saves the chosen code on confirm. The adapter holds listLanguage by reference; the search
 * task refills that list in place from allLanguages, which keeps the unfiltered entries without
 * the default row. The KEY_SETUP_LANGUAGE extra selects one of two flows. The first-run flow shows
 * an ad and opens MainActivity directly on confirm. The other flow shows a back button and asks in
 * a dialog before restarting MainActivity in a new task.
 */
package dallavan.com.photoblender.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import dallavan.com.photoblender.MainActivity
import dallavan.com.photoblender.MyApplicationKT
import dallavan.com.photoblender.adapter.LanguageAdapter
import dallavan.com.photoblender.model.LanguageModel
import dallavan.com.photoblender.utils.AdUtils
import dallavan.com.photoblender.utils.KeyboardUtils
import dallavan.com.photoblender.utils.LanguageRepository
import dallavan.com.photoblender.utils.LanguageUtils
import dallavan.com.photoblender.utils.NativeAdHelper
import dallavan.com.photoblender.utils.TransitionUtils
import com.btbapps.core.utils.AdManager
import com.btbapps.core.utils.AnalyticsUtils
import com.btbapps.core.utils.ConsentUtils
import com.btbapps.core.utils.InterstitialHelper
import com.editor.photomaker.pip.camera.collagemaker.R
import databinding.ActivitySelectLanguageBinding

class SelectLanguageActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectLanguageBinding
    /**
     * This is the same list object the adapter displays, so it must be assigned in onCreate before
     * the lazy adapter is first read. Later in-place edits only appear after notifyDataSetChanged.
     */
    private lateinit var listLanguage: ArrayList<LanguageModel>

    /**
     * Because the default row is not stored here, a filtered search never shows it.
     */
    private val allLanguages = ArrayList<LanguageModel>()
    /**
     * Built on first access, either by the selectLanguage call or by the RecyclerView assignment,
     * both of which follow the assignment of listLanguage.
     */
    private val adapter: LanguageAdapter by lazy {
        LanguageAdapter(
            context = this,
            list = listLanguage,
            onItemSelected = {
                KeyboardUtils.hideKeyboard(this, binding.edtSearch)
            }
        )
    }

    /**
     * Holds the latest typed text; searchRunnable reads it when it runs, not when it is posted.
     */
    private var searchQuery: String = ""
    private val searchRunnable = Runnable {
        // An empty query restores every language with the default row at index 0. A query such as
        // "en" keeps only entries whose name contains it in any case; codes are not searched.
        listLanguage.clear()
        if (searchQuery.isEmpty()) {
            listLanguage.addAll(allLanguages)
            listLanguage.add(0, LanguageModel("", getString(R.string.default_language)))
        } else {
            listLanguage.addAll(allLanguages.filter {
                it.name.contains(searchQuery, ignoreCase = true)
            })
        }

        // Since an empty query always adds the default row, the empty message can only appear for
        // a non-empty query with no matches.
        if (listLanguage.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.GONE
        }

        adapter.notifyDataSetChanged()
    }

    private fun openMainActivity() {
        startActivity(
            Intent(this, MainActivity::class.java)
        )
        // Finishing here means back from MainActivity does not return to this screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyApplicationKT.currentScreen.set(1)

        if (LanguageUtils.isRemoveAds(this).not() && AdUtils.isAdAvailable()) {
            binding.layoutNativeAd.apply {
                NativeAdHelper.loadNativeAd(
                    context = this@SelectLanguageActivity,
                    adFrame = shimmerLayout,
                    containerView = adView,
                    setMedia = true,
                    adUnitIdResId = com.editor.photomaker.pip.camera.collagemaker.R.string.native_language_id,
                )
            }
        } else {
            // GONE collapses the ad area so the list takes its space.
            binding.layoutNativeAd.root.visibility = View.GONE
        }

        listLanguage = LanguageRepository.getLanguages(context = this)
        allLanguages.clear()
        allLanguages.addAll(listLanguage)
        // This inserts the default row with an empty code at index 0 of listLanguage, while
        // allLanguages keeps its copy without it.
        listLanguage.add(0, LanguageModel("", getString(R.string.default_language)))

        val hasCurrentLanguage = listLanguage.any { model ->
            model.code == LanguageRepository.getCurrentLocale(context = this).language
        }
        // This selects the default row when the current locale's language matches no entry's code;
        // otherwise the initial selection is left to the adapter.
        if (!hasCurrentLanguage) {
            adapter.selectLanguage(listLanguage[0])
        }

        binding.rvLanguage.adapter = adapter
        binding.rvLanguage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This hides the keyboard on every scroll state change, including when a drag
                // starts.
                KeyboardUtils.hideKeyboard(this@SelectLanguageActivity, binding.edtSearch)
            }
        })

        binding.tvTitle.isSelected = true

        // This is true only when IntroActivity starts the screen; any other launch defaults to
        // false.
        val isSetupLanguage = intent.getBooleanExtra("KEY_SETUP_LANGUAGE", false)
        if (isSetupLanguage) {
            AnalyticsUtils.logEvent("on_screen_language_first_open")
            // show ads only when language setup is opened from the intro flow
            if (ConsentUtils.canShowAds()) {
                InterstitialHelper.showInterstitial(this)
            } else {
                AdManager.showAd(this)
            }
        } else {
            AnalyticsUtils.logEvent("on_screen_language")
            binding.btnBack.visibility = View.VISIBLE
            binding.btnBack.setOnClickListener {
                finish()
            }
        }

        // search feature
        val handler = Handler(Looper.getMainLooper())
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            override fun afterTextChanged(s: Editable?) {
                searchQuery = s.toString()
                handler.removeCallbacks(searchRunnable)
                // For example, typing three letters 100 ms apart cancels the pending runs and
                // filters once, 250 ms after the last letter.
                handler.postDelayed(searchRunnable, 250) // debounce search request
            }
        })

        binding.edtSearch.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Enter on key down only hides the keyboard and consumes the event. Every other
                // key returns false so the EditText still handles it.
                if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.hideKeyboard(this@SelectLanguageActivity, binding.edtSearch)
                    return true
                }
                return false
            }
        })

        binding.btnConfirm.setOnClickListener {
            if (isSetupLanguage) {
                // setup flow: save the choice and open the main screen
                LanguageUtils.saveLanguage(this, adapter.getSelectedCode())
                // The selection is saved before navigating, so MainActivity starts with the new
                // code.
                openMainActivity()
                TransitionUtils.applyTransition(this)
            } else {
                // change lang
                AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle(getString(R.string.change_language))
                    .setMessage(getString(R.string.msg_change_language))
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        LanguageUtils.saveLanguage(this, adapter.getSelectedCode())
                        val intent = Intent(this, MainActivity::class.java)
                        // CLEAR_TASK with NEW_TASK removes this activity and every other one in
                        // the task, so the app restarts from MainActivity with the saved language.
                        // Cancel closes the dialog without saving.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }

}
