/*
 * Declares the binding type for the fragment_v2_eqinfo layout: it holds one public final reference
 * per bound view and offers static inflate and bind helpers that produce an instance. The
 * protected constructor fills every field once from views that are already located, so callers
 * reach them without further lookups. All inflate overloads end in ViewDataBinding.inflateInternal
 * with this layout id, and both bind overloads end in ViewDataBinding.bind. The overloads without
 * a component argument supply DataBindingUtil's default component.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.AncLevelView;
import com.renmeza.earphonesetup.v2ui.view.BalanceSeekBar;
import com.renmeza.earphonesetup.v2ui.view.EnvAdaptationProgressBar;
import com.renmeza.earphonesetup.v2ui.view.ItemViewANCPercent;
import com.renmeza.earphonesetup.v2ui.view.ItemViewANCSencePercent;
import com.renmeza.earphonesetup.v2ui.view.LevalSeekBar;
import com.renmeza.earphonesetup.v2ui.view.ModeItemSelectView;
import com.renmeza.earphonesetup.v2ui.view.WhiteMusicControlView;
import com.renmeza.earphonesetup.v2ui.view.eq.EQInfoItemView;
import com.renmeza.earphonesetup.view.MyScrollView;
import com.renmeza.earphonesetup.view.itempage.AncSensePagerView;
import com.renmeza.earphonesetup.view.itempage.AncSubSensePagerView;
import com.renmeza.earphonesetup.view.itempage.EQItemPagerView;
import com.renmeza.earphonesetup.view.itempage.ItemPagerMarketView;
import com.renmeza.earphonesetup.view.itempage.ItemPagerView;

/**
 * Abstract, with no variables of its own; any instance returned by inflate or bind is therefore a
 * concrete subclass.
 */
public abstract class FragmentV2EqinfoBinding extends ViewDataBinding {

  /**
   * The fields are final and assigned only in the constructor, so each one points at the same view
   * object for the binding's whole life.
   */
  @NonNull
  public final TextView anc2Mode;
  @NonNull
  public final TextView ancMode;
  @NonNull
  public final LevalSeekBar anclavel2Seek;
  @NonNull
  public final LinearLayout anclavelLayout;
  @NonNull
  public final AncLevelView anclavelSeek;
  @NonNull
  public final View ancmode2Div;
  @NonNull
  public final View ancmodeDiv;
  @NonNull
  public final LinearLayout ancmodeItempager;
  @NonNull
  public final ConstraintLayout ancmodeLayout;
  @NonNull
  public final AncSensePagerView ancsenseItempager;
  @NonNull
  public final ConstraintLayout ancsenseLayout;
  @NonNull
  public final View balanceDiv;
  @NonNull
  public final ConstraintLayout balanceLayout;
  @NonNull
  public final TextView balanceReset;
  @NonNull
  public final BalanceSeekBar balanceSeekbar;
  @NonNull
  public final TextView blancemodelName;
  @NonNull
  public final EQInfoItemView default1Eqitemview;
  @NonNull
  public final EQInfoItemView default2Eqitemview;
  @NonNull
  public final EnvAdaptationProgressBar envValueProgress;
  @NonNull
  public final ConstraintLayout envinfoLayout;
  @NonNull
  public final TextView eq;
  @NonNull
  public final EQItemPagerView eqItempager;
  @NonNull
  public final ConstraintLayout eqLayout;
  @NonNull
  public final View eqLine;
  @NonNull
  public final TextView eqMarkets;
  @NonNull
  public final ItemPagerMarketView eqMarketsItempager;
  @NonNull
  public final LinearLayout eqMarketsLayout;
  @NonNull
  public final TextView eqNumbers;
  @NonNull
  public final RadioButton eqmodeGameRadio;
  @NonNull
  public final RadioButton eqmodeMusicRadio;
  @NonNull
  public final RadioGroup eqmodeSelectgroup;
  @NonNull
  public final TextView evninfoTitle;
  @NonNull
  public final Switch evnitemSwitch;
  @NonNull
  public final LinearLayout h2defaultLayout;
  @NonNull
  public final TextView leftInfoText;
  @NonNull
  public final TextView leftPercentTextview;
  @NonNull
  public final ModeItemSelectView modeItemSelectView;
  @NonNull
  public final WhiteMusicControlView musicControlView;
  @NonNull
  public final ModeItemSelectView musicModeSelectView;
  @NonNull
  public final TextView myEq;
  @NonNull
  public final ItemViewANCPercent percentlavelView;
  @NonNull
  public final TextView rightInfoText;
  @NonNull
  public final TextView rightPercentTextview;
  @NonNull
  public final MyScrollView rootLayout;
  @NonNull
  public final TextView selectEq;
  @NonNull
  public final TextView selectTimbre;
  @NonNull
  public final LinearLayout selectTimbreLayout;
  @NonNull
  public final ItemViewANCSencePercent sencepercentlavelView;
  @NonNull
  public final AncSubSensePagerView subAncItempager;
  @NonNull
  public final LinearLayout syseqLayout;
  @NonNull
  public final TextView timbre;
  @NonNull
  public final ImageView timbreRightImage;
  @NonNull
  public final CheckBox voiceCheckbox;
  @NonNull
  public final View voiceDiv;
  @NonNull
  public final ItemPagerView voiceItempager;
  @NonNull
  public final ConstraintLayout voiceLayout;

