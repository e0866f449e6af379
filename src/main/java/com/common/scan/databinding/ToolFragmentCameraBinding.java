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
  public final ImageView cropTempIv;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeConstraintLayout turnLay;

  @NonNull
  public final ImageView scanAnimView;

  @NonNull
  public final ImageView shutter;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeTextView turnTextView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ShapeTextView sceneTitleTextView;

  @NonNull
  public final FrameLayout touchOutside;

  @NonNull
  public final TextView flashTextView;

  @NonNull
  public final ScanUCropView uCropView;

  @NonNull
  public final AppCompatSeekBar zoomSeekBar;

  @NonNull
  public final TextView zoomTextView;

  /**
   * proxyClick and viewModel change only through the abstract setters below. Subclasses implement
   * those setters and decide how a change reaches the views.
   */
  @Bindable
  protected CommonScanFragment.ProxyClick proxyClick;

  @Bindable
  protected ToolCameraViewModel viewModel;

  /**
   * Position decides which field each argument fills, not its name. cameraOptionLay is passed but
   * kept in no field.
   */
  protected ToolFragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cameraView, ConstraintLayout cameraOptionLay, ImageView cropTempIv,
      ConstraintLayout contentLayout, ShapeConstraintLayout turnLay, ImageView scanAnimView,
      ImageView shutter, ConstraintLayout bottomLayout, View divider,
      ShapeTextView turnTextView, MagicIndicator magicIndicator, ShapeTextView sceneTitleTextView,
      FrameLayout touchOutside, TextView flashTextView, ScanUCropView uCropView,
      AppCompatSeekBar zoomSeekBar, TextView zoomTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.cropTempIv = cropTempIv;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.turnLay = turnLay;
    this.scanAnimView = scanAnimView;
    this.shutter = shutter;
    this.divider = divider;
    this.turnTextView = turnTextView;
    this.magicIndicator = magicIndicator;
    this.sceneTitleTextView = sceneTitleTextView;
    this.touchOutside = touchOutside;
    this.flashTextView = flashTextView;
    this.uCropView = uCropView;
    this.zoomSeekBar = zoomSeekBar;
    this.zoomTextView = zoomTextView;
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
