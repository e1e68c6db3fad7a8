/*
 * Holds the navigation arguments for IconChooserFragment in a private map that only ever carries
 * the "parent" key. fromBundle reads that key from a Bundle, and getParent, equals, hashCode and
 * toString all read it back from the map. When the bundle has no "parent" entry, the value falls
 * back to Parent.Section, so an instance built by fromBundle never holds a null parent.
 */
package com.quadaro.meistertask.features.common.icon.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class IconChooserFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private IconChooserFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static IconChooserFragmentArgs fromBundle(Bundle bundle) {
    IconChooserFragmentArgs __result = new IconChooserFragmentArgs();
    // The class loader is set before any value is read so that Parcelable values of the app's own
    // classes can be unparcelled from this bundle.
    bundle.setClassLoader(IconChooserFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("parent")) {
      // The check is on the Parent class, not on the stored value, so its result is fixed for a
      // given Parent type. If Parent were neither Parcelable nor Serializable, a present key would
      // throw UnsupportedOperationException instead of being cast.
      if (Parcelable.class.isAssignableFrom(IconChooserFragment.Parent.class) || Serializable.class.isAssignableFrom(IconChooserFragment.Parent.class)) {
        IconChooserFragment.Parent parent = (IconChooserFragment.Parent) bundle.get("parent");
        // An explicitly stored null is rejected, while an absent key gets the default below.
        if (parent == null) {
          throw new IllegalArgumentException("Argument \"parent\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("parent", parent);
      } else {
        throw new UnsupportedOperationException(IconChooserFragment.Parent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("parent", IconChooserFragment.Parent.Section);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public IconChooserFragment.Parent getParent() {
    return (IconChooserFragment.Parent) arguments.get("parent");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    IconChooserFragmentArgs that = (IconChooserFragmentArgs)object;
    // Key presence is compared first, then the parent values with a null-safe equals.
    if (arguments.containsKey("parent") != that.arguments.containsKey("parent")) {
      return false;
    }
    if (getParent() != null ? !getParent().equals(that.getParent()) : that.getParent() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // 31 * 1 plus the parent's hash, so args with equal parents hash alike, as equals requires.
    result = 31 * result + (getParent() != null ? getParent().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "IconChooserFragmentArgs{"
        + "parent=" + getParent()
        + "}";
  }
}