  /**
   * The view arguments come in the same order as the fields are declared; many share a type
   * (TextView, View, LinearLayout, ConstraintLayout), so passing two of them swapped would still
   * compile but wire the wrong view to a field.
   */
  protected FragmentV2EqinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView anc2Mode, TextView ancMode, LevalSeekBar anclavel2Seek, LinearLayout anclavelLayout,
      AncLevelView anclavelSeek, View ancmode2Div, View ancmodeDiv, LinearLayout ancmodeItempager,
      ConstraintLayout ancmodeLayout, AncSensePagerView ancsenseItempager,
      ConstraintLayout ancsenseLayout, View balanceDiv, ConstraintLayout balanceLayout,
      TextView balanceReset, BalanceSeekBar balanceSeekbar, TextView blancemodelName,
      EQInfoItemView default1Eqitemview, EQInfoItemView default2Eqitemview,
      EnvAdaptationProgressBar envValueProgress, ConstraintLayout envinfoLayout, TextView eq,
      EQItemPagerView eqItempager, ConstraintLayout eqLayout, View eqLine, TextView eqMarkets,
      ItemPagerMarketView eqMarketsItempager, LinearLayout eqMarketsLayout, TextView eqNumbers,
      RadioButton eqmodeGameRadio, RadioButton eqmodeMusicRadio, RadioGroup eqmodeSelectgroup,
      TextView evninfoTitle, Switch evnitemSwitch, LinearLayout h2defaultLayout,
      TextView leftInfoText, TextView leftPercentTextview, ModeItemSelectView modeItemSelectView,
      WhiteMusicControlView musicControlView, ModeItemSelectView musicModeSelectView, TextView myEq,
      ItemViewANCPercent percentlavelView, TextView rightInfoText, TextView rightPercentTextview,
      MyScrollView rootLayout, TextView selectEq, TextView selectTimbre,
      LinearLayout selectTimbreLayout, ItemViewANCSencePercent sencepercentlavelView,
      AncSubSensePagerView subAncItempager, LinearLayout syseqLayout, TextView timbre,
      ImageView timbreRightImage, CheckBox voiceCheckbox, View voiceDiv,
      ItemPagerView voiceItempager, ConstraintLayout voiceLayout) {
    // _localFieldCount sizes the base class's table of observed fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.anc2Mode = anc2Mode;
    this.ancMode = ancMode;
    this.anclavel2Seek = anclavel2Seek;
    this.anclavelLayout = anclavelLayout;
    this.anclavelSeek = anclavelSeek;
    this.ancmode2Div = ancmode2Div;
    this.ancmodeDiv = ancmodeDiv;
    this.ancmodeItempager = ancmodeItempager;
    this.ancmodeLayout = ancmodeLayout;
    this.ancsenseItempager = ancsenseItempager;
    this.ancsenseLayout = ancsenseLayout;
    this.balanceDiv = balanceDiv;
    this.balanceLayout = balanceLayout;
    this.balanceReset = balanceReset;
    this.balanceSeekbar = balanceSeekbar;
    this.blancemodelName = blancemodelName;
    this.default1Eqitemview = default1Eqitemview;
    this.default2Eqitemview = default2Eqitemview;
    this.envValueProgress = envValueProgress;
    this.envinfoLayout = envinfoLayout;
    this.eq = eq;
    this.eqItempager = eqItempager;
    this.eqLayout = eqLayout;
    this.eqLine = eqLine;
    this.eqMarkets = eqMarkets;
    this.eqMarketsItempager = eqMarketsItempager;
    this.eqMarketsLayout = eqMarketsLayout;
    this.eqNumbers = eqNumbers;
    this.eqmodeGameRadio = eqmodeGameRadio;
    this.eqmodeMusicRadio = eqmodeMusicRadio;
    this.eqmodeSelectgroup = eqmodeSelectgroup;
    this.evninfoTitle = evninfoTitle;
    this.evnitemSwitch = evnitemSwitch;
    this.h2defaultLayout = h2defaultLayout;
    this.leftInfoText = leftInfoText;
    this.leftPercentTextview = leftPercentTextview;
    this.modeItemSelectView = modeItemSelectView;
    this.musicControlView = musicControlView;
    this.musicModeSelectView = musicModeSelectView;
    this.myEq = myEq;
    this.percentlavelView = percentlavelView;
    this.rightInfoText = rightInfoText;
    this.rightPercentTextview = rightPercentTextview;
    this.rootLayout = rootLayout;
    this.selectEq = selectEq;
    this.selectTimbre = selectTimbre;
    this.selectTimbreLayout = selectTimbreLayout;
    this.sencepercentlavelView = sencepercentlavelView;
    this.subAncItempager = subAncItempager;
    this.syseqLayout = syseqLayout;
    this.timbre = timbre;
    this.timbreRightImage = timbreRightImage;
    this.voiceCheckbox = voiceCheckbox;
    this.voiceDiv = voiceDiv;
    this.voiceItempager = voiceItempager;
    this.voiceLayout = voiceLayout;
  }

  @NonNull
  public static FragmentV2EqinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as a plain Object and pass it straight through;
   * the other overloads differ only in supplying the default component.
   */
  @NonNull
  @Deprecated
  public static FragmentV2EqinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // As with LayoutInflater, attachToParent true adds the inflated root to parent, while false
    // uses parent only to build the root's layout parameters.
    return ViewDataBinding.<FragmentV2EqinfoBinding>inflateInternal(inflater, R.layout.fragment_v2_eqinfo, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentV2EqinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentV2EqinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mirror the two-argument overload above, which is the only caller
    // with the default component.
    return ViewDataBinding.<FragmentV2EqinfoBinding>inflateInternal(inflater, R.layout.fragment_v2_eqinfo, null, false, component);
  }

  public static FragmentV2EqinfoBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_v2_eqinfo instead of inflating a new
    // tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentV2EqinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout id, so that ViewDataBinding.bind returns
    // this layout's binding type.
    return (FragmentV2EqinfoBinding)bind(component, view, R.layout.fragment_v2_eqinfo);
  }
}
