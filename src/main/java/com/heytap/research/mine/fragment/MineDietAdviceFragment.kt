/*
 * Shows a doctor's diet advice as a pull-to-refresh list. initView connects a
 * MineDoctorAdviceAdapter to the view model's observable items list. initData gives the view model
 * the project id from the arguments and starts an automatic refresh. When the list has nothing to
 * show, the placeholder displays a no-advice image and message, and showing any placeholder
 * triggers another refresh.
 */
package com.heytap.research.mine.fragment

import binding.BR
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.loadsir.PlaceholderBinder
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.adapter.LinearRecyclerViewDivider
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.mine.R
import com.heytap.research.mine.adapter.MineDoctorAdviceAdapter
import com.heytap.research.mine.databinding.MineDoctorFragmentFoodBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.MineFoodViewModel
import com.heytap.research.resource.R as ResourceR
import com.brinerex.lib.DaisyRefreshLayout

class MineDietAdviceFragment : BaseMvvmRefreshFragment<MineDoctorFragmentFoodBinding, MineFoodViewModel>() {

    override fun getVariableId(): Int {
        // Binds the view model to the layout's viewModel variable.
        return BR.viewModel
    }

    override fun getTitle(): String {
        return resources.getString(R.string.mine_doctor_advice_food_doctor)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_doctor_fragment_food
    }

    override fun getViewModelClass(): Class<MineFoodViewModel> {
        return MineFoodViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return MineViewModelFactory.getInstance(requireActivity().application)!!
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding!!.mineFoodRefreshLayout
    }

    override fun initBindings() {
        LogUtils.logInfo("MineDietAdviceFragment:initViewObservable")
    }

    override fun onPlatformShown(currTemplatePlatform: LoadSirPlatform?) {
        // This refreshes whichever placeholder platform is shown, because the argument is ignored.
        viewModel.onRefresh()
    }

    override fun createLoadSirAdapter(): PlaceholderBinder? {
        return object : PlaceholderBinder {
            /**
             * This is the binder's only override. Despite its name, it fills the placeholder with
             * the no-advice image, a grey text colour and the no-advice string, and skips any view
             * passed as null.
             */
            override fun showLoading(ivEmpty: ImageView?, tvEmpty: TextView?) {
                ivEmpty?.setImageResource(R.drawable.mine_ic_no_advice)
                tvEmpty?.setTextColor(requireContext().getColor(ResourceR.color.lib_res_color_4D000000))
                tvEmpty?.setText(R.string.mine_no_doctor_advice)
            }
        }
    }

    override fun initData() {
        val arguments: Bundle? = getArguments()
        if (null != arguments) {
            // A missing "projectId" key gives -1. With no arguments at all, setProjectId is never
            // called.
            val projectId = arguments.getInt("projectId", -1)
            viewModel.setProjectId(projectId)
        }
        // The refresh starts whether or not arguments were supplied.
        autoRefresh()
    }

    override fun initView(view: View) {
        val layoutManager = LinearLayoutManager(getContext())
        layoutManager.setSmoothScrollbarEnabled(true)
        val adapter = MineDoctorAdviceAdapter(requireContext(), viewModel.items)
        // This doctor type label is set on the adapter before the adapter is attached to the list.
        adapter.doctorType = getString(ResourceR.string.lib_res_diet_doctor)
        // The adapter shares viewModel.items, and this callback forwards each list change to it so
        // loaded pages appear without replacing the adapter.
        viewModel.items.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(adapter))
        binding.mineFoodRecyclerView.layoutManager = layoutManager
        binding.mineFoodRecyclerView.adapter = adapter
        // The divider takes a 16 dp value, converted to pixels, together with three zero
        // arguments.
        binding.mineFoodRecyclerView.addItemDecoration(LinearRecyclerViewDivider(requireContext(),
            0, DisplayUtils.dp2px(16f), 0))
    }
}
