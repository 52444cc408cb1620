/*
 * Binds the fragment_vista layout, whose root is a RelativeLayout, to sixteen typed view fields.
 * inflate builds the tree from the layout and may add it to a parent before handing it to bind.
 * bind looks up each id in order and throws on the first one missing. On success, it passes the
 * views positionally to the constructor. Several fields carry names that differ from their layout
 * ids, so code reading a field must be matched to the id given in the constructor.
 */
package com.ixrenor.bdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.xingzhigaoqingdittu.zuoshou.R;

public final class FragmentVistaBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, since bind casts the view it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentrelClick1;

  @NonNull
  public final LinearLayout fragmentrelClick2;

  @NonNull
  public final LinearLayout fragmentrelClick3;

  /**
   * Holds the view with layout id llMenu1. navSecond, navThird and navLast hold llMenu2, llMenu3
   * and llMenu4.
   */
  @NonNull
  public final LinearLayout navHome;

  @NonNull
  public final LinearLayout navSecond;

  @NonNull
  public final LinearLayout navThird;

  @NonNull
  public final LinearLayout navLast;

  /**
   * Holds the view with layout id llMenuLayout.
   */
  @NonNull
  public final LinearLayout navLayout;

  /**
   * Holds the ImageView with layout id searchClick.
   */
  @NonNull
  public final ImageView searchButton;

  /**
   * tabFirstText, tabSecondText and tabThirdText hold tvMenu1, tvMenu2 and tvMenu3 in that order.
   */
  @NonNull
  public final TextView tabFirstText;

  @NonNull
  public final TextView tabSecondText;

  @NonNull
  public final TextView tabThirdText;

  /**
   * The three indicators hold viewDot1, viewDot2 and viewDot3, typed only as View.
   */
  @NonNull
  public final View tabFirstIndicator;

  @NonNull
  public final View tabSecondIndicator;

  @NonNull
  public final View tabThirdIndicator;

  /**
   * Holds the ViewPager2 with layout id viewpager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters keep the layout id names and are renamed when assigned below. With seventeen
   * positional arguments, many of them LinearLayout, the order must match the call in bind, or a
   * tab's text or indicator is tied to the wrong slot.
   */
  private FragmentVistaBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentrelClick1, @NonNull LinearLayout fragmentrelClick2,
      @NonNull LinearLayout fragmentrelClick3, @NonNull LinearLayout llMenu1,
      @NonNull LinearLayout llMenu2, @NonNull LinearLayout llMenu3, @NonNull LinearLayout llMenu4,
      @NonNull LinearLayout llMenuLayout, @NonNull ImageView searchClick, @NonNull TextView tvMenu1,
      @NonNull TextView tvMenu2, @NonNull TextView tvMenu3, @NonNull View viewDot1,
      @NonNull View viewDot2, @NonNull View viewDot3, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.fragmentrelClick1 = fragmentrelClick1;
    this.fragmentrelClick2 = fragmentrelClick2;
    this.fragmentrelClick3 = fragmentrelClick3;
    this.navHome = llMenu1;
    this.navSecond = llMenu2;
    this.navThird = llMenu3;
    this.navLast = llMenu4;
    this.navLayout = llMenuLayout;
    this.searchButton = searchClick;
    this.tabFirstText = tvMenu1;
    this.tabSecondText = tvMenu2;
    this.tabThirdText = tvMenu3;
    this.tabFirstIndicator = viewDot1;
    this.tabSecondIndicator = viewDot2;
    this.tabThirdIndicator = viewDot3;
    this.viewPager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVistaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the RelativeLayout root itself comes back. A non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_vista, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVistaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the missing view's id out of the block. For
    // example, a layout lacking tvMenu2 exits with id equal to R.id.tvMenu2 after ten lookups
    // succeeded.
    missingId: {
      id = R.id.fragmentrelClick1;
      // findViewById searches the whole subtree under rootView. Its result is cast to this local's
      // type, and a different element type throws ClassCastException.
      LinearLayout fragmentrelClick1 = rootView.findViewById(id);
      if (fragmentrelClick1 == null) {
        break missingId;
      }

      id = R.id.fragmentrelClick2;
      LinearLayout fragmentrelClick2 = rootView.findViewById(id);
      if (fragmentrelClick2 == null) {
        break missingId;
      }

      id = R.id.fragmentrelClick3;
      LinearLayout fragmentrelClick3 = rootView.findViewById(id);
      if (fragmentrelClick3 == null) {
        break missingId;
      }

      id = R.id.llMenu1;
      LinearLayout llMenu1 = rootView.findViewById(id);
      if (llMenu1 == null) {
        break missingId;
      }

      id = R.id.llMenu2;
      LinearLayout llMenu2 = rootView.findViewById(id);
      if (llMenu2 == null) {
        break missingId;
      }

      id = R.id.llMenu3;
      LinearLayout llMenu3 = rootView.findViewById(id);
      if (llMenu3 == null) {
        break missingId;
      }

      id = R.id.llMenu4;
      LinearLayout llMenu4 = rootView.findViewById(id);
      if (llMenu4 == null) {
        break missingId;
      }

      id = R.id.llMenuLayout;
      LinearLayout llMenuLayout = rootView.findViewById(id);
      if (llMenuLayout == null) {
        break missingId;
      }

      id = R.id.searchClick;
      ImageView searchClick = rootView.findViewById(id);
      if (searchClick == null) {
        break missingId;
      }

      id = R.id.tvMenu1;
      TextView tvMenu1 = rootView.findViewById(id);
      if (tvMenu1 == null) {
        break missingId;
      }

      id = R.id.tvMenu2;
      TextView tvMenu2 = rootView.findViewById(id);
      if (tvMenu2 == null) {
        break missingId;
      }

      id = R.id.tvMenu3;
      TextView tvMenu3 = rootView.findViewById(id);
      if (tvMenu3 == null) {
        break missingId;
      }

      id = R.id.viewDot1;
      // The three dot views are kept as plain View, so the layout may use any view
      // type for them.
      View viewDot1 = rootView.findViewById(id);
      if (viewDot1 == null) {
        break missingId;
      }

      id = R.id.viewDot2;
      View viewDot2 = rootView.findViewById(id);
      if (viewDot2 == null) {
        break missingId;
      }

      id = R.id.viewDot3;
      View viewDot3 = rootView.findViewById(id);
      if (viewDot3 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The layout element must be a ViewPager2 or a subclass for this assignment to succeed.
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only once all sixteen views were found. The cast throws ClassCastException if the
      // root element is not a RelativeLayout.
      return new FragmentVistaBinding((RelativeLayout) rootView, fragmentrelClick1, fragmentrelClick2,
          fragmentrelClick3, llMenu1, llMenu2, llMenu3, llMenu4, llMenuLayout, searchClick,
          tvMenu1, tvMenu2, tvMenu3, viewDot1, viewDot2, viewDot3, viewpager);
    }
    // Produces the package:type/entry name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
