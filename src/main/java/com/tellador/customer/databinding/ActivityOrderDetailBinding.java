package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellador.customer.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Data-binding base for the order detail screen (activity_order_detail). OrderDetailActivity reads
 * its views under short field names, one letter each, in the order of their ids' names:
 * <ul>
 * <li>{@code a}: {@code R.id.activityOrderDetailBtnGray}</li>
 * <li>{@code b}: {@code R.id.activityOrderDetailBtnRed}</li>
 * <li>{@code c}: {@code R.id.activityOrderDetailCommentImg}</li>
 * <li>{@code d}: {@code R.id.activityOrderDetailCountdownLayout}</li>
 * <li>{@code e}: {@code R.id.activityOrderDetailCountdownValue1}</li>
 * <li>{@code f}: {@code R.id.activityOrderDetailCountdownValue2}</li>
 * <li>{@code g}: {@code R.id.activityOrderDetailCountdownValue3}</li>
 * <li>{@code h}: {@code R.id.activityOrderDetailCountdownValue4}</li>
 * <li>{@code i}: {@code R.id.activityOrderDetailDesc}</li>
 * <li>{@code j}: {@code R.id.activityOrderDetailFinishImg}</li>
 * <li>{@code k}: {@code R.id.activityOrderDetailOrderAddress1}</li>
 * <li>{@code l}: {@code R.id.activityOrderDetailOrderAddress2}</li>
 * <li>{@code m}: {@code R.id.activityOrderDetailOrderCreateTime}</li>
 * <li>{@code n}: {@code R.id.activityOrderDetailOrderNo}</li>
 * <li>{@code o}: {@code R.id.activityOrderDetailOrderSendTime}</li>
 * <li>{@code p}: {@code R.id.activityOrderDetailOrderSendTimeLayout}</li>
 * <li>{@code q}: {@code R.id.activityOrderDetailPrice}</li>
 * <li>{@code r}: {@code R.id.activityOrderDetailPriceSave}</li>
 * <li>{@code s}: {@code R.id.activityOrderDetailProductLayout}</li>
 * <li>{@code t}: {@code R.id.activityOrderDetailRefundFailImg}</li>
 * <li>{@code u}: {@code R.id.activityOrderDetailRefundSuccessImg}</li>
 * <li>{@code v}: {@code R.id.activityOrderDetailStatus}</li>
 * <li>{@code w}: {@code R.id.activityOrderDetailSubscribeLayout}</li>
 * <li>{@code x}: {@code R.id.activityOrderDetailSubscribeValue}</li>
 * <li>{@code y}: {@code R.id.dialInfoLayout}</li>
 * <li>{@code z}: {@code R.id.discountInfoLayout}</li>
 * <li>{@code A}: {@code R.id.dollerLabelTv}</li>
 * <li>{@code B}: {@code R.id.oprButtonLayout}</li>
 * <li>{@code C}: {@code R.id.phoneDialIv}</li>
 * <li>{@code D}: {@code R.id.shopDetailInfoLayout}</li>
 * <li>{@code E}: {@code R.id.shopNameTv}</li>
 * <li>{@code F}: {@code R.id.swipeRefreshLayout}</li>
 * </ul>
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final TextView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final ImageView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final LinearLayout p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final LinearLayout s;

  @NonNull
  public final ImageView t;

  @NonNull
  public final ImageView u;

  @NonNull
  public final TextView v;

  @NonNull
  public final LinearLayout w;

  @NonNull
  public final TextView x;

  @NonNull
  public final LinearLayoutCompat y;

  @NonNull
  public final LinearLayoutCompat z;

  @NonNull
  public final TextView A;

  @NonNull
  public final LinearLayout B;

  @NonNull
  public final ImageView C;

  @NonNull
  public final LinearLayout D;

  @NonNull
  public final TextView E;

  @NonNull
  public final SwipeRefreshLayout F;

  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView a, TextView b, ImageView c,
      LinearLayout d, TextView e, TextView f,
      TextView g, TextView h, TextView i,
      ImageView j, TextView k, TextView l,
      TextView m, TextView n, TextView o,
      LinearLayout p, TextView q, TextView r,
      LinearLayout s, ImageView t, ImageView u,
      TextView v, LinearLayout w, TextView x,
      LinearLayoutCompat y, LinearLayoutCompat z, TextView A,
      LinearLayout B, ImageView C, LinearLayout D,
      TextView E, SwipeRefreshLayout F) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
    this.y = y;
    this.z = z;
    this.A = A;
    this.B = B;
    this.C = C;
    this.D = D;
    this.E = E;
    this.F = F;
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    return (ActivityOrderDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_order_detail);
  }
}
