package com.garrilix.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

/**
 * A fragment with a data-bound layout and a ViewModel of the type its subclass names:
 * initView, then createObserver, then initData run once the view exists.
 */
public abstract class BaseDbFragment<VM extends ViewModel, DB extends ViewDataBinding> extends Fragment {
    protected DB mDatabind;
    protected VM mViewModel;
    protected AppCompatActivity mActivity;

    public abstract int layoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public void createObserver() {
    }

    public void initData() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        mDatabind.setLifecycleOwner(getViewLifecycleOwner());
        return mDatabind.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = (AppCompatActivity) requireActivity();
        Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        mViewModel = new ViewModelProvider(this).get(type);
        initView(savedInstanceState);
        createObserver();
        initData();
    }

    /** True once the page can show nothing more: detached, or its activity finishing or gone. */
    public boolean isPageInvalid() {
        FragmentActivity activity = getActivity();
        return !isAdded() || activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The same test under the name the MVVM screens use. */
    public boolean isDestroyedOrDetached() {
        return isPageInvalid();
    }

    /** The host activity while the fragment is attached, else null. */
    @Nullable
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
