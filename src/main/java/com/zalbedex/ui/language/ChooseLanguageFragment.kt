/*
 * Fills the language list from the view model when the view is created, with one button per entry,
 * and leaves storing the pick to the view model. Navigation along chooseLanguageAction runs from
 * the view model's callback, so it starts only after the language has been stored.
 */
package com.zalbedex.ui.language

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zalbedex.base.AppFragment
import com.zalbedex.quizmania.R
import java.util.Locale

/** The first start's screen: one button a supported language; a pick is stored and the splash follows. */
class ChooseLanguageFragment : AppFragment(R.layout.fragment_choose_language) {
    private val viewModel: ChooseLanguageViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.language_list)
        viewModel.languages.forEach { language ->
            list.addView(Button(requireContext()).apply {
                // A locale built from the language's own code names itself in that language; for
                // example, code fr shows français rather than French.
                val locale = Locale(language.code)
                text = locale.getDisplayLanguage(locale)
                setOnClickListener {
                    viewModel.onLanguagePicked(language) { findNavController().navigate(R.id.chooseLanguageAction) }
                }
            })
        }
    }
}
