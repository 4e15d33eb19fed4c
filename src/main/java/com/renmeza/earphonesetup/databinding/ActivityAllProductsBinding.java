/*
 * Gives typed access to the views of R.layout.activity_all_products, which include a search field,
 * two lists and a title, along with ways to obtain a binding. The inflate overloads inflate the
 * layout through inflateInternal and the bind overloads wrap an already inflated view. Either way,
 * the concrete binding hands each mapped view to the protected constructor. The deprecated
 * overloads take an explicit component, and the others fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_all_products; this layout declares no bindable variables.
 */
public abstract class ActivityAllProductsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView cancelSearch;

  /**
   * productlistRecylerview and typeRecylerview are two separate lists; their names follow the view
   * ids as spelled in the layout.
   */
  @NonNull
  public final RecyclerView productlistRecylerview;

  /**
   * An EditText rather than a TextView, so callers can read and edit its input directly.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView typeRecylerview;

  /**
   * Assigns every view parameter to its final field. The order here is positional and has to match
   * the order in which the concrete binding passes its casts.
   */
  protected ActivityAllProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, TextView cancelSearch, RecyclerView productlistRecylerview,
      EditText searchEdit, ImageView searchImage, LinearLayout searchLayout, TextView titleTv,
      RecyclerView typeRecylerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.cancelSearch = cancelSearch;
    this.productlistRecylerview = productlistRecylerview;
    this.searchEdit = searchEdit;
    this.searchImage = searchImage;
    this.searchLayout = searchLayout;
    this.titleTv = titleTv;
    this.typeRecylerview = typeRecylerview;
  }

  @NonNull
  public static ActivityAllProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root non-null and attachToRoot true, the inflated view is added to root; otherwise it
    // is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths converge here, so the layout id appears only in this call and in the
    // null-root variant.
    return ViewDataBinding.<ActivityAllProductsBinding>inflateInternal(inflater, R.layout.activity_all_products, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<ActivityAllProductsBinding>inflateInternal(inflater, R.layout.activity_all_products, null, false, component);
  }

  public static ActivityAllProductsBinding bind(@NonNull View view) {
    // Wraps a view whose tree came from activity_all_products, delegating with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding that the static bind returns.
    return (ActivityAllProductsBinding)bind(component, view, R.layout.activity_all_products);
  }
}
