/*
 * Declares the binding for frament_answer_win_home: fourteen final fields, thirteen of them views
 * and one a nested title-bar binding. It also holds two bindable variables, resource and fragment,
 * whose setters the subclass supplies. inflate() creates the layout with its binding, and bind()
 * attaches to a view already inflated from that layout; both use the default component. The
 * getters return whatever was last set, or null before any set.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment;
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean;
import com.garrilix.common.network.Resource;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.walk.databinding.LayoutTitleBarBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding for frament_answer_win_home, the 赢千元 home: the challenge's progress and countdown, the
 * play button, the winners ticker and the withdraw grid; resource shows the retry text on an error.
 */
public abstract class FramentAnswerWinHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGoAnswer;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivShake;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWithdraw;

  @NonNull
  public final ShapeConstraintLayout sclMusicSwitch;

  @NonNull
  public final ShapeTextView stvRule;

  @NonNull
  public final ShapeTextView stvScrollTip;

  /**
   * LayoutTitleBarBinding is imported from com.garrilix.walk.databinding, not from this package,
   * so the included title bar's binding class lives there.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final ProgressBar tpbPassProgressbar;

  @NonNull
  public final TextView tvPassDesc;

  @NonNull
  public final TextView tvPassTip;

  /**
   * A ViewFlipper shows one child at a time. This class adds no children to it and never flips it.
   */
  @NonNull
  public final ViewFlipper vfRollingInfo;

  /**
   * Typed with AnswerWinHomeBean, unlike the raw Resource in the wallet binding, so data read
   * through getResource needs no cast.
   */
  @Bindable
  protected Resource<AnswerWinHomeBean> mResource;

  /**
   * Holds the fragment itself as a bindable variable.
   */
  @Bindable
  protected AnswerWinHomeFragment mFragment;

  /**
   * The subclass must pass every view in this parameter order, which is alphabetical by field
   * name. Reordering the parameters here must be matched there.
   */
  protected FramentAnswerWinHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGoAnswer, FrameLayout flStatusBar, ImageView ivMusic, ImageView ivShake,
      PullRefreshLayout refreshLayout, RecyclerView rvWithdraw, ShapeConstraintLayout sclMusicSwitch,
      ShapeTextView stvRule, ShapeTextView stvScrollTip, LayoutTitleBarBinding titleBar,
      ProgressBar tpbPassProgressbar, TextView tvPassDesc, TextView tvPassTip, ViewFlipper vfRollingInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGoAnswer = clGoAnswer;
    this.flStatusBar = flStatusBar;
    this.ivMusic = ivMusic;
    this.ivShake = ivShake;
    this.refreshLayout = refreshLayout;
    this.rvWithdraw = rvWithdraw;
    this.sclMusicSwitch = sclMusicSwitch;
    this.stvRule = stvRule;
    this.stvScrollTip = stvScrollTip;
    this.titleBar = titleBar;
    this.tpbPassProgressbar = tpbPassProgressbar;
    this.tvPassDesc = tvPassDesc;
    this.tvPassTip = tvPassTip;
    this.vfRollingInfo = vfRollingInfo;
  }

  public abstract void setResource(@Nullable Resource<AnswerWinHomeBean> resource);

  @Nullable
  public Resource<AnswerWinHomeBean> getResource() {
    return mResource;
  }

  public abstract void setFragment(@Nullable AnswerWinHomeFragment fragment);

  @Nullable
  public AnswerWinHomeFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FramentAnswerWinHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has LayoutInflater's meaning: true adds the new view to root, while false uses
    // root only for layout parameters.
    return ViewDataBinding.<FramentAnswerWinHomeBinding>inflateInternal(inflater, R.layout.frament_answer_win_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FramentAnswerWinHomeBinding bind(@NonNull View view) {
    // Looks up the binding for an existing view by R.layout.frament_answer_win_home and casts it
    // to this type.
    return (FramentAnswerWinHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.frament_answer_win_home);
  }
}
