/*
 * Declares the typed binding for the main activity layout, exposing its app bar, banner, content
 * layout, fragment container and toolbar as final fields set once in the constructor. Its one
 * bindable value, isTablet, is a boxed Boolean that the subclass's setter stores and getIsTablet
 * returns, so it reads as null until set. The static inflate and bind methods get the concrete
 * binding for the layout id from ViewDataBinding and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.BannerView;

public abstract class MainActivityBinding extends ViewDataBinding {
	/**
	 * Assigned only by the subclass setter; stays null before the first call.
	 */
	protected Boolean isTablet;


	public final AppBarLayout appBar;
	public final BannerView banner;
	public final LinearLayout contentLayout;
	public final FragmentContainerView fragmentContainer;
	public final Toolbar toolbar;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , BannerView banner
        , LinearLayout contentLayout
        , FragmentContainerView fragmentContainer
        , Toolbar toolbar
        ) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBar = appBar;
		this.banner = banner;
		this.contentLayout = contentLayout;
		this.fragmentContainer = fragmentContainer;
		this.toolbar = toolbar;
	}
	/**
	 * Implementations store the flag and schedule a rebind of the views that depend on it.
	 */
	public abstract void setIsTablet(Boolean isTablet);

	public Boolean getIsTablet() {
		return isTablet;
	}

	public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// Delegates to the four-argument overload with DataBindingUtil's default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (MainActivityBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.mainActivity, root, attachToRoot, bindingComponent);
	}

	public static MainActivityBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static MainActivityBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		// Inflates without a parent, so the caller must attach the returned root view.
		return (MainActivityBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.mainActivity, null, false, bindingComponent);
	}

	public static MainActivityBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static MainActivityBinding bind(View view, Object bindingComponent) {
		// Expects a view inflated from the main activity layout; the result is cast to this type.
		return (MainActivityBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.mainActivity);
	}

  }
