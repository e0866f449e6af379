/*
 * Hosts the me page. The fragment keeps one MePresenter for its whole life and builds a new
 * MePageView around it in each onCreateView. Presenter and page stay linked until onDestroyView.
 * Taps on the settings entry arrive through MeClickListener and are handed to the page.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.walk.home.presenter.MePresenter
import com.garrilix.walk.home.view.MePageView
import unnamed.MeClickListener

/** The 我的 tab: hosts MePageView, fed by its MePresenter. */
class MeFragment : Fragment(), MeClickListener {
    private val presenter = MePresenter()
    private var page: MePageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = MePageView(requireContext(), presenter, this)
        // Set before view.onCreateView, so anything the page starts there can already report back
        // to it.
        presenter.view = view
        page = view
        view.onCreateView(savedInstanceState)
        return view.gamesCenterView
    }

    override fun onResume() {
        super.onResume()
        page?.refreshIfSynced()
    }

    override fun onDestroyView() {
        page?.onViewDestroyed()
        // Cleared so that answers arriving after the view is gone reach no page.
        presenter.view = null
        super.onDestroyView()
    }

    override fun onSettingClick() {
        page?.openUserSettings()
    }
}
