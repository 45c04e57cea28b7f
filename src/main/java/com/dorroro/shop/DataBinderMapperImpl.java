/*
 * Turns a layout resource id plus an inflated root view into the matching binding object for 29
 * layouts, and maps tag strings back to layout ids. A resource id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 29. getDataBinder then switches on that
 * constant, checks the root view's tag against one fixed string per layout and constructs the
 * binding class. getLayoutId runs the reverse path through InnerLayoutIdLookup,
 * convertBrIdToString reads InnerBrLookup, and collectDependencies supplies three further mappers
 * from other packages. All tables are static, filled in static initializers, then only read.
 */
package com.dorroro.shop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorroro.shop.databinding.ActivityMainBindingImpl;
import com.dorroro.shop.databinding.DownloadFileBindingImpl;
import com.dorroro.shop.databinding.EmailBindingImpl;
import com.dorroro.shop.databinding.EmailDetailBindingImpl;
import com.dorroro.shop.databinding.EmailItemBindingImpl;
import com.dorroro.shop.databinding.EmailboxBindingImpl;
import com.dorroro.shop.databinding.FmHomeBindingImpl;
import com.dorroro.shop.databinding.FmMineBindingImpl;
import com.dorroro.shop.databinding.ItemAddTopicPicBindingImpl;
import com.dorroro.shop.databinding.ItemAppBindingImpl;
import com.dorroro.shop.databinding.ItemAtteclockBindingImpl;
import com.dorroro.shop.databinding.ItemNewsListItemBindingImpl;
import com.dorroro.shop.databinding.ItemNewsTitleBindingImpl;
import com.dorroro.shop.databinding.PersonalSetBindingImpl;
import com.dorroro.shop.databinding.ReplyBindingImpl;
import com.dorroro.shop.databinding.SearchBindingImpl;
import com.dorroro.shop.databinding.UiAtteClockBindingImpl;
import com.dorroro.shop.databinding.UiLoginBindingImpl;
import com.dorroro.shop.databinding.UiNewsBindingImpl;
import com.dorroro.shop.databinding.UiNewsDetailBindingImpl;
import com.dorroro.shop.databinding.UiOnlineLookFileBindingImpl;
import com.dorroro.shop.databinding.UiQrCodeLoginBindingImpl;
import com.dorroro.shop.databinding.UiSetNetworkBindingImpl;
import com.dorroro.shop.databinding.UiSignLogListBindingImpl;
import com.dorroro.shop.databinding.UiSpalshBindingImpl;
import com.dorroro.shop.databinding.UiWebviewBindingImpl;
import com.dorroro.shop.databinding.UpdateBindingImpl;
import com.dorroro.shop.databinding.UpdatePwdBindingImpl;
import com.dorroro.shop.databinding.ViewEmptyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each supported layout needs four matching entries: a local constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder and a tag entry in
 * InnerLayoutIdLookup. Leaving one out makes getDataBinder return null or getLayoutId return 0 for
 * that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks. 0 must
   * stay free to mean a layout this mapper does not own, which the > 0 test in getDataBinder
   * relies on.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DOWNLOADFILE = 2;

  private static final int LAYOUT_EMAIL = 3;

  private static final int LAYOUT_EMAILDETAIL = 4;

  private static final int LAYOUT_EMAILITEM = 5;

  private static final int LAYOUT_EMAILBOX = 6;

  private static final int LAYOUT_FMHOME = 7;

  private static final int LAYOUT_FMMINE = 8;

  private static final int LAYOUT_ITEMADDTOPICPIC = 9;

  private static final int LAYOUT_ITEMAPP = 10;

  private static final int LAYOUT_ITEMATTECLOCK = 11;

  private static final int LAYOUT_ITEMNEWSLISTITEM = 12;

  private static final int LAYOUT_ITEMNEWSTITLE = 13;

  private static final int LAYOUT_PERSONALSET = 14;

  private static final int LAYOUT_REPLY = 15;

  private static final int LAYOUT_SEARCH = 16;

  private static final int LAYOUT_UIATTECLOCK = 17;

  private static final int LAYOUT_UILOGIN = 18;

  private static final int LAYOUT_UINEWS = 19;

  private static final int LAYOUT_UINEWSDETAIL = 20;

  private static final int LAYOUT_UIONLINELOOKFILE = 21;

  private static final int LAYOUT_UIQRCODELOGIN = 22;

  private static final int LAYOUT_UISETNETWORK = 23;

  private static final int LAYOUT_UISIGNLOGLIST = 24;

  private static final int LAYOUT_UISPALSH = 25;

  private static final int LAYOUT_UIWEBVIEW = 26;

  private static final int LAYOUT_UPDATE = 27;

  private static final int LAYOUT_UPDATEPWD = 28;

  private static final int LAYOUT_VIEWEMPTY = 29;

  /**
   * Keys are R.layout resource ids and values are the local constants above; the initial capacity
   * 29 equals the number of puts below, so the array need not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Example: R.layout.email is stored with value 3, so getDataBinder later takes the
    // LAYOUT_EMAIL case for it. Each resource id must appear once, since a repeated key would
    // overwrite the earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_file, LAYOUT_DOWNLOADFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email, LAYOUT_EMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_detail, LAYOUT_EMAILDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_item, LAYOUT_EMAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emailbox, LAYOUT_EMAILBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_home, LAYOUT_FMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fm_mine, LAYOUT_FMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_topic_pic, LAYOUT_ITEMADDTOPICPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_atteclock, LAYOUT_ITEMATTECLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_list_item, LAYOUT_ITEMNEWSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_title, LAYOUT_ITEMNEWSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_set, LAYOUT_PERSONALSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply, LAYOUT_REPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search, LAYOUT_SEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_atte_clock, LAYOUT_UIATTECLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_login, LAYOUT_UILOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_news, LAYOUT_UINEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_news_detail, LAYOUT_UINEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_online_look_file, LAYOUT_UIONLINELOOKFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_qr_code_login, LAYOUT_UIQRCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_set_network, LAYOUT_UISETNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_sign_log_list, LAYOUT_UISIGNLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_spalsh, LAYOUT_UISPALSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_webview, LAYOUT_UIWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update, LAYOUT_UPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_pwd, LAYOUT_UPDATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty, LAYOUT_VIEWEMPTY);
  }

  /**
   * Returns null for any layout id not in the table, which lets callers fall through to other
   * mappers. For an owned layout it never returns null; it throws instead when the root view's tag
   * is missing or differs from the expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id absent from the table yields 0 and skips straight to the null return; for
    // example, R.layout.update gives 27 instead.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for owned layouts, so views of other modules' layouts are never
      // required to carry one here.
      final Object tag = view.getTag();
      // A known layout with an untagged root view is treated as an error rather than a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag of another type simply fails the
      // comparison and reaches the IllegalArgumentException instead of causing a
      // ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message names the layout and includes the received tag; for example, a view tagged
          // "layout/email_0" passed with R.layout.activity_main lands here.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADFILE: {
          if ("layout/download_file_0".equals(tag)) {
            return new DownloadFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_file is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAIL: {
          if ("layout/email_0".equals(tag)) {
            return new EmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAILDETAIL: {
          if ("layout/email_detail_0".equals(tag)) {
            return new EmailDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAILITEM: {
          if ("layout/email_item_0".equals(tag)) {
            return new EmailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAILBOX: {
          if ("layout/emailbox_0".equals(tag)) {
            return new EmailboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emailbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FMHOME: {
          if ("layout/fm_home_0".equals(tag)) {
            return new FmHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fm_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FMMINE: {
          if ("layout/fm_mine_0".equals(tag)) {
            return new FmMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fm_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDTOPICPIC: {
          if ("layout/item_add_topic_pic_0".equals(tag)) {
            return new ItemAddTopicPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_topic_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPP: {
          if ("layout/item_app_0".equals(tag)) {
            return new ItemAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTECLOCK: {
          if ("layout/item_atteclock_0".equals(tag)) {
            return new ItemAtteclockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_atteclock is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSLISTITEM: {
          if ("layout/item_news_list_item_0".equals(tag)) {
            return new ItemNewsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSTITLE: {
          if ("layout/item_news_title_0".equals(tag)) {
            return new ItemNewsTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news_title is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALSET: {
          if ("layout/personal_set_0".equals(tag)) {
            return new PersonalSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_set is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLY: {
          if ("layout/reply_0".equals(tag)) {
            return new ReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reply is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCH: {
          if ("layout/search_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
        }
        case  LAYOUT_UIATTECLOCK: {
          if ("layout/ui_atte_clock_0".equals(tag)) {
            return new UiAtteClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_atte_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_UILOGIN: {
          if ("layout/ui_login_0".equals(tag)) {
            return new UiLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_login is invalid. Received: " + tag);
        }
        case  LAYOUT_UINEWS: {
          if ("layout/ui_news_0".equals(tag)) {
            return new UiNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_news is invalid. Received: " + tag);
        }
        case  LAYOUT_UINEWSDETAIL: {
          if ("layout/ui_news_detail_0".equals(tag)) {
            return new UiNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_UIONLINELOOKFILE: {
          if ("layout/ui_online_look_file_0".equals(tag)) {
            return new UiOnlineLookFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_online_look_file is invalid. Received: " + tag);
        }
        case  LAYOUT_UIQRCODELOGIN: {
          if ("layout/ui_qr_code_login_0".equals(tag)) {
            return new UiQrCodeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_qr_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_UISETNETWORK: {
          if ("layout/ui_set_network_0".equals(tag)) {
            return new UiSetNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_set_network is invalid. Received: " + tag);
        }
        case  LAYOUT_UISIGNLOGLIST: {
          if ("layout/ui_sign_log_list_0".equals(tag)) {
            return new UiSignLogListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_sign_log_list is invalid. Received: " + tag);
        }
        case  LAYOUT_UISPALSH: {
          if ("layout/ui_spalsh_0".equals(tag)) {
            return new UiSpalshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_spalsh is invalid. Received: " + tag);
        }
        case  LAYOUT_UIWEBVIEW: {
          if ("layout/ui_webview_0".equals(tag)) {
            return new UiWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATE: {
          if ("layout/update_0".equals(tag)) {
            return new UpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATEPWD: {
          if ("layout/update_pwd_0".equals(tag)) {
            return new UpdatePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_pwd is invalid. Received: " + tag);
        }
        // LAYOUT_VIEWEMPTY is the highest local id, 29; a new layout would take 30 and need its
        // own case here as well as entries in both lookup tables.
        case  LAYOUT_VIEWEMPTY: {
          if ("layout/view_empty_0".equals(tag)) {
            return new ViewEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every local id from 1 to 29 has a case above
    // that either returns or throws.
    return null;
  }

  /**
   * Handles a binding built from several root views. With a null or empty array it returns null,
   * and for an owned layout it only demands a tag on the first view. On every path that does not
   * throw it returns null, since no layout here has a multi-view case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id, using 0 for both a null tag and an
   * unknown one. For example, "layout/search_0" gives R.layout.search while "layout/search_1"
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested static class, so Java fills its map on first use here rather
    // than when this mapper class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing; returning tmpVal directly for a missing key would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding property id to its name. Only id 0 is known and gives "_all", matching
   * BR._all; SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with three new mapper instances on every call, in a fixed order; the initial
   * capacity 3 matches the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the single property-name entry used by convertBrIdToString; it must list the same ids as
   * BR, which here is only _all with value 0.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each tag string there must appear here with the
   * same layout, or a view accepted by getDataBinder would get 0 from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Example: "layout/activity_main_0" maps to R.layout.activity_main, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into local id 1. All 29 keys are distinct, so no put
      // overwrites another.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/download_file_0", R.layout.download_file);
      sKeys.put("layout/email_0", R.layout.email);
      sKeys.put("layout/email_detail_0", R.layout.email_detail);
      sKeys.put("layout/email_item_0", R.layout.email_item);
      sKeys.put("layout/emailbox_0", R.layout.emailbox);
      sKeys.put("layout/fm_home_0", R.layout.fm_home);
      sKeys.put("layout/fm_mine_0", R.layout.fm_mine);
      sKeys.put("layout/item_add_topic_pic_0", R.layout.item_add_topic_pic);
      sKeys.put("layout/item_app_0", R.layout.item_app);
      sKeys.put("layout/item_atteclock_0", R.layout.item_atteclock);
      sKeys.put("layout/item_news_list_item_0", R.layout.item_news_list_item);
      sKeys.put("layout/item_news_title_0", R.layout.item_news_title);
      sKeys.put("layout/personal_set_0", R.layout.personal_set);
      sKeys.put("layout/reply_0", R.layout.reply);
      sKeys.put("layout/search_0", R.layout.search);
      sKeys.put("layout/ui_atte_clock_0", R.layout.ui_atte_clock);
      sKeys.put("layout/ui_login_0", R.layout.ui_login);
      sKeys.put("layout/ui_news_0", R.layout.ui_news);
      sKeys.put("layout/ui_news_detail_0", R.layout.ui_news_detail);
      sKeys.put("layout/ui_online_look_file_0", R.layout.ui_online_look_file);
      sKeys.put("layout/ui_qr_code_login_0", R.layout.ui_qr_code_login);
      sKeys.put("layout/ui_set_network_0", R.layout.ui_set_network);
      sKeys.put("layout/ui_sign_log_list_0", R.layout.ui_sign_log_list);
      sKeys.put("layout/ui_spalsh_0", R.layout.ui_spalsh);
      sKeys.put("layout/ui_webview_0", R.layout.ui_webview);
      sKeys.put("layout/update_0", R.layout.update);
      sKeys.put("layout/update_pwd_0", R.layout.update_pwd);
      sKeys.put("layout/view_empty_0", R.layout.view_empty);
    }
  }
}
