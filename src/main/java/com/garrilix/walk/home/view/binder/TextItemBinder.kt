/*
 * Binds home-feed items to one shared text-row layout for a multitype list adapter. TextItemBinder
 * is the generic base: it puts the item's title in the row and, on a tap, opens the item's url in
 * WebViewActivity when the url is non-empty, then calls the onClick given at construction. The
 * one-line subclasses fix the item type so each can be registered on its own, and of these only
 * ToolImageTaskBinder passes a callback. SingleTaskBinder and VideoTaskBinder reuse the same
 * Holder and layout but build their text differently and set no click listener.
 */
package com.garrilix.walk.home.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeTextItem
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import me.drakeet.multitype.ItemViewBinder

/** A row that shows its text; a tap opens the row's link when it has one, then runs onClick. */
open class TextItemBinder<T : HomeTextItem>(private val onClick: () -> Unit = {}) : ItemViewBinder<T, TextItemBinder.Holder>() {
    // Holds the row's title view, found once when the row is created rather than on every bind;
    // the other binders in this file share it.
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title_tv)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.item_home_text, parent, false))

    override fun onBindViewHolder(holder: Holder, item: T) {
        holder.title.text = item.title
        // The listener captures this bind's item, so a recycled row that is rebound to another
        // item opens that item's link, not the old one's.
        holder.itemView.setOnClickListener {
            // A null or empty url skips the page, but onClick below still runs.
            if (!item.url.isNullOrEmpty()) WebViewActivity.start(it.context, item.url, item.title, true)
            onClick()
        }
    }
}

class SingleImageTaskBinder : TextItemBinder<HomeSingleImageTask>()
class LotteryTaskBinder : TextItemBinder<HomeLotteryTask>()
class ImageTaskBinder : TextItemBinder<HomeImageTask>()
class AtmTaskBinder : TextItemBinder<ATMTaskInfo>()
class TaskCategoryTitleBinder : TextItemBinder<HomeTaskCategoryTitle>()
/** Its activity hosts the pages the row opens. */
class DoubleTaskBinder(val activity: FragmentActivity) : TextItemBinder<NewHomeDoubleTask>()
/**
 * The refresh lambda becomes the base class's onClick, so it runs after every tap on these rows,
 * whether or not they have a url.
 */
class ToolImageTaskBinder(refresh: () -> Unit) : TextItemBinder<HomeToolImageTask>(refresh)

/** The single-task block: its rows' texts, one a line. */
class SingleTaskBinder : ItemViewBinder<NewHomeSingleTask, TextItemBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TextItemBinder.Holder(inflater.inflate(R.layout.item_home_text, parent, false))

    override fun onBindViewHolder(holder: TextItemBinder.Holder, item: NewHomeSingleTask) {
        // A null list gives an empty row and a null title gives an empty line: titles A, null, B
        // show as three lines, with the middle one blank.
        holder.title.text = item.data.list.orEmpty().joinToString("\n") { it.title.orEmpty() }
    }
}

/** The video task: the seconds left until the next video. */
class VideoTaskBinder : ItemViewBinder<VideoTaskInfo, TextItemBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TextItemBinder.Holder(inflater.inflate(R.layout.item_home_text, parent, false))

    override fun onBindViewHolder(holder: TextItemBinder.Holder, item: VideoTaskInfo) {
        holder.title.text = holder.itemView.context.getString(R.string.home_video_remain, item.data.remain_time)
    }
}
