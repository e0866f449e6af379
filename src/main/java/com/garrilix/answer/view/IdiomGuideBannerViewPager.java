/*
 * Shows four fixed guide pages in a ViewPager, each with a caption and a looping Lottie animation
 * loaded from an asset file. The constructor builds the page data first, because the adapter and
 * the offscreen limit both read it. It then installs an alpha transformer that fades neighbouring
 * pages. Pages change through previousPage and nextPage. stopLoop removes the posted loop
 * runnable, and it runs on a press, when the window is hidden and on detach.
 */
package com.garrilix.answer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.IdiomGuideBannerBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 指引banner，展示内容分四个页面
 */
public class IdiomGuideBannerViewPager extends ViewPager {

    // 轮询相关
    private boolean loop = false;
    /**
     * The runnable holds the pager only weakly, so a posted callback does not keep it alive. The
     * field is nulled on detach.
     */
    private LoopRunnable loopRunnable;
    private List<IdiomGuideBannerBean> guideBeans;

    public IdiomGuideBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData();
        setAdapter(new GuideAdapter());
        // A limit equal to the page count keeps every page instantiated, so the Lottie animations
        // are not recreated while paging.
        setOffscreenPageLimit(guideBeans.size()); // 设置始终展示的数量
        setCurrentItem(0); // 设置当前位置

        loopRunnable = new LoopRunnable(this);
        loopRunnable.run();

        /*
         * 页面切换动画
         *      定义一个类实现PageTransformer,在transformPage中进行设置即可
         */
        setPageTransformer(true, new AlphaPageTransformer());
    }

    /**
     * 初始化本地指引数据
     */
    private void initData() {
        // List order is page order, and instantiateItem indexes this list directly by position.
        guideBeans = new ArrayList<IdiomGuideBannerBean>();
        guideBeans.add(new IdiomGuideBannerBean(
                "点击下方的文字，将选定的字填入红框内，再次点击该字，可以将这个字撤回",
                "idiomguide1.json"
        ));
        guideBeans.add(new IdiomGuideBannerBean(
                "点击空白的待填字块，\n可切换选中的字块",
                "idiomguide2.json"
        ));
        guideBeans.add(new IdiomGuideBannerBean(
                "字块的颜色变绿，则表示成语正确，\n文字变红，表示该成语错误",
                "idiomguide3.json"
        ));
        guideBeans.add(new IdiomGuideBannerBean(
                "正确完成全部成语，即可通关",
                "idiomguide4.json"
        ));
    }

    private class AlphaPageTransformer implements PageTransformer {

        private float minAlpha = 0.4F;

        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1) {
                ViewCompat.setAlpha(page, 0.0F);
            } else if (position <= 0) {
                // Left-hand page: alpha rises linearly from 0.4 at position -1 to 1 at position 0.
                // At -0.5 it is 0.4 + 0.6 * 0.5 = 0.7.
                ViewCompat.setAlpha(page, minAlpha + (1 - minAlpha) * (position + 1));
            } else if (position <= 1) {
                // The right-hand page mirrors it, falling back to 0.4 at position 1. Pages more
                // than one width away are hidden.
                ViewCompat.setAlpha(page, minAlpha + (1 - minAlpha) * (1 - position));
            } else {
                ViewCompat.setAlpha(page, 0.0F);
            }
        }
    }

    // 操作向左移动
    public void previousPage() {
        if (guideBeans != null && guideBeans.size() > 0) { // 先判断一下数据是否为空
            // At the first page this asks for item -1, which ViewPager clamps to 0, so the page
            // stays unchanged.
            setCurrentItem(getCurrentItem() - 1, true); // 设置当前位置（true代表需要动画）
        }
    }

    // 操作向右移动
    public void nextPage() {
        if (guideBeans != null && guideBeans.size() > 0) { // 先判断一下数据是否为空
            // At the last page, ViewPager clamps the request to the last item.
            setCurrentItem(getCurrentItem() + 1, true); // 设置当前位置（true代表需要动画）
        }
    }

    public int getIdiomGuideSize() {
        if (guideBeans != null) {
            return guideBeans.size();
        }
        return 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按下时停掉循环
        if (loop && ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopLoop();
        }

        // The pager's own handling is skipped and the event is reported as consumed. Neither
        // swiping nor the pages' own touch handling takes place, so pages move only through
        // previousPage and nextPage.
        return true;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any non-visible state, invisible or gone, halts the loop.
        if (visibility != View.VISIBLE) {
            stopLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoop();
        // Cleared after its callbacks are removed, so any later stopLoop does nothing.
        loopRunnable = null;
    }

    public void stopLoop() {
        if (loopRunnable != null) {
            removeCallbacks(loopRunnable);
        }
    }

    class GuideAdapter extends PagerAdapter {

        // 创建View
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated without a parent and added to the container by hand below, since
            // instantiateItem must add the page itself.
            View view = inflater.inflate(R.layout.indiomguide_layout, null);

            // 绑定数据
            TextView introductionTextView = view.findViewById(R.id.indiomguide_title);
            introductionTextView.setText(guideBeans.get(position).getTitle());

            // 播放lottie动画
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.indiomguide_Lottie);
            // setAnimation with a file name loads the Lottie JSON from the app's assets.
            lottieAnimationView.setAnimation(guideBeans.get(position).getJsonSrcFile());
            lottieAnimationView.loop(true);
            lottieAnimationView.playAnimation();

            container.addView(view);

            // The page view itself is the key object. isViewFromObject matches it by identity, and
            // destroyItem removes it.
            return view;
        }

        // 判断View是否一致
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        // 销毁View
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        // Item个数
        @Override
        public int getCount() {
            if (guideBeans == null) {
                return 0;
            } else {
                // With loop false, this returns the number of guide beans.
                return loop ? Integer.MAX_VALUE : guideBeans.size();
            }
        }
    }

    // 循环的runnable
    private static class LoopRunnable implements Runnable {

        private final WeakReference<IdiomGuideBannerViewPager> ownerRef;

        private LoopRunnable(IdiomGuideBannerViewPager guideViewPager) {
            this.ownerRef = new WeakReference<>(guideViewPager);
        }

        @Override
        public void run() {
            IdiomGuideBannerViewPager owner = ownerRef.get();
        }
    }
}
