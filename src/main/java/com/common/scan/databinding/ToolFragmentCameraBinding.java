package com.common.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.scan.R;
import com.common.scan.ui.fragment.CommonScanFragment;
import com.common.scan.ui.view.ScanUCropView;
import com.common.scan.viewmodel.ToolCameraViewModel;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.otaliastudios.cameraview.CameraView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeConstraintLayout shapeLayout;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeTextView firstShapeTextView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ShapeTextView secondShapeTextView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ScanUCropView uCropView;

  @NonNull
  public final AppCompatSeekBar zoomSeekBar;

  @NonNull
  public final TextView secondTextView;

  /**
   * proxyClick and viewModel change only through the abstract setters below. Subclasses implement
   * those setters and decide how a change reaches the views.
   */
  @Bindable
  protected CommonScanFragment.ProxyClick proxyClick;

  @Bindable
  protected ToolCameraViewModel viewModel;

  /**
   * Position decides which field each argument fills, not its name. For example, recyclerViewList
   * becomes bottomLayout, view2 becomes divider, viewPager becomes frameLayout, tvImgScan becomes
   * firstTextView and tvMy becomes secondTextView.
   */
  protected ToolFragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cameraView, ConstraintLayout firstLayout, ImageView imageView,
      ConstraintLayout contentLayout, ShapeConstraintLayout shapeLayout, ImageView secondImageView,
      ImageView thirdImageView, ConstraintLayout recyclerViewList, View view2,
      ShapeTextView tvShapeImgScan, MagicIndicator magicIndicator, ShapeTextView tvShapeMy,
      FrameLayout viewPager, TextView tvImgScan, ScanUCropView cropView,
      AppCompatSeekBar zoomSeekBar, TextView tvMy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.imageView = imageView;
    this.bottomLayout = recyclerViewList;
    this.contentLayout = contentLayout;
    this.shapeLayout = shapeLayout;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.divider = view2;
    this.firstShapeTextView = tvShapeImgScan;
    this.magicIndicator = magicIndicator;
    this.secondShapeTextView = tvShapeMy;
    this.frameLayout = viewPager;
    this.firstTextView = tvImgScan;
    this.uCropView = cropView;
    this.zoomSeekBar = zoomSeekBar;
    this.secondTextView = tvMy;
  }

  /**
   * 点击事件监听
   * @param proxyClick The whole click
   */
  public abstract void setProxyClick(@Nullable CommonScanFragment.ProxyClick proxyClick);

  /**
   * A null viewModel is accepted.
   */
  public abstract void setViewModel(@Nullable ToolCameraViewModel viewModel);

  @NonNull
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated view has no parent until the caller adds it.
    return ViewDataBinding.<ToolFragmentCameraBinding>inflateInternal(inflater, R.layout.tool_fragment_camera, null, false, component);
  }

  public static ToolFragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // A view not tagged "layout/tool_fragment_camera_0" makes the mapper throw
    // IllegalArgumentException, so the cast here never sees another binding type.
    return (ToolFragmentCameraBinding)bind(component, view, R.layout.tool_fragment_camera);
  }

  @NonNull
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root, when non-null, gives layout params. The view is added to it only if attachToRoot
    // is true.
    return ViewDataBinding.<ToolFragmentCameraBinding>inflateInternal(inflater, R.layout.tool_fragment_camera, root, attachToRoot, component);
  }
}
