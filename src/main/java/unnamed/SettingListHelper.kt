/*
 * setupList fills the RecyclerView and wires row clicks to open. open picks the action by title
 * first and uses the row's url only as a fallback.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.setting.ui.adapter.ToolSettingAdapter
import com.common.setting.ui.fragment.AboutUsFragment
import com.common.setting.ui.fragment.ToolLogOutFragment
import com.garrilix.common.utils.CacheUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/** Lists setting rows in a RecyclerView; a row opens what its title names, or its page. */
object SettingListHelper {
    /** The pages of 关于我们, under the keys the app's configuration keeps their addresses. */
    private val aboutPages = listOf("用户协议", "隐私政策")

    fun setupList(
        fragment: Fragment?, activity: Activity, recycler: RecyclerView, list: List<SettingBean.SettingItem>,
        adapter: BaseQuickAdapter<SettingBean.SettingItem, BaseViewHolder> = ToolSettingAdapter()
    ) {
        // The list uses the fragment's context when there is one, else the activity.
        recycler.layoutManager = LinearLayoutManager(fragment?.context ?: activity)
        recycler.adapter = adapter
        adapter.setList(list)
        // The clicked row is read from the adapter's current data at that position.
        adapter.setOnItemClickListener { _, _, position -> open(activity, adapter, adapter.data[position]) }
    }

    private fun open(activity: Activity, adapter: BaseQuickAdapter<SettingBean.SettingItem, *>, item: SettingBean.SettingItem) {
        // The first match wins; for example, a title containing both 缓存 and 注销 only clears the
        // cache. A row that matches nothing and has an empty url does nothing.
        when {
            item.title.contains("缓存") -> {
                CacheUtils.clearAllCache(activity)
                // After clearing, the rows are drawn again.
                adapter.notifyDataSetChanged()
            }
            item.title.contains("注销") -> BaseReplaceFragmentActivity.start(ToolLogOutFragment(), activity)
            item.title == "关于我们" -> BaseReplaceFragmentActivity.start(
                AboutUsFragment(aboutPages.map { SettingBean.SettingItem(it, url = SpHelper.getString(it)) }), activity
            )
            item.url.isNotEmpty() -> WebViewActivity.start(activity, item.url, item.title, false)
        }
    }
}
