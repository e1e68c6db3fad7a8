/*
 * Exposes the chip of the badge chip layout together with two bound values, visibility and text.
 * Static bind and inflate helpers build an instance from an existing view or by fresh inflation,
 * and the shorter overloads fill in the default binding component. Both setters are abstract, and
 * this class never assigns the protected fields that their getters read.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

public abstract class ChipBinding extends androidx.databinding.ViewDataBinding {
  public final Chip chip;

  protected ChipBinding(Object _bindingComponent, View _root, int _localFieldCount, Chip chip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
  }

  public abstract void setIsVisible(Boolean isVisible);

  public abstract void setText(String text);

  /**
   * Boxed Boolean, so this returns null rather than false while unset.
   */
  public Boolean getIsVisible() {
    return isVisible;
  }

  public String getText() {
    return text;
  }

  protected Boolean isVisible;

  protected String text;

  public static ChipBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ChipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChipBinding bind(View view, Object component) {
    // The cast relies on the badge layout's binding being a ChipBinding subclass.
    return (ChipBinding)bind(component, view, com.quadaro.meistertask.R.layout.chip_badge);
  }

  @Deprecated
  public static ChipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (ChipBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.quadaro.meistertask.R.layout.chip_badge, root, attachToRoot, component);
  }

  public static ChipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChipBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent means no layout params come from a container and the chip is not attached.
    return (ChipBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.quadaro.meistertask.R.layout.chip_badge, null, false, component);
  }
}
