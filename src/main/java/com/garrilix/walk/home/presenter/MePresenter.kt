/*
 * Loads the me page list by page number and keeps each answer in memory. loadData answers a cached
 * page at once; otherwise it posts me_page and caches the flattened items. MePage sets the row
 * order, and clearCache makes the next load ask the server again.
 */
package com.garrilix.walk.home.presenter

import com.garrilix.common.bean.walk.HomeBannerInfo
import com.garrilix.common.bean.walk.HomeMeCompany
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeMeFeatures
import com.garrilix.common.bean.walk.HomeMeUserInfo
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.network.HttpRequester
import com.garrilix.walk.home.view.MePageView
import unnamed.ResultCallback
import unnamed.SpHelper

/** Loads the me page's list from the server, keeping each loaded page until clearCache. */
class MePresenter {
    var view: MePageView? = null
    private val cache = HashMap<Int, List<Any>>()

    private class MePage(
        val userInfo: HomeMeUserInfo? = null, val banners: List<HomeBannerInfo> = emptyList(), val tasks: HomeTask? = null,
        val features: HomeMeFeatures? = null, val company: HomeMeCompany? = null
    ) {
        // For example, an answer with only two banners gives banner, banner, divider, divider.
        fun items(): List<Any> = listOfNotNull(userInfo) + banners + HomeMeDivider() + tasks?.data?.list.orEmpty() +
            HomeMeDivider() + features?.data?.list.orEmpty() + listOfNotNull(company)
    }

    fun clearCache() = cache.clear()

    fun loadData(page: Int) {
        // A cached page is answered at once with no request, and the return leaves loadData even
        // when no view is attached.
        cache[page]?.let { return view?.onDataLoaded(it) ?: Unit }
        HttpRequester.post("me_page", mapOf("page" to page), object : ResultCallback<MePage> {
            override fun onSuccess(data: MePage, code: Int) {
                data.userInfo?.data?.let { SpHelper.saveString("KEY_USER_GOLD", it.gold) }
                // items() runs twice, so the cache and the view get separate lists with their own
                // divider objects.
                cache[page] = data.items()
                view?.onDataLoaded(data.items())
            }

            override fun onError(msg: String, code: Int) {
                view?.onDataError(msg)
            }
        })
    }
}
