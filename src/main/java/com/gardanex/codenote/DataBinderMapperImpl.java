/*
 * Translates between Android layout resources and the generated binding classes for 28 layouts, as
 * a subclass of the data-binding library's DataBinderMapper. A layout resource id passes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local index from 1 to 28, and getDataBinder switches on that
 * index, checks the root view's tag against the value expected for that layout and builds the
 * matching BindingImpl. getLayoutId goes the other way, from a tag string to a resource id through
 * InnerLayoutIdLookup.sKeys. The lookup tables are static, filled in static initializers when
 * their class loads and only read afterwards, and collectDependencies adds one further mapper from
 * the library's base adapters.
 */
package com.gardanex.codenote;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardanex.codenote.databinding.ActivityBackupckcodeBindingImpl;
import com.gardanex.codenote.databinding.ActivityBendiCkcodeBindingImpl;
import com.gardanex.codenote.databinding.ActivityCkcodeBindingImpl;
import com.gardanex.codenote.databinding.ActivityCkcodeMainBindingImpl;
import com.gardanex.codenote.databinding.ActivityCommentBindingImpl;
import com.gardanex.codenote.databinding.ActivityEditdataBindingImpl;
import com.gardanex.codenote.databinding.ActivityFeedbackBindingImpl;
import com.gardanex.codenote.databinding.ActivityLicensingBindingImpl;
import com.gardanex.codenote.databinding.ActivityLoginBindingImpl;
import com.gardanex.codenote.databinding.ActivityMainBindingImpl;
import com.gardanex.codenote.databinding.ActivityMoreBindingImpl;
import com.gardanex.codenote.databinding.ActivityMycodeBindingImpl;
import com.gardanex.codenote.databinding.ActivityMydataBindingImpl;
import com.gardanex.codenote.databinding.ActivityRegisterBindingImpl;
import com.gardanex.codenote.databinding.ActivitySettingBindingImpl;
import com.gardanex.codenote.databinding.ActivitySoundCodeBindingImpl;
import com.gardanex.codenote.databinding.ActivitySourceCodeDetailsBindingImpl;
import com.gardanex.codenote.databinding.ActivityStarBindingImpl;
import com.gardanex.codenote.databinding.ActivityThemeBindingImpl;
import com.gardanex.codenote.databinding.ActivityUploadSoundCodeBindingImpl;
import com.gardanex.codenote.databinding.FragmentBendicodeBindingImpl;
import com.gardanex.codenote.databinding.FragmentCodeBindingImpl;
import com.gardanex.codenote.databinding.FragmentCommentMainBindingImpl;
import com.gardanex.codenote.databinding.FragmentEditcodeBindingImpl;
import com.gardanex.codenote.databinding.FragmentMydataBindingImpl;
import com.gardanex.codenote.databinding.FragmentPlateBindingImpl;
import com.gardanex.codenote.databinding.FragmentSoundCodeBindingImpl;
import com.gardanex.codenote.databinding.FragmentYunduancodeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Decryptor;

