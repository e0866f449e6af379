package com.garrilix.common.base;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The base of the MVP pages: tells the page when it comes into view or leaves it (resume and pause
 * while shown, and show or hide as a tab), and sets its status bar each time it comes into view.
 */
public abstract class BaseFragment extends Fragment {

    public void setStatusBar() {
    }

    public void onVisible() {
        setStatusBar();
    }

    public void onInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    /** True once the page can show nothing more: detached, or its activity finishing or gone. */
    public boolean isPageDestroyed() {
        FragmentActivity activity = getActivity();
        return !isAdded() || activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The host activity while the fragment is attached, else null. */
    @Nullable
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
