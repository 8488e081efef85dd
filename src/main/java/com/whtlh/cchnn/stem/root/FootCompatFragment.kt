/*
 * Inflates the layout through data binding, then, once the view exists, builds the view model,
 * binds it as the layout variable and turns its start and finish events into real navigation.
 * Subclasses hook in at fixed points: initParam before inflation, then onBindingReady, initData
 * and initFootViewObservable after the wiring.
 */
package com.whtlh.cchnn.stem.root

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/** The base of every fragment, with the same binding, view model and hooks as the base activity. */
abstract class FootCompatFragment<B : ViewDataBinding, VM : BaseFootViewModel>(
    private val layoutId: Int,
    private val variableId: Int
) : Fragment() {
    var binding: B? = null
    var viewModel: VM? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initParam()
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // createViewModel returns null unless overridden, and then the variable is bound to null
        // and no events are observed.
        viewModel = createViewModel()
        // Observers tied to viewLifecycleOwner stop when the view is destroyed, even though the
        // fragment may live on.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.setVariable(variableId, viewModel)
        viewModel?.let { model ->
            model.startActivityEvent.observe(viewLifecycleOwner) {
                // The event's optional Bundle is copied into the intent's extras.
                startActivity(Intent(requireContext(), it.first).apply { it.second?.let(::putExtras) })
            }
            // Finishes the whole hosting activity, and does nothing while the fragment is
            // detached.
            model.finishEvent.observe(viewLifecycleOwner) { activity?.finish() }
        }
        onBindingReady()
        initData()
        initFootViewObservable()
    }

    open fun createViewModel(): VM? = null

    open fun initParam() {}

    open fun onBindingReady() {}

    open fun initData() {}

    open fun initFootViewObservable() {}
}