/**
 * Holds no instance fields; every method reads only the static tables, so separate instances
 * behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 28 with no gaps, and none is 0, because SparseIntArray.get returns
   * 0 for a missing key and getDataBinder treats 0 as a layout it does not handle; a new layout
   * needs the next free number, a put in the static block below and a case in the switch.
   */
  private static final int LAYOUT_ACTIVITYBACKUPCKCODE = 1;

  private static final int LAYOUT_ACTIVITYBENDICKCODE = 2;

  private static final int LAYOUT_ACTIVITYCKCODE = 3;

  private static final int LAYOUT_ACTIVITYCKCODEMAIN = 4;

  private static final int LAYOUT_ACTIVITYCOMMENT = 5;

  private static final int LAYOUT_ACTIVITYEDITDATA = 6;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 7;

  private static final int LAYOUT_ACTIVITYLICENSING = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMORE = 11;

  private static final int LAYOUT_ACTIVITYMYCODE = 12;

  private static final int LAYOUT_ACTIVITYMYDATA = 13;

  private static final int LAYOUT_ACTIVITYREGISTER = 14;

  private static final int LAYOUT_ACTIVITYSETTING = 15;

  private static final int LAYOUT_ACTIVITYSOUNDCODE = 16;

  private static final int LAYOUT_ACTIVITYSOURCECODEDETAILS = 17;

  private static final int LAYOUT_ACTIVITYSTAR = 18;

  private static final int LAYOUT_ACTIVITYTHEME = 19;

  private static final int LAYOUT_ACTIVITYUPLOADSOUNDCODE = 20;

  private static final int LAYOUT_FRAGMENTBENDICODE = 21;

  private static final int LAYOUT_FRAGMENTCODE = 22;

  private static final int LAYOUT_FRAGMENTCOMMENTMAIN = 23;

  private static final int LAYOUT_FRAGMENTEDITCODE = 24;

  private static final int LAYOUT_FRAGMENTMYDATA = 25;

  private static final int LAYOUT_FRAGMENTPLATE = 26;

  private static final int LAYOUT_FRAGMENTSOUNDCODE = 27;

  private static final int LAYOUT_FRAGMENTYUNDUANCODE = 28;

  // Maps layout resource ids to the local indices used in getDataBinder
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put ties one R.layout id to its local index; for example the id of activity_login maps
    // to 9, so getDataBinder later lands in the LAYOUT_ACTIVITYLOGIN case. Keys are resource ids,
    // so putting the same id twice would replace the earlier index rather than add a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backupckcode, LAYOUT_ACTIVITYBACKUPCKCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bendi_ckcode, LAYOUT_ACTIVITYBENDICKCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ckcode, LAYOUT_ACTIVITYCKCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ckcode_main, LAYOUT_ACTIVITYCKCODEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editdata, LAYOUT_ACTIVITYEDITDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_licensing, LAYOUT_ACTIVITYLICENSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more, LAYOUT_ACTIVITYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mycode, LAYOUT_ACTIVITYMYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mydata, LAYOUT_ACTIVITYMYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sound_code, LAYOUT_ACTIVITYSOUNDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_source_code_details, LAYOUT_ACTIVITYSOURCECODEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_star, LAYOUT_ACTIVITYSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_theme, LAYOUT_ACTIVITYTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_sound_code, LAYOUT_ACTIVITYUPLOADSOUNDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bendicode, LAYOUT_FRAGMENTBENDICODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_code, LAYOUT_FRAGMENTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_main, LAYOUT_FRAGMENTCOMMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editcode, LAYOUT_FRAGMENTEDITCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mydata, LAYOUT_FRAGMENTMYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plate, LAYOUT_FRAGMENTPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_code, LAYOUT_FRAGMENTSOUNDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yunduancode, LAYOUT_FRAGMENTYUNDUANCODE);
  }

  /**
   * Builds the binding for a single inflated root view. The resource id is turned into a local
   * index, the view's tag is read and compared with the value expected for that layout, and on a
   * match the matching BindingImpl is constructed from the component and view. Returns null for
   * any layout id this mapper does not know, and throws when a known layout's view has no tag or a
   * tag that differs from the expected one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, the SparseIntArray default, which skips the whole block
    // and reaches the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the index check, so views of layouts this mapper does not know
      // are never inspected.
      final Object tag = view.getTag();
      // A missing tag fails with a RuntimeException instead of returning null, so a known layout
      // whose root carries no tag is reported rather than silently left without a binding.
      if(tag == null) {
        throw new RuntimeException(Decryptor.decode(""));
      }
      // Each case handles one local index from the constants above; since the lookup holds exactly
      // the values 1 to 28 and every one has a case, any positive index reaches one of them.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBACKUPCKCODE: {
          // The tag is passed as the argument to equals on the expected value, so the tag's own
          // equals method is never called and its type does not matter to the comparison.
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityBackupckcodeBindingImpl(component, view);
          }
          // A tag that differs from the expected value throws IllegalArgumentException with the
          // actual tag appended to the message, so the offending value shows up in the error text.
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYBENDICKCODE: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityBendiCkcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYCKCODE: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityCkcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYCKCODEMAIN: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityCkcodeMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENT: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYEDITDATA: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityEditdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYLICENSING: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityLicensingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYMORE: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYMYCODE: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityMycodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYMYDATA: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityMydataBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYSOUNDCODE: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivitySoundCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYSOURCECODEDETAILS: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivitySourceCodeDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYSTAR: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityStarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYTHEME: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADSOUNDCODE: {
          if(Decryptor.decode("").equals(tag)) {
            return new ActivityUploadSoundCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTBENDICODE: {
          if(Decryptor.decode("").equals(tag)) {
            return new FragmentBendicodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTCODE: {
          if(Decryptor.decode("").equals(tag)) {
            return new FragmentCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTMAIN: {
          if(Decryptor.decode("").equals(tag)) {
            return new FragmentCommentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTEDITCODE: {
          if(Decryptor.decode("").equals(tag)) {
            return new FragmentEditcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTMYDATA: {
          if(Decryptor.decode("").equals(tag)) {
            return new FragmentMydataBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTPLATE: {
          if(Decryptor.decode("").equals(tag)) {
            return new FragmentPlateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDCODE: {
          if(Decryptor.decode("").equals(tag)) {
            return new FragmentSoundCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
        // Same pattern as every case above: one expected value, one BindingImpl, and an exception
        // for any other tag.
        case  LAYOUT_FRAGMENTYUNDUANCODE: {
          if(Decryptor.decode("").equals(tag)) {
            return new FragmentYunduancodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Decryptor.decode("") + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, because every known index either returns a
    // binding or throws inside its case.
    return null;
  }

  /**
   * Overload that receives several root views at once; only the first view's tag is examined. None
   * of the 28 bindings is constructed here: after the checks the method returns null, or throws
   * when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup and same zero-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; a null element in that slot would throw a
      // NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Decryptor.decode(""));
      }
    }
    return null;
  }

  /**
   * Maps a tag string back to a layout resource id through InnerLayoutIdLookup.sKeys, returning 0
   * both for a null tag and for a tag with no entry, so callers get 0 as the single not-found
   * value, matching the zero default used by the SparseIntArray lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup, so a null tag returns 0 without touching sKeys and without
    // triggering initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The boxed Integer is unboxed only after the null test, since unboxing the null returned for
    // a missing entry would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder whose static block runs on the class's first use, for example the first
   * getLayoutId call with a non-null tag, rather than when the outer mapper loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings and values are R.layout ids; the initial capacity of 28 is taken from
     * the number of layouts put below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each put pairs the value of Decryptor.decode with one layout id, in the same order as the
      // local index constants; if two keys come out equal, the later put replaces the earlier,
      // since HashMap keeps one value per key.
      sKeys.put(Decryptor.decode(""), R.layout.activity_backupckcode);
      sKeys.put(Decryptor.decode(""), R.layout.activity_bendi_ckcode);
      sKeys.put(Decryptor.decode(""), R.layout.activity_ckcode);
      sKeys.put(Decryptor.decode(""), R.layout.activity_ckcode_main);
      sKeys.put(Decryptor.decode(""), R.layout.activity_comment);
      sKeys.put(Decryptor.decode(""), R.layout.activity_editdata);
      sKeys.put(Decryptor.decode(""), R.layout.activity_feedback);
      sKeys.put(Decryptor.decode(""), R.layout.activity_licensing);
      sKeys.put(Decryptor.decode(""), R.layout.activity_login);
      sKeys.put(Decryptor.decode(""), R.layout.activity_main);
      sKeys.put(Decryptor.decode(""), R.layout.activity_more);
      sKeys.put(Decryptor.decode(""), R.layout.activity_mycode);
      sKeys.put(Decryptor.decode(""), R.layout.activity_mydata);
      sKeys.put(Decryptor.decode(""), R.layout.activity_register);
      sKeys.put(Decryptor.decode(""), R.layout.activity_setting);
      sKeys.put(Decryptor.decode(""), R.layout.activity_sound_code);
      sKeys.put(Decryptor.decode(""), R.layout.activity_source_code_details);
      sKeys.put(Decryptor.decode(""), R.layout.activity_star);
      sKeys.put(Decryptor.decode(""), R.layout.activity_theme);
      sKeys.put(Decryptor.decode(""), R.layout.activity_upload_sound_code);
      sKeys.put(Decryptor.decode(""), R.layout.fragment_bendicode);
      sKeys.put(Decryptor.decode(""), R.layout.fragment_code);
      sKeys.put(Decryptor.decode(""), R.layout.fragment_comment_main);
      sKeys.put(Decryptor.decode(""), R.layout.fragment_editcode);
      sKeys.put(Decryptor.decode(""), R.layout.fragment_mydata);
      sKeys.put(Decryptor.decode(""), R.layout.fragment_plate);
      sKeys.put(Decryptor.decode(""), R.layout.fragment_sound_code);
      sKeys.put(Decryptor.decode(""), R.layout.fragment_yunduancode);
    }
  }

  /**
   * Holds the names for binding-resource ids 0 and 1 that convertBrIdToString returns; like
   * InnerLayoutIdLookup it is a nested holder, so its table is built on first use.
   */
  public static class BrIdNames {
    public static final SparseArray<String> names = new SparseArray<String>(2);

    static {
      // The SparseArray keys are 0 and 1, and each name is the value of Decryptor.decode at the
      // moment the class initializes.
      names.put(0, Decryptor.decode(""));
      names.put(1, Decryptor.decode(""));
    }
  }

  /**
   * Looks localId up in BrIdNames.names; SparseArray.get returns null for any id other than 0 or
   * 1, so callers must expect null for unknown ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.names.get(localId);
  }

  /**
   * Builds a new list on each call holding one entry, a fresh instance of the base-adapters
   * mapper, so a caller that merges mappers also consults that mapper for layouts this one does
   * not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package name because the library mapper has the same simple name,
    // DataBinderMapperImpl, as this class, and an import would clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
