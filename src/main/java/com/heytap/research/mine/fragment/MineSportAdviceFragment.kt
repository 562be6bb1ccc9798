/*
 * Shows the exercise doctor's advice for one project as a refreshable list backed by
 * MineExerciseViewModel. initData hands the project id from the arguments to the view model before
 * the first refresh. initView connects viewModel.items to a MineDoctorAdviceAdapter labelled with
 * the sport doctor string, and onDestroyView detaches that link. The shared MineViewModelFactory
 * builds the view model with DoctorAdviceHistoryTwoApi.
 */
package com.heytap.research.mine.fragment

import binding.BR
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
import com.heytap.research.mine.databinding.MineDoctorFragmentExerciseBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.MineExerciseViewModel
import com.brinerex.lib.DaisyRefreshLayout

class MineSportAdviceFragment : BaseMvvmRefreshFragment<MineDoctorFragmentExerciseBinding, MineExerciseViewModel>() {
    /**
     * Holds the undo step for the callback added in initView. It captures that same callback
     * instance, so the removal matches what was registered.
     */
    private var removeListCallback: (() -> Unit)? = null

    override fun getTitle(): String {
        return resources.getString(R.string.mine_doctor_advice_exercise_doctor)
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.refreshLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_doctor_fragment_exercise
    }

    /**
     * Asks the view model to load again each time the placeholder platform appears.
     */
    override fun onPlatformShown(platform: LoadSirPlatform?) {
        viewModel.onRefresh()
    }

    override fun createLoadSirAdapter(): PlaceholderBinder {
        return object : PlaceholderBinder {
            /**
             * Draws the no-advice icon and the no-doctor-advice message in the shared resource
             * color.
             */
            override fun showLoading(icon: ImageView?, text: TextView?) {
                icon?.setImageResource(R.drawable.mine_ic_no_advice)
                text?.setTextColor(requireContext().getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
                text?.setText(R.string.mine_no_doctor_advice)
            }
        }
    }

    override fun initData() {
        // Missing arguments leave the project id unset. A bundle without the key passes -1 to
        // setProjectId.
        arguments?.getInt("projectId", -1)?.let {
            viewModel.setProjectId(it)
        }
        // Loads the first page with the project id set above.
        autoRefresh()
    }

    override fun initView(view: View) {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        val adapter = MineDoctorAdviceAdapter(requireContext(), viewModel.items)
        // Gives the adapter the sport doctor string as its doctorType. The psychology fragment
        // sets a different string at the same point.
        adapter.doctorType = getString(com.heytap.research.resource.R.string.lib_res_sport_doctor)
        // Keeps the adapter in step with viewModel.items, so newly loaded items appear on screen.
        val listCallback = ObservableListUtil.createListChangedCallback(adapter)
        viewModel.items.addOnListChangedCallback(listCallback)
        removeListCallback = { viewModel.items.removeOnListChangedCallback(listCallback) }
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        // 设置分割线
        binding.recyclerView.addItemDecoration(
                LinearRecyclerViewDivider(
                        requireContext(),
                        0,
                        DisplayUtils.dp2px(16f),
                        0
                )
        )
    }

    override fun onDestroyView() {
        // Detaches the list callback before super.onDestroyView and clears the field. The view
        // model's list then no longer reaches this view's adapter, and a repeated call is a no-op.
        removeListCallback?.invoke()
        removeListCallback = null
        super.onDestroyView()
    }

    /**
     * Only logs. No observers are registered here, because list updates arrive through the
     * callback set up in initView.
     */
    override fun initBindings() {
        LogUtils.logInfo("MineSportAdviceFragment:initViewObservable")
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getViewModelClass(): Class<*> {
        return MineExerciseViewModel::class.java
    }

    /**
     * The !! turns obtain's nullable return type into a non-null factory. The psychology fragment
     * receives the same singleton instance.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory? {
        return MineViewModelFactory.obtain(requireActivity().application)!!
    }
}
