/*
 * Connects layout resources to the binding classes that wrap their inflated views, for the
 * androidx data binding library. getDataBinder turns an R.layout id into a local number from 1 to
 * 32 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is the expected
 * "layout/<name>_0" string and constructs the matching binding class. getLayoutId does the
 * reverse, from tag string to resource id, and convertBrIdToString turns a small numeric variable
 * id into its name. The static tables are filled once on class loading, and ids not in them yield
 * null or 0 rather than an error.
 */
package com.tellador.customer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.databinding.ActivityDamagedgoodUploadLayoutBindingImpl;
import com.tellador.customer.databinding.ActivityFeedBackBindingImpl;
import com.tellador.customer.databinding.ActivityHotPromoteBindingImpl;
import com.tellador.customer.databinding.ActivityOrderDetailBindingImpl;
import com.tellador.customer.databinding.ActivityTeacherCourseDeailNewBindingImpl;
import com.tellador.customer.databinding.FloatingCommentListLayoutBindingImpl;
import com.tellador.customer.databinding.FloatingCommentListLayoutItemBindingImpl;
import com.tellador.customer.databinding.FragmentSlightFlawsTabMainBindingImpl;
import com.tellador.customer.databinding.FramgentSingleTypeOrderListPromptBindingImpl;
import com.tellador.customer.databinding.ItemOrderListBindingImpl;
import com.tellador.customer.databinding.ItemOrderListPromptBindingImpl;
import com.tellador.customer.databinding.ItemProductConfirmActivityLayoutBindingImpl;
import com.tellador.customer.databinding.ItemProductDetailShowBindingImpl;
import com.tellador.customer.databinding.ItemProductShoppingCartBindingImpl;
import com.tellador.customer.databinding.ItemShopPriceShopCartInfoBindingImpl;
import com.tellador.customer.databinding.IndustryTranslateResultLayoutBindingImpl;
import com.tellador.customer.databinding.ItemPhoneUserInfoLayoutBindingImpl;
import com.tellador.customer.databinding.ItemIconTextDefaultBindingImpl;
import com.tellador.customer.databinding.ItemShowSubProductItemLayoutBindingImpl;
import com.tellador.customer.databinding.ItemTeacherCourseListLayoutBindingImpl;
import com.tellador.customer.databinding.ItemVideoDynamicRecordLayoutBindingImpl;
import com.tellador.customer.databinding.LayoutDialogInputCommentDialogBindingImpl;
import com.tellador.customer.databinding.LayoutEmptyIndustryLikeBindingImpl;
import com.tellador.customer.databinding.LayoutFlaotSelectProductBindingImpl;
import com.tellador.customer.databinding.LayoutItemSlightFlawsIconListBindingImpl;
import com.tellador.customer.databinding.LayoutTeacherCoursetypeVideoListItemBindingImpl;
import com.tellador.customer.databinding.ListSimpleText2BindingImpl;
import com.tellador.customer.databinding.PlayerFullFloatingExternalLayoutBindingImpl;
import com.tellador.customer.databinding.RecyclerItemSameIndustryListStyleBindingImpl;
import com.tellador.customer.databinding.RecyclerviewItemLayoutAllMyFriendBindingImpl;
import com.tellador.customer.databinding.TagCheckedUploadGoodTypeBindingImpl;
import com.tellador.customer.databinding.TeacherCourseListWithCoursetypeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids for the 32 bound layouts run from 1 to 32 with no gaps. They must stay above zero,
   * because getDataBinder reads 0 as "layout not handled here". SparseIntArray.get returns 0 for
   * any key that was never put.
   */
  private static final int LAYOUT_ACTIVITYDAMAGEDGOODUPLOADLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYHOTPROMOTE = 3;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 4;

  private static final int LAYOUT_ACTIVITYTEACHERCOURSEDEAILNEW = 5;

  private static final int LAYOUT_FLOATINGCOMMENTLISTLAYOUT = 6;

  private static final int LAYOUT_FLOATINGCOMMENTLISTLAYOUTITEM = 7;

  private static final int LAYOUT_FRAGMENTSLIGHTFLAWSTABMAIN = 8;

  private static final int LAYOUT_FRAMGENTSINGLETYPEORDERLISTPROMPT = 9;

  private static final int LAYOUT_ITEMORDERLIST = 10;

  private static final int LAYOUT_ITEMORDERLISTPROMPT = 11;

  private static final int LAYOUT_ITEMPRODUCTCONFIRMACTIVITYLAYOUT = 12;

  private static final int LAYOUT_ITEMPRODUCTDETAILSHOW = 13;

  private static final int LAYOUT_ITEMPRODUCTSHOPPINGCART = 14;

  private static final int LAYOUT_ITEMSHOPPRICESHOPCARTINFO = 15;

  private static final int LAYOUT_ITEMSHOWSUBPRODUCTITEMLAYOUT = 16;

  private static final int LAYOUT_ITEMTEACHERCOURSELISTLAYOUT = 17;

  private static final int LAYOUT_ITEMVIDEODYNAMICRECORDLAYOUT = 18;

  private static final int LAYOUT_LAYOUTDIALOGINPUTCOMMENTDIALOG = 19;

  private static final int LAYOUT_LAYOUTEMPTYINDUSTRYLIKE = 20;

  private static final int LAYOUT_LAYOUTFLAOTSELECTPRODUCT = 21;

  private static final int LAYOUT_LAYOUTITEMSLIGHTFLAWSICONLIST = 22;

  private static final int LAYOUT_LAYOUTTEACHERCOURSETYPEVIDEOLISTITEM = 23;

  private static final int LAYOUT_LISTSIMPLETEXT2 = 24;

  private static final int LAYOUT_PLAYERFULLFLOATINGEXTERNALLAYOUT = 25;

  private static final int LAYOUT_RECYCLERITEMSAMEINDUSTRYLISTSTYLE = 26;

  private static final int LAYOUT_RECYCLERVIEWITEMLAYOUTALLMYFRIEND = 27;

  private static final int LAYOUT_TAGCHECKEDUPLOADGOODTYPE = 28;

  private static final int LAYOUT_TEACHERCOURSELISTWITHCOURSETYPE = 29;

  /**
   * Ids 30 to 32 are declared last but are put and switched on in the middle of the lists. Only
   * the values matter, not the order, and each must be unique or the switch below will not
   * compile. A further layout would take 33 and need a put here, a case in getDataBinder and a tag
   * entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_INDUSTRYTRANSLATERESULTLAYOUT = 30;

  private static final int LAYOUT_ITEMPHONEUSERINFOLAYOUT = 31;

  private static final int LAYOUT_ITEMICONTEXTDEFAULT = 32;

  /**
   * Maps R.layout resource ids to the local ids above. The capacity of 32 equals the number of put
   * calls, so the array does not need to grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Runs once when the class is initialised, before any method can use the table, so it is
    // complete by the first getDataBinder call. Example: R.layout.item_order_list is stored with
    // value 10, the value of LAYOUT_ITEMORDERLIST.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_damagedgood_upload_layout, LAYOUT_ACTIVITYDAMAGEDGOODUPLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_promote, LAYOUT_ACTIVITYHOTPROMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_course_deail_new, LAYOUT_ACTIVITYTEACHERCOURSEDEAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_comment_list_layout, LAYOUT_FLOATINGCOMMENTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_comment_list_layout_item, LAYOUT_FLOATINGCOMMENTLISTLAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slight_flaws__tab_main, LAYOUT_FRAGMENTSLIGHTFLAWSTABMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.framgent_single_type_order_list_prompt, LAYOUT_FRAMGENTSINGLETYPEORDERLISTPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_list, LAYOUT_ITEMORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_list_prompt, LAYOUT_ITEMORDERLISTPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_confirm_activity_layout, LAYOUT_ITEMPRODUCTCONFIRMACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_detail_show, LAYOUT_ITEMPRODUCTDETAILSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_shopping_cart, LAYOUT_ITEMPRODUCTSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_price_shop_cart_info, LAYOUT_ITEMSHOPPRICESHOPCARTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_sub_product_item_layout, LAYOUT_ITEMSHOWSUBPRODUCTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.industry_translate_result_layout, LAYOUT_INDUSTRYTRANSLATERESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phone_user_info_layout, LAYOUT_ITEMPHONEUSERINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_text_default, LAYOUT_ITEMICONTEXTDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_teacher_course_list_layout, LAYOUT_ITEMTEACHERCOURSELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_dynamic_record_layout, LAYOUT_ITEMVIDEODYNAMICRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_input_comment_dialog, LAYOUT_LAYOUTDIALOGINPUTCOMMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_industry_like, LAYOUT_LAYOUTEMPTYINDUSTRYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_flaot_select_product, LAYOUT_LAYOUTFLAOTSELECTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_slight_flaws_icon_list, LAYOUT_LAYOUTITEMSLIGHTFLAWSICONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_teacher_coursetype_video_list_item, LAYOUT_LAYOUTTEACHERCOURSETYPEVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_simple_text_2, LAYOUT_LISTSIMPLETEXT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_full_floating_external_layout, LAYOUT_PLAYERFULLFLOATINGEXTERNALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_same_industry_list_style, LAYOUT_RECYCLERITEMSAMEINDUSTRYLISTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_item_layout_all_my_friend, LAYOUT_RECYCLERVIEWITEMLAYOUTALLMYFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tag_checked_upload_good_type, LAYOUT_TAGCHECKEDUPLOADGOODTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teacher_course_list_with_coursetype, LAYOUT_TEACHERCOURSELISTWITHCOURSETYPE);
  }

  /**
   * Returns null when layoutId is not in the table. For a known layout, the view's tag must be the
   * exact string for that layout: a null tag throws RuntimeException, and any other value throws
   * IllegalArgumentException naming the layout and quoting the tag. Example:
   * R.layout.item_order_list looks up to 10, the tag must equal "layout/item_order_list_0", and
   * the result is a new ItemOrderListBindingImpl built from the component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout with no entry, or a layoutId of 0, comes back as 0 here, which the next test turns
    // into the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be bound here. Views of other layouts
      // therefore need no tag and never reach either exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every one of the 32 local ids has a case, and each case either returns a new binding or
      // throws. Control therefore leaves the switch without a result only for ids outside the
      // table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDAMAGEDGOODUPLOADLAYOUT: {
          // The string literal is the receiver of equals, so a tag that is not a String simply
          // fails the test and leads to the IllegalArgumentException. It cannot cause a
          // ClassCastException. The tag is already known not to be null here.
          if("layout/activity_damagedgood_upload_layout_0".equals(tag)) {
            return new ActivityDamagedgoodUploadLayoutBindingImpl(component, view);
          }
          // The message puts the received tag next to the layout name, so a view inflated from a
          // different layout, or one carrying a stray tag, can be identified from the exception
          // alone.
          throw new IllegalArgumentException("The tag for activity_damagedgood_upload_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTPROMOTE: {
          if("layout/activity_hot_promote_0".equals(tag)) {
            return new ActivityHotPromoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_promote is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEACHERCOURSEDEAILNEW: {
          if("layout/activity_teacher_course_deail_new_0".equals(tag)) {
            return new ActivityTeacherCourseDeailNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_course_deail_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATINGCOMMENTLISTLAYOUT: {
          if("layout/floating_comment_list_layout_0".equals(tag)) {
            return new FloatingCommentListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for floating_comment_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOATINGCOMMENTLISTLAYOUTITEM: {
          if("layout/floating_comment_list_layout_item_0".equals(tag)) {
            return new FloatingCommentListLayoutItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for floating_comment_list_layout_item is invalid. Received: " + tag);
        }
        // The expected tag copies the resource name exactly, including its double underscore. A
        // key in InnerLayoutIdLookup that differs by one character would break the round trip
        // between getLayoutId and this check.
        case  LAYOUT_FRAGMENTSLIGHTFLAWSTABMAIN: {
          if("layout/fragment_slight_flaws__tab_main_0".equals(tag)) {
            return new FragmentSlightFlawsTabMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_slight_flaws__tab_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMGENTSINGLETYPEORDERLISTPROMPT: {
          if("layout/framgent_single_type_order_list_prompt_0".equals(tag)) {
            return new FramgentSingleTypeOrderListPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for framgent_single_type_order_list_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERLIST: {
          if("layout/item_order_list_0".equals(tag)) {
            return new ItemOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERLISTPROMPT: {
          if("layout/item_order_list_prompt_0".equals(tag)) {
            return new ItemOrderListPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTCONFIRMACTIVITYLAYOUT: {
          if("layout/item_product_confirm_activity_layout_0".equals(tag)) {
            return new ItemProductConfirmActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_confirm_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTDETAILSHOW: {
          if("layout/item_product_detail_show_0".equals(tag)) {
            return new ItemProductDetailShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_detail_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTSHOPPINGCART: {
          if("layout/item_product_shopping_cart_0".equals(tag)) {
            return new ItemProductShoppingCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_shopping_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPRICESHOPCARTINFO: {
          if("layout/item_shop_price_shop_cart_info_0".equals(tag)) {
            return new ItemShopPriceShopCartInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_price_shop_cart_info is invalid. Received: " + tag);
        }
        // Local id 30 sits between 15 and 16 in case order. The switch dispatches on the value
        // alone, so case position has no effect.
        case  LAYOUT_INDUSTRYTRANSLATERESULTLAYOUT: {
          if("layout/industry_translate_result_layout_0".equals(tag)) {
            return new IndustryTranslateResultLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for industry_translate_result_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHONEUSERINFOLAYOUT: {
          if("layout/item_phone_user_info_layout_0".equals(tag)) {
            return new ItemPhoneUserInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_phone_user_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMICONTEXTDEFAULT: {
          if("layout/item_icon_text_default_0".equals(tag)) {
            return new ItemIconTextDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_icon_text_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOWSUBPRODUCTITEMLAYOUT: {
          if("layout/item_show_sub_product_item_layout_0".equals(tag)) {
            return new ItemShowSubProductItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_show_sub_product_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEACHERCOURSELISTLAYOUT: {
          if("layout/item_teacher_course_list_layout_0".equals(tag)) {
            return new ItemTeacherCourseListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher_course_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEODYNAMICRECORDLAYOUT: {
          if("layout/item_video_dynamic_record_layout_0".equals(tag)) {
            return new ItemVideoDynamicRecordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_dynamic_record_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGINPUTCOMMENTDIALOG: {
          if("layout/layout_dialog_input_comment_dialog_0".equals(tag)) {
            return new LayoutDialogInputCommentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_input_comment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYINDUSTRYLIKE: {
          if("layout/layout_empty_industry_like_0".equals(tag)) {
            return new LayoutEmptyIndustryLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_industry_like is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLAOTSELECTPRODUCT: {
          if("layout/layout_flaot_select_product_0".equals(tag)) {
            return new LayoutFlaotSelectProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flaot_select_product is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSLIGHTFLAWSICONLIST: {
          if("layout/layout_item_slight_flaws_icon_list_0".equals(tag)) {
            return new LayoutItemSlightFlawsIconListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_slight_flaws_icon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEACHERCOURSETYPEVIDEOLISTITEM: {
          if("layout/layout_teacher_coursetype_video_list_item_0".equals(tag)) {
            return new LayoutTeacherCoursetypeVideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_teacher_coursetype_video_list_item is invalid. Received: " + tag);
        }
        // Example: R.layout.list_simple_text_2 maps to 24. The accepted tag appends "_0" to the
        // full name, giving "layout/list_simple_text_2_0".
        case  LAYOUT_LISTSIMPLETEXT2: {
          if("layout/list_simple_text_2_0".equals(tag)) {
            return new ListSimpleText2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_simple_text_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERFULLFLOATINGEXTERNALLAYOUT: {
          if("layout/player_full_floating_external_layout_0".equals(tag)) {
            return new PlayerFullFloatingExternalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_full_floating_external_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSAMEINDUSTRYLISTSTYLE: {
          if("layout/recycler_item_same_industry_list_style_0".equals(tag)) {
            return new RecyclerItemSameIndustryListStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_same_industry_list_style is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWITEMLAYOUTALLMYFRIEND: {
          if("layout/recyclerview_item_layout_all_my_friend_0".equals(tag)) {
            return new RecyclerviewItemLayoutAllMyFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_item_layout_all_my_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGCHECKEDUPLOADGOODTYPE: {
          if("layout/tag_checked_upload_good_type_0".equals(tag)) {
            return new TagCheckedUploadGoodTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_checked_upload_good_type is invalid. Received: " + tag);
        }
        case  LAYOUT_TEACHERCOURSELISTWITHCOURSETYPE: {
          if("layout/teacher_course_list_with_coursetype_0".equals(tag)) {
            return new TeacherCourseListWithCoursetypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for teacher_course_list_with_coursetype is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP, since every mapped id
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Overload for a layout given as several root views. It returns null for a null or empty array
   * and for unknown layouts. For a known layout it checks only the first view's tag, and because
   * the switch below has no cases, it then also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard must come before views[0] is read; without it an empty array would throw
    // ArrayIndexOutOfBoundsException instead of returning null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is tested; the remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id, the reverse of the tag check in getDataBinder.
   * It returns 0 for a null tag or for a string with no entry. Example:
   * "layout/activity_feed_back_0" gives R.layout.activity_feed_back.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also avoids touching InnerLayoutIdLookup. That nested class is then
    // not initialised for a call that cannot match.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initialises that nested class and runs its
    // static block. The tag map is therefore built on the first getLayoutId call, not when this
    // class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check. Without the check, an unknown tag would raise
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup: 0, 1 and 2 give "_all", "model" and "record". Any other id
   * gives null, since SparseArray.get returns null for missing keys. As in getLayoutId, the table
   * is built on the first call.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding one newly created mapper from the
   * androidx.databinding.library.baseAdapters package. The initial capacity of 1 matches that
   * single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString in its own nested class. The table is
   * filled only when that method first reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 equals the three entries put below. The keys are consecutive from 0, so
     * any other id is simply absent.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "record");
    }
  }

  /**
   * Holds the tag-to-layout map used only by getLayoutId, so it is filled on that method's first
   * call. Each key is the same string that the matching case in getDataBinder accepts, paired with
   * the same R.layout id. This keeps the two lookups consistent in both directions.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 32 is only a sizing hint. With HashMap's default load factor of 0.75 the threshold
     * is 24, so the 25th of the 32 puts makes the map resize to 64 buckets.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key is "layout/" followed by the resource name and "_0". Changing a key here without
      // changing the literal in the matching case makes getLayoutId return an id for a tag that
      // getDataBinder rejects, or the reverse.
      sKeys.put("layout/activity_damagedgood_upload_layout_0", com.tellador.customer.R.layout.activity_damagedgood_upload_layout);
      sKeys.put("layout/activity_feed_back_0", com.tellador.customer.R.layout.activity_feed_back);
      sKeys.put("layout/activity_hot_promote_0", com.tellador.customer.R.layout.activity_hot_promote);
      sKeys.put("layout/activity_order_detail_0", com.tellador.customer.R.layout.activity_order_detail);
      sKeys.put("layout/activity_teacher_course_deail_new_0", com.tellador.customer.R.layout.activity_teacher_course_deail_new);
      sKeys.put("layout/floating_comment_list_layout_0", com.tellador.customer.R.layout.floating_comment_list_layout);
      sKeys.put("layout/floating_comment_list_layout_item_0", com.tellador.customer.R.layout.floating_comment_list_layout_item);
      sKeys.put("layout/fragment_slight_flaws__tab_main_0", com.tellador.customer.R.layout.fragment_slight_flaws__tab_main);
      sKeys.put("layout/framgent_single_type_order_list_prompt_0", com.tellador.customer.R.layout.framgent_single_type_order_list_prompt);
      sKeys.put("layout/item_order_list_0", com.tellador.customer.R.layout.item_order_list);
      sKeys.put("layout/item_order_list_prompt_0", com.tellador.customer.R.layout.item_order_list_prompt);
      sKeys.put("layout/item_product_confirm_activity_layout_0", com.tellador.customer.R.layout.item_product_confirm_activity_layout);
      sKeys.put("layout/item_product_detail_show_0", com.tellador.customer.R.layout.item_product_detail_show);
      sKeys.put("layout/item_product_shopping_cart_0", com.tellador.customer.R.layout.item_product_shopping_cart);
      sKeys.put("layout/item_shop_price_shop_cart_info_0", com.tellador.customer.R.layout.item_shop_price_shop_cart_info);
      sKeys.put("layout/item_show_sub_product_item_layout_0", com.tellador.customer.R.layout.item_show_sub_product_item_layout);
      sKeys.put("layout/industry_translate_result_layout_0", com.tellador.customer.R.layout.industry_translate_result_layout);
      sKeys.put("layout/item_phone_user_info_layout_0", com.tellador.customer.R.layout.item_phone_user_info_layout);
      sKeys.put("layout/item_icon_text_default_0", com.tellador.customer.R.layout.item_icon_text_default);
      sKeys.put("layout/item_teacher_course_list_layout_0", com.tellador.customer.R.layout.item_teacher_course_list_layout);
      sKeys.put("layout/item_video_dynamic_record_layout_0", com.tellador.customer.R.layout.item_video_dynamic_record_layout);
      sKeys.put("layout/layout_dialog_input_comment_dialog_0", com.tellador.customer.R.layout.layout_dialog_input_comment_dialog);
      sKeys.put("layout/layout_empty_industry_like_0", com.tellador.customer.R.layout.layout_empty_industry_like);
      sKeys.put("layout/layout_flaot_select_product_0", com.tellador.customer.R.layout.layout_flaot_select_product);
      sKeys.put("layout/layout_item_slight_flaws_icon_list_0", com.tellador.customer.R.layout.layout_item_slight_flaws_icon_list);
      sKeys.put("layout/layout_teacher_coursetype_video_list_item_0", com.tellador.customer.R.layout.layout_teacher_coursetype_video_list_item);
      sKeys.put("layout/list_simple_text_2_0", com.tellador.customer.R.layout.list_simple_text_2);
      sKeys.put("layout/player_full_floating_external_layout_0", com.tellador.customer.R.layout.player_full_floating_external_layout);
      sKeys.put("layout/recycler_item_same_industry_list_style_0", com.tellador.customer.R.layout.recycler_item_same_industry_list_style);
      sKeys.put("layout/recyclerview_item_layout_all_my_friend_0", com.tellador.customer.R.layout.recyclerview_item_layout_all_my_friend);
      sKeys.put("layout/tag_checked_upload_good_type_0", com.tellador.customer.R.layout.tag_checked_upload_good_type);
      sKeys.put("layout/teacher_course_list_with_coursetype_0", com.tellador.customer.R.layout.teacher_course_list_with_coursetype);
    }
  }
}
