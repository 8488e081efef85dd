/*
 * The search screen loads the hot words first. Each edit of the keyword field updates the action
 * label and sends the text to the view model's input command. A reset event clears the
 * suggestions. A search event swaps the placeholder for results and loads suggestions for the
 * keyword.
 */
package com.obdara.hledo.simpleui.activity

import android.text.Editable
import android.text.TextWatcher
import com.fgame.eye.BR
import com.fgame.eye.R
import com.obdara.hledo.databinding.ActivityScoutAroundBinding
import com.obdara.hledo.root.init.BaseFootCompatActivity
import com.obdara.hledo.root.init.MyApplication
import com.obdara.hledo.simpleui.viewmodel.ScoutAroundViewModel

/** Search: the hot words until a keyword is searched, then the server's suggestions for it. */
class ScoutAroundActivity :
    BaseFootCompatActivity<ActivityScoutAroundBinding, ScoutAroundViewModel>(R.layout.activity_scout_around, BR.viewModel) {
    override fun createViewModel() = ScoutAroundViewModel(MyApplication.instance)

    override fun initData() {
        super.initData()
        viewModel!!.loadHotSearch()
    }

    override fun initFootViewObservable() {
        super.initFootViewObservable()
        val model = viewModel!!
        // An empty field makes the action button close the page; a typed keyword makes it search.
        binding!!.etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                model.actionLabel.set(if (s.isEmpty()) "取消" else "搜索")
                // This runs on every edit, including the one that empties the field.
                model.inputChangeCommand.execute(s.toString())
            }
        })
        model.resetEvent.observe(this) { model.extendItems.clear() }
        model.searchTrigger.observe(this) {
            model.showPlaceholder.set(false)
            model.showResults.set(true)
            // Reads the view model's keyword rather than the field, and expects it to be set
            // whenever the search fires.
            model.loadSearchExtend(model.keyword.get()!!)
        }
    }
}
