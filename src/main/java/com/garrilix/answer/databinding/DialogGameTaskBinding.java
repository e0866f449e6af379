/*
 * Gives the task-sheet dialog its list and refresh views plus five bindable inputs: a Reloadable
 * owner, an Integer type, an AnswerHomeViewModel, a click handler and a Resource of
 * GameTaskBean.Result. Callers set these through the abstract setters, and the getters hand back
 * the protected m-fields as last stored.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.Reloadable;
import com.garrilix.common.network.Resource;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Binding for dialog_game_task, the task sheet: the two tabs (type 1/2, clickProxy), the task list,
 * and the failure text that retries through owner.
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @Bindable
  protected Reloadable mOwner;

  /**
   * The field is boxed, so getType can return null before it is set; a caller that unboxes it must
   * check first.
   */
  @Bindable
  protected Integer mType;

  @Bindable
  protected AnswerHomeViewModel mLoadService;

  @Bindable
  protected GameTaskDialog.ClickHandler mClickProxy;

  @Bindable
  protected Resource<GameTaskBean.Result> mResource;

  /**
   * Stores the two views as given; every bindable field starts out null.
   */
  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, PullRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setOwner(@Nullable Reloadable owner);

  @Nullable
  public Reloadable getOwner() {
    return mOwner;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setLoadService(@Nullable AnswerHomeViewModel loadService);

  @Nullable
  public AnswerHomeViewModel getLoadService() {
    return mLoadService;
  }

  public abstract void setClickProxy(@Nullable GameTaskDialog.ClickHandler clickProxy);

  @Nullable
  public GameTaskDialog.ClickHandler getClickProxy() {
    return mClickProxy;
  }

  public abstract void setResource(@Nullable Resource<GameTaskBean.Result> resource);

  @Nullable
  public Resource<GameTaskBean.Result> getResource() {
    return mResource;
  }

  /**
   * There is no inflate here, only bind. The tag on view must be layout/dialog_game_task_0, or
   * DataBinderMapperImpl throws IllegalArgumentException; a view with no tag throws
   * RuntimeException.
   */
  public static DialogGameTaskBinding bind(@NonNull View view) {
    return (DialogGameTaskBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_task);
  }
}
