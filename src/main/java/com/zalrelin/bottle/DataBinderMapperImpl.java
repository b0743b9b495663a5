/*
 * Maps Android layout resource ids to data binding classes. A static table turns each known layout
 * id into a local code from 1 to 82. getDataBinder switches on that code, checks that the root
 * view's tag names that same layout, and constructs the matching binding class with the given
 * component and view. getLayoutId runs the other way, from a tag string back to a layout id, and
 * convertBrIdToString turns a small variable id into its name. collectDependencies supplies one
 * further mapper from the base adapters library. All lookups read static tables that are filled
 * once in static initializers, so no instance state is shared between calls.
 */
package com.zalrelin.bottle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrelin.bottle.databinding.ActivityAboutBindingImpl;
import com.zalrelin.bottle.databinding.ActivityAlbumBindingImpl;
import com.zalrelin.bottle.databinding.ActivityAvatarBindingImpl;
import com.zalrelin.bottle.databinding.ActivityBabyBindingImpl;
import com.zalrelin.bottle.databinding.ActivityCampaignVideoBindingImpl;
import com.zalrelin.bottle.databinding.ActivityCartoonBindingImpl;
import com.zalrelin.bottle.databinding.ActivityDebugBindingImpl;
import com.zalrelin.bottle.databinding.ActivityInformationBindingImpl;
import com.zalrelin.bottle.databinding.ActivityMainBindingImpl;
import com.zalrelin.bottle.databinding.ActivityMineBindingImpl;
import com.zalrelin.bottle.databinding.ActivityMyProfileBindingImpl;
import com.zalrelin.bottle.databinding.ActivityPalmAnalysisBindingImpl;
import com.zalrelin.bottle.databinding.ActivityPalmCaptureBindingImpl;
import com.zalrelin.bottle.databinding.ActivityQuizzListBindingImpl;
import com.zalrelin.bottle.databinding.ActivityTestListBindingImpl;
import com.zalrelin.bottle.databinding.ActivityWelcomeBindingImpl;
import com.zalrelin.bottle.databinding.DialogMarkBindingImpl;
import com.zalrelin.bottle.databinding.DialogPalmAlertBindingImpl;
import com.zalrelin.bottle.databinding.DialogPalmGuideBindingImpl;
import com.zalrelin.bottle.databinding.FragmentAvatarCaptureBindingImpl;
import com.zalrelin.bottle.databinding.FragmentAvatarClipBindingImpl;
import com.zalrelin.bottle.databinding.FragmentBabyAnalysisBindingImpl;
import com.zalrelin.bottle.databinding.FragmentBabyCaptureBindingImpl;
import com.zalrelin.bottle.databinding.FragmentBabyClipBindingImpl;
import com.zalrelin.bottle.databinding.FragmentBabyPrepareBindingImpl;
import com.zalrelin.bottle.databinding.FragmentBabyProgressingBindingImpl;
import com.zalrelin.bottle.databinding.FragmentBabyResultBindingImpl;
import com.zalrelin.bottle.databinding.FragmentCameraBindingImpl;
import com.zalrelin.bottle.databinding.FragmentCartoonAnalysisBindingImpl;
import com.zalrelin.bottle.databinding.FragmentCommonCameraBindingImpl;
import com.zalrelin.bottle.databinding.FragmentCommonClipBindingImpl;
import com.zalrelin.bottle.databinding.FragmentFaceCaptureBindingImpl;
import com.zalrelin.bottle.databinding.FragmentGameLayoutBindingImpl;
import com.zalrelin.bottle.databinding.FragmentGameQuizViewResultBindingImpl;
import com.zalrelin.bottle.databinding.FragmentHomeBindingImpl;
import com.zalrelin.bottle.databinding.FragmentMineBindingImpl;
import com.zalrelin.bottle.databinding.FragmentMultipleFacesBindingImpl;
import com.zalrelin.bottle.databinding.FragmentMyHeartRateBindingImpl;
import com.zalrelin.bottle.databinding.FragmentMyPalmBindingImpl;
import com.zalrelin.bottle.databinding.FragmentMyTestBindingImpl;
import com.zalrelin.bottle.databinding.FragmentPalmAnalysisBindingImpl;
import com.zalrelin.bottle.databinding.FragmentPalmAnalysisProgressBindingImpl;
import com.zalrelin.bottle.databinding.FragmentPalmResultBindingImpl;
import com.zalrelin.bottle.databinding.FragmentProgressBindingImpl;
import com.zalrelin.bottle.databinding.FragmentQuizExitConfirmDialogBindingImpl;
import com.zalrelin.bottle.databinding.FragmentQuizResultBindingImpl;
import com.zalrelin.bottle.databinding.FragmentQuizViewResultBindingImpl;
import com.zalrelin.bottle.databinding.FragmentQuizzListBindingImpl;
import com.zalrelin.bottle.databinding.FragmentSubDetainDialogBindingImpl;
import com.zalrelin.bottle.databinding.FragmentTestListBindingImpl;
import com.zalrelin.bottle.databinding.FragmentUnlockDialogBindingImpl;
import com.zalrelin.bottle.databinding.FragmentWallpaperConfirmDialogBindingImpl;
import com.zalrelin.bottle.databinding.ItemCategoryBindingImpl;
import com.zalrelin.bottle.databinding.ItemHomeCategoryBindingImpl;
import com.zalrelin.bottle.databinding.ItemHomeRecommendBindingImpl;
import com.zalrelin.bottle.databinding.ItemHomeTitleBindingImpl;
import com.zalrelin.bottle.databinding.ItemHomeTopBindingImpl;
import com.zalrelin.bottle.databinding.ItemMediaFileViewBindingImpl;
import com.zalrelin.bottle.databinding.ItemMediaFolderBindingImpl;
import com.zalrelin.bottle.databinding.ItemPalmResultSavePageBindingImpl;
import com.zalrelin.bottle.databinding.ItemQuizResultDetailBindingImpl;
import com.zalrelin.bottle.databinding.ItemQuizResultLeftTitleBindingImpl;
import com.zalrelin.bottle.databinding.ItemQuizResultRecommendBindingImpl;
import com.zalrelin.bottle.databinding.ItemQuizResultSavePageBindingImpl;
import com.zalrelin.bottle.databinding.ItemQuizResultTitleBindingImpl;
import com.zalrelin.bottle.databinding.LayoutBabySaveBindingImpl;
import com.zalrelin.bottle.databinding.LayoutGameResultBindingImpl;
import com.zalrelin.bottle.databinding.LayoutGameResultSaveBindingImpl;
import com.zalrelin.bottle.databinding.LayoutMineEmptyBindingImpl;
import com.zalrelin.bottle.databinding.MyTestTitleBindingImpl;
import com.zalrelin.bottle.databinding.PalmAnalysisSaveViewBindingImpl;
import com.zalrelin.bottle.databinding.ProvideInfoLayoutBindingImpl;
import com.zalrelin.bottle.databinding.QuizzItemPageBindingImpl;
import com.zalrelin.bottle.databinding.RefreshFooterViewBindingImpl;
import com.zalrelin.bottle.databinding.RefreshHeaderViewBindingImpl;
import com.zalrelin.bottle.databinding.TestItemPageBindingImpl;
import com.zalrelin.bottle.databinding.TestPageListBindingImpl;
import com.zalrelin.bottle.databinding.TestPicListBindingImpl;
import com.zalrelin.bottle.databinding.ViewHolderSubStyle1BottomBindingImpl;
import com.zalrelin.bottle.databinding.ViewHolderSubStyle2BottomBindingImpl;
import com.zalrelin.bottle.databinding.ViewHolderSubStyle3BottomBindingImpl;
import com.zalrelin.bottle.databinding.ViewHolderSubVideoBannerBindingImpl;
import com.test.seekme.R;
import common.text.KeyBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers four questions for the data binding runtime: which binding to build for a layout id and
 * root view, which layout id a tag stands for, which name a variable id carries, and which other
 * mappers to consult. Adding a layout takes three aligned edits: a layoutCodes entry with a fresh
 * code, a switch case with that code, and a sKeys entry whose key equals the tag that case
 * compares against. Without the first or second edit, getDataBinder returns null for the layout.
 * Without the third, getLayoutId returns 0. A mismatched tag string throws an
 * IllegalArgumentException instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are dense local codes from 1 to 82, which the
     * switch in getDataBinder reads. SparseIntArray.get returns 0 for a key that was never put, so
     * 0 means the layout is not one of these and no real entry may use it. The capacity argument
     * of 82 sizes the table for the 82 entries put below.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray(82);

    static {
        // Codes follow the alphabetical order of the layout names. The switch cases and the sKeys
        // entries further down use the same order, so a skipped or duplicated entry shows up when
        // the lists are compared. A second put for the same layout id would overwrite the earlier
        // code rather than add another one.
        layoutCodes.put(R.layout.activity_about, 1);
        layoutCodes.put(R.layout.activity_album, 2);
        layoutCodes.put(R.layout.activity_avatar, 3);
        layoutCodes.put(R.layout.activity_baby, 4);
        layoutCodes.put(R.layout.activity_campaign_video, 5);
        layoutCodes.put(R.layout.activity_cartoon, 6);
        layoutCodes.put(R.layout.activity_debug, 7);
        layoutCodes.put(R.layout.activity_information, 8);
        // Example: a lookup of R.layout.activity_main returns 9. That selects case 9 in
        // getDataBinder and, with the tag "layout/activity_main_0", an ActivityMainBindingImpl.
        layoutCodes.put(R.layout.activity_main, 9);
        layoutCodes.put(R.layout.activity_mine, 10);
        layoutCodes.put(R.layout.activity_my_profile, 11);
        layoutCodes.put(R.layout.activity_palm_analysis, 12);
        layoutCodes.put(R.layout.activity_palm_capture, 13);
        layoutCodes.put(R.layout.activity_quizz_list, 14);
        layoutCodes.put(R.layout.activity_test_list, 15);
        layoutCodes.put(R.layout.activity_welcome, 16);
        // Codes 17 to 19 cover the dialog layouts. Every value must be unique: if two layouts
        // shared a code, both would reach the same switch case, and views of one of them would
        // fail its tag check.
        layoutCodes.put(R.layout.dialog_mark, 17);
        layoutCodes.put(R.layout.dialog_palm_alert, 18);
        layoutCodes.put(R.layout.dialog_palm_guide, 19);
        // Codes 20 to 52 cover the fragment layouts. A SparseIntArray keeps its keys sorted and
        // finds them by binary search, so the order of these puts affects readability only, not
        // lookup results.
        layoutCodes.put(R.layout.fragment_avatar_capture, 20);
        layoutCodes.put(R.layout.fragment_avatar_clip, 21);
        layoutCodes.put(R.layout.fragment_baby_analysis, 22);
        layoutCodes.put(R.layout.fragment_baby_capture, 23);
        layoutCodes.put(R.layout.fragment_baby_clip, 24);
        layoutCodes.put(R.layout.fragment_baby_prepare, 25);
        layoutCodes.put(R.layout.fragment_baby_progressing, 26);
        layoutCodes.put(R.layout.fragment_baby_result, 27);
        layoutCodes.put(R.layout.fragment_camera, 28);
        layoutCodes.put(R.layout.fragment_cartoon_analysis, 29);
        layoutCodes.put(R.layout.fragment_common_camera, 30);
        layoutCodes.put(R.layout.fragment_common_clip, 31);
        layoutCodes.put(R.layout.fragment_face_capture, 32);
        layoutCodes.put(R.layout.fragment_game_layout, 33);
        // fragment_game_quiz_view_result (34) and fragment_quiz_view_result (47) are separate
        // layouts with separate codes, tags and binding classes. Similar names still need their
        // own entry in each of the three lists.
        layoutCodes.put(R.layout.fragment_game_quiz_view_result, 34);
        layoutCodes.put(R.layout.fragment_home, 35);
        layoutCodes.put(R.layout.fragment_mine, 36);
        layoutCodes.put(R.layout.fragment_multiple_faces, 37);
        layoutCodes.put(R.layout.fragment_my_heart_rate, 38);
        layoutCodes.put(R.layout.fragment_my_palm, 39);
        layoutCodes.put(R.layout.fragment_my_test, 40);
        layoutCodes.put(R.layout.fragment_palm_analysis, 41);
        layoutCodes.put(R.layout.fragment_palm_analysis_progress, 42);
        layoutCodes.put(R.layout.fragment_palm_result, 43);
        layoutCodes.put(R.layout.fragment_progress, 44);
        layoutCodes.put(R.layout.fragment_quiz_exit_confirm_dialog, 45);
        layoutCodes.put(R.layout.fragment_quiz_result, 46);
        layoutCodes.put(R.layout.fragment_quiz_view_result, 47);
        layoutCodes.put(R.layout.fragment_quizz_list, 48);
        layoutCodes.put(R.layout.fragment_sub_detain_dialog, 49);
        layoutCodes.put(R.layout.fragment_test_list, 50);
        layoutCodes.put(R.layout.fragment_unlock_dialog, 51);
        layoutCodes.put(R.layout.fragment_wallpaper_confirm_dialog, 52);
        // Codes 53 to 65 cover the item layouts. A layout id absent from this table reads back as
        // 0 and makes getDataBinder return null without reading the view's tag.
        layoutCodes.put(R.layout.item_category, 53);
        layoutCodes.put(R.layout.item_home_category, 54);
        layoutCodes.put(R.layout.item_home_recommend, 55);
        layoutCodes.put(R.layout.item_home_title, 56);
        layoutCodes.put(R.layout.item_home_top, 57);
        layoutCodes.put(R.layout.item_media_file_view, 58);
        layoutCodes.put(R.layout.item_media_folder, 59);
        // item_palm_result_save_page takes 60 and item_quiz_result_save_page takes 64. The gap
        // comes only from name order; a code means nothing beyond pairing a layout with one switch
        // case.
        layoutCodes.put(R.layout.item_palm_result_save_page, 60);
        layoutCodes.put(R.layout.item_quiz_result_detail, 61);
        layoutCodes.put(R.layout.item_quiz_result_left_title, 62);
        layoutCodes.put(R.layout.item_quiz_result_recommend, 63);
        layoutCodes.put(R.layout.item_quiz_result_save_page, 64);
        layoutCodes.put(R.layout.item_quiz_result_title, 65);
        // Codes 66 to 82 cover the remaining layouts. A new layout would take code 83 and need a
        // matching case 83. The capacity argument only presizes the table, so an 83rd put still
        // succeeds.
        layoutCodes.put(R.layout.layout_baby_save, 66);
        layoutCodes.put(R.layout.layout_game_result, 67);
        layoutCodes.put(R.layout.layout_game_result_save, 68);
        layoutCodes.put(R.layout.layout_mine_empty, 69);
        layoutCodes.put(R.layout.my_test_title, 70);
        layoutCodes.put(R.layout.palm_analysis_save_view, 71);
        layoutCodes.put(R.layout.provide_info_layout, 72);
        layoutCodes.put(R.layout.quizz_item_page, 73);
        layoutCodes.put(R.layout.refresh_footer_view, 74);
        layoutCodes.put(R.layout.refresh_header_view, 75);
        layoutCodes.put(R.layout.test_item_page, 76);
        layoutCodes.put(R.layout.test_page_list, 77);
        layoutCodes.put(R.layout.test_pic_list, 78);
        // Codes 79 to 81 belong to three layouts whose names differ by one digit. Swapping two of
        // these values would send each view to a case whose tag check fails, so the mistake would
        // only surface at runtime as an IllegalArgumentException.
        layoutCodes.put(R.layout.view_holder_sub_style_1_bottom, 79);
        layoutCodes.put(R.layout.view_holder_sub_style_2_bottom, 80);
        layoutCodes.put(R.layout.view_holder_sub_style_3_bottom, 81);
        layoutCodes.put(R.layout.view_holder_sub_video_banner, 82);
    }

    /**
     * Lists the further mappers that data binding combines with this one: here a single mapper
     * from the androidx base adapters library. A new list is built on every call, so a caller can
     * keep or change the returned list without affecting later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added on the next line.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A fresh instance of the library mapper is created on each call; no field caches it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated root view. The layout id is first turned into a local
     * code, and a code of 0 makes the method return null. For a known code, the view must carry a
     * tag that equals the string for that exact layout, or an exception is thrown. On a match, a
     * new binding object is constructed over the view with the given component. Example:
     * R.layout.fragment_home gives code 35, and a root view tagged "layout/fragment_home_0" yields
     * a new FragmentHomeBindingImpl.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An absent key reads back as 0 from SparseIntArray.get, which is why no layout was given
        // code 0 above.
        int localizedLayoutId = layoutCodes.get(layoutId);
        // Codes are only put as 1 to 82, so this single test separates known layouts from unknown
        // ones without a second lookup.
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts. A view of an unknown layout gets null back
            // even when it has no tag, instead of an exception.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag fails here with a plain RuntimeException,
            // before any case is chosen. It is not reported as a wrong tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with one literal and either returns a new binding or
            // throws an IllegalArgumentException, so no case falls through to the next. Every code
            // from 1 to 82 has a case, so a known code never leaves the switch without one of
            // those two outcomes.
            switch(localizedLayoutId) {
                // Case numbers equal the codes put into layoutCodes; case 1 is the code given to
                // R.layout.activity_about.
                case  1: {
                    // equals is called on the literal, not on the tag, so the test works for a tag
                    // of any type. A tag that is not a String, or a String naming another layout,
                    // simply does not match.
                    if ("layout/activity_about_0".equals(tag)) {
                        // The new binding receives the component and view exactly as passed in.
                        // Each call constructs a fresh object, so two calls with the same view
                        // give two distinct bindings.
                        return new ActivityAboutBindingImpl(component, view);
                    }
                    // The exception message comes from KeyBuilder.buildMessage, which is given the
                    // text naming the expected layout and the tag actually received.
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_about is invalid. Received: ", tag));
                }
                case  2: {
                    if ("layout/activity_album_0".equals(tag)) {
                        return new ActivityAlbumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_album is invalid. Received: ", tag));
                }
                case  3: {
                    if ("layout/activity_avatar_0".equals(tag)) {
                        return new ActivityAvatarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_avatar is invalid. Received: ", tag));
                }
                case  4: {
                    if ("layout/activity_baby_0".equals(tag)) {
                        return new ActivityBabyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_baby is invalid. Received: ", tag));
                }
                case  5: {
                    if ("layout/activity_campaign_video_0".equals(tag)) {
                        return new ActivityCampaignVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_campaign_video is invalid. Received: ", tag));
                }
                case  6: {
                    if ("layout/activity_cartoon_0".equals(tag)) {
                        return new ActivityCartoonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_cartoon is invalid. Received: ", tag));
                }
                case  7: {
                    if ("layout/activity_debug_0".equals(tag)) {
                        return new ActivityDebugBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_debug is invalid. Received: ", tag));
                }
                case  8: {
                    if ("layout/activity_information_0".equals(tag)) {
                        return new ActivityInformationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_information is invalid. Received: ", tag));
                }
                // Trace: code 9 with the tag "layout/activity_main_0" returns an
                // ActivityMainBindingImpl. Code 9 with the tag "layout/activity_mine_0" throws,
                // because that string belongs to code 10.
                case  9: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_main is invalid. Received: ", tag));
                }
                case  10: {
                    if ("layout/activity_mine_0".equals(tag)) {
                        return new ActivityMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_mine is invalid. Received: ", tag));
                }
                case  11: {
                    if ("layout/activity_my_profile_0".equals(tag)) {
                        return new ActivityMyProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_my_profile is invalid. Received: ", tag));
                }
                case  12: {
                    if ("layout/activity_palm_analysis_0".equals(tag)) {
                        return new ActivityPalmAnalysisBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_palm_analysis is invalid. Received: ", tag));
                }
                case  13: {
                    if ("layout/activity_palm_capture_0".equals(tag)) {
                        return new ActivityPalmCaptureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_palm_capture is invalid. Received: ", tag));
                }
                case  14: {
                    if ("layout/activity_quizz_list_0".equals(tag)) {
                        return new ActivityQuizzListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_quizz_list is invalid. Received: ", tag));
                }
                case  15: {
                    if ("layout/activity_test_list_0".equals(tag)) {
                        return new ActivityTestListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_test_list is invalid. Received: ", tag));
                }
                case  16: {
                    if ("layout/activity_welcome_0".equals(tag)) {
                        return new ActivityWelcomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for activity_welcome is invalid. Received: ", tag));
                }
                // Trace for a dialog: R.layout.dialog_mark maps to 17, so a root view tagged
                // "layout/dialog_mark_0" returns a DialogMarkBindingImpl. A view tagged
                // "layout/dialog_palm_alert_0" throws here, even though that tag is valid for case
                // 18.
                case  17: {
                    if ("layout/dialog_mark_0".equals(tag)) {
                        return new DialogMarkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for dialog_mark is invalid. Received: ", tag));
                }
                case  18: {
                    if ("layout/dialog_palm_alert_0".equals(tag)) {
                        return new DialogPalmAlertBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for dialog_palm_alert is invalid. Received: ", tag));
                }
                case  19: {
                    if ("layout/dialog_palm_guide_0".equals(tag)) {
                        return new DialogPalmGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for dialog_palm_guide is invalid. Received: ", tag));
                }
                // Cases 20 through 52 handle the fragment layouts, in the same order as their puts
                // into layoutCodes.
                case  20: {
                    if ("layout/fragment_avatar_capture_0".equals(tag)) {
                        return new FragmentAvatarCaptureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_avatar_capture is invalid. Received: ", tag));
                }
                case  21: {
                    if ("layout/fragment_avatar_clip_0".equals(tag)) {
                        return new FragmentAvatarClipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_avatar_clip is invalid. Received: ", tag));
                }
                case  22: {
                    if ("layout/fragment_baby_analysis_0".equals(tag)) {
                        return new FragmentBabyAnalysisBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_baby_analysis is invalid. Received: ", tag));
                }
                case  23: {
                    if ("layout/fragment_baby_capture_0".equals(tag)) {
                        return new FragmentBabyCaptureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_baby_capture is invalid. Received: ", tag));
                }
                case  24: {
                    if ("layout/fragment_baby_clip_0".equals(tag)) {
                        return new FragmentBabyClipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_baby_clip is invalid. Received: ", tag));
                }
                case  25: {
                    if ("layout/fragment_baby_prepare_0".equals(tag)) {
                        return new FragmentBabyPrepareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_baby_prepare is invalid. Received: ", tag));
                }
                case  26: {
                    if ("layout/fragment_baby_progressing_0".equals(tag)) {
                        return new FragmentBabyProgressingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_baby_progressing is invalid. Received: ", tag));
                }
                case  27: {
                    if ("layout/fragment_baby_result_0".equals(tag)) {
                        return new FragmentBabyResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_baby_result is invalid. Received: ", tag));
                }
                // fragment_camera (28) and fragment_common_camera (30) have distinct tags, so a
                // view inflated from one layout cannot be bound as the other.
                case  28: {
                    if ("layout/fragment_camera_0".equals(tag)) {
                        return new FragmentCameraBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_camera is invalid. Received: ", tag));
                }
                case  29: {
                    if ("layout/fragment_cartoon_analysis_0".equals(tag)) {
                        return new FragmentCartoonAnalysisBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_cartoon_analysis is invalid. Received: ", tag));
                }
                case  30: {
                    if ("layout/fragment_common_camera_0".equals(tag)) {
                        return new FragmentCommonCameraBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_common_camera is invalid. Received: ", tag));
                }
                case  31: {
                    if ("layout/fragment_common_clip_0".equals(tag)) {
                        return new FragmentCommonClipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_common_clip is invalid. Received: ", tag));
                }
                case  32: {
                    if ("layout/fragment_face_capture_0".equals(tag)) {
                        return new FragmentFaceCaptureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_face_capture is invalid. Received: ", tag));
                }
                case  33: {
                    if ("layout/fragment_game_layout_0".equals(tag)) {
                        return new FragmentGameLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_game_layout is invalid. Received: ", tag));
                }
                case  34: {
                    if ("layout/fragment_game_quiz_view_result_0".equals(tag)) {
                        return new FragmentGameQuizViewResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_game_quiz_view_result is invalid. Received: ", tag));
                }
                // Worked trace: getDataBinder(component, view, R.layout.fragment_home) reads code
                // 35, passes the tag null check, matches "layout/fragment_home_0" and returns a
                // FragmentHomeBindingImpl. With the tag "layout/fragment_mine_0" it throws
                // instead, because only case 36 accepts that string.
                case  35: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_home is invalid. Received: ", tag));
                }
                case  36: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_mine is invalid. Received: ", tag));
                }
                case  37: {
                    if ("layout/fragment_multiple_faces_0".equals(tag)) {
                        return new FragmentMultipleFacesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_multiple_faces is invalid. Received: ", tag));
                }
                case  38: {
                    if ("layout/fragment_my_heart_rate_0".equals(tag)) {
                        return new FragmentMyHeartRateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_my_heart_rate is invalid. Received: ", tag));
                }
                case  39: {
                    if ("layout/fragment_my_palm_0".equals(tag)) {
                        return new FragmentMyPalmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_my_palm is invalid. Received: ", tag));
                }
                case  40: {
                    if ("layout/fragment_my_test_0".equals(tag)) {
                        return new FragmentMyTestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_my_test is invalid. Received: ", tag));
                }
                case  41: {
                    if ("layout/fragment_palm_analysis_0".equals(tag)) {
                        return new FragmentPalmAnalysisBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_palm_analysis is invalid. Received: ", tag));
                }
                // The tag for case 42 starts the same way as case 41's tag. equals compares the
                // whole string, so "layout/fragment_palm_analysis_0" never satisfies this case,
                // and the longer progress tag never satisfies case 41.
                case  42: {
                    if ("layout/fragment_palm_analysis_progress_0".equals(tag)) {
                        return new FragmentPalmAnalysisProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_palm_analysis_progress is invalid. Received: ", tag));
                }
                case  43: {
                    if ("layout/fragment_palm_result_0".equals(tag)) {
                        return new FragmentPalmResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_palm_result is invalid. Received: ", tag));
                }
                case  44: {
                    if ("layout/fragment_progress_0".equals(tag)) {
                        return new FragmentProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_progress is invalid. Received: ", tag));
                }
                case  45: {
                    if ("layout/fragment_quiz_exit_confirm_dialog_0".equals(tag)) {
                        return new FragmentQuizExitConfirmDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_quiz_exit_confirm_dialog is invalid. Received: ", tag));
                }
                case  46: {
                    if ("layout/fragment_quiz_result_0".equals(tag)) {
                        return new FragmentQuizResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_quiz_result is invalid. Received: ", tag));
                }
                case  47: {
                    if ("layout/fragment_quiz_view_result_0".equals(tag)) {
                        return new FragmentQuizViewResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_quiz_view_result is invalid. Received: ", tag));
                }
                // Tag literals must match the layout names character for character. This case
                // expects "quizz" with two z's, while cases 45 to 47 use "quiz". A one-letter slip
                // would turn every view of the layout into an IllegalArgumentException.
                case  48: {
                    if ("layout/fragment_quizz_list_0".equals(tag)) {
                        return new FragmentQuizzListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_quizz_list is invalid. Received: ", tag));
                }
                case  49: {
                    if ("layout/fragment_sub_detain_dialog_0".equals(tag)) {
                        return new FragmentSubDetainDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_sub_detain_dialog is invalid. Received: ", tag));
                }
                case  50: {
                    if ("layout/fragment_test_list_0".equals(tag)) {
                        return new FragmentTestListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_test_list is invalid. Received: ", tag));
                }
                case  51: {
                    if ("layout/fragment_unlock_dialog_0".equals(tag)) {
                        return new FragmentUnlockDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_unlock_dialog is invalid. Received: ", tag));
                }
                case  52: {
                    if ("layout/fragment_wallpaper_confirm_dialog_0".equals(tag)) {
                        return new FragmentWallpaperConfirmDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for fragment_wallpaper_confirm_dialog is invalid. Received: ", tag));
                }
                // Cases 53 to 65 handle the item layouts. Their binding classes are constructed
                // the same way, from the component and the root view passed in.
                case  53: {
                    if ("layout/item_category_0".equals(tag)) {
                        return new ItemCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_category is invalid. Received: ", tag));
                }
                case  54: {
                    if ("layout/item_home_category_0".equals(tag)) {
                        return new ItemHomeCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_home_category is invalid. Received: ", tag));
                }
                case  55: {
                    if ("layout/item_home_recommend_0".equals(tag)) {
                        return new ItemHomeRecommendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_home_recommend is invalid. Received: ", tag));
                }
                case  56: {
                    if ("layout/item_home_title_0".equals(tag)) {
                        return new ItemHomeTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_home_title is invalid. Received: ", tag));
                }
                case  57: {
                    if ("layout/item_home_top_0".equals(tag)) {
                        return new ItemHomeTopBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_home_top is invalid. Received: ", tag));
                }
                case  58: {
                    if ("layout/item_media_file_view_0".equals(tag)) {
                        return new ItemMediaFileViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_media_file_view is invalid. Received: ", tag));
                }
                case  59: {
                    if ("layout/item_media_folder_0".equals(tag)) {
                        return new ItemMediaFolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_media_folder is invalid. Received: ", tag));
                }
                case  60: {
                    if ("layout/item_palm_result_save_page_0".equals(tag)) {
                        return new ItemPalmResultSavePageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_palm_result_save_page is invalid. Received: ", tag));
                }
                case  61: {
                    if ("layout/item_quiz_result_detail_0".equals(tag)) {
                        return new ItemQuizResultDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_quiz_result_detail is invalid. Received: ", tag));
                }
                case  62: {
                    if ("layout/item_quiz_result_left_title_0".equals(tag)) {
                        return new ItemQuizResultLeftTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_quiz_result_left_title is invalid. Received: ", tag));
                }
                case  63: {
                    if ("layout/item_quiz_result_recommend_0".equals(tag)) {
                        return new ItemQuizResultRecommendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_quiz_result_recommend is invalid. Received: ", tag));
                }
                case  64: {
                    if ("layout/item_quiz_result_save_page_0".equals(tag)) {
                        return new ItemQuizResultSavePageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_quiz_result_save_page is invalid. Received: ", tag));
                }
                case  65: {
                    if ("layout/item_quiz_result_title_0".equals(tag)) {
                        return new ItemQuizResultTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for item_quiz_result_title is invalid. Received: ", tag));
                }
                case  66: {
                    if ("layout/layout_baby_save_0".equals(tag)) {
                        return new LayoutBabySaveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for layout_baby_save is invalid. Received: ", tag));
                }
                case  67: {
                    if ("layout/layout_game_result_0".equals(tag)) {
                        return new LayoutGameResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for layout_game_result is invalid. Received: ", tag));
                }
                case  68: {
                    if ("layout/layout_game_result_save_0".equals(tag)) {
                        return new LayoutGameResultSaveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for layout_game_result_save is invalid. Received: ", tag));
                }
                case  69: {
                    if ("layout/layout_mine_empty_0".equals(tag)) {
                        return new LayoutMineEmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for layout_mine_empty is invalid. Received: ", tag));
                }
                // Layout names without a shared prefix, such as my_test_title, follow the same
                // pattern. The tag is "layout/" plus the name plus "_0", and the class name is the
                // layout name in camel case followed by BindingImpl.
                case  70: {
                    if ("layout/my_test_title_0".equals(tag)) {
                        return new MyTestTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for my_test_title is invalid. Received: ", tag));
                }
                case  71: {
                    if ("layout/palm_analysis_save_view_0".equals(tag)) {
                        return new PalmAnalysisSaveViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for palm_analysis_save_view is invalid. Received: ", tag));
                }
                case  72: {
                    if ("layout/provide_info_layout_0".equals(tag)) {
                        return new ProvideInfoLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for provide_info_layout is invalid. Received: ", tag));
                }
                case  73: {
                    if ("layout/quizz_item_page_0".equals(tag)) {
                        return new QuizzItemPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for quizz_item_page is invalid. Received: ", tag));
                }
                // The refresh footer (74) and header (75) layouts come in name order, and each
                // case accepts only its own tag.
                case  74: {
                    if ("layout/refresh_footer_view_0".equals(tag)) {
                        return new RefreshFooterViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for refresh_footer_view is invalid. Received: ", tag));
                }
                case  75: {
                    if ("layout/refresh_header_view_0".equals(tag)) {
                        return new RefreshHeaderViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for refresh_header_view is invalid. Received: ", tag));
                }
                case  76: {
                    if ("layout/test_item_page_0".equals(tag)) {
                        return new TestItemPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for test_item_page is invalid. Received: ", tag));
                }
                case  77: {
                    if ("layout/test_page_list_0".equals(tag)) {
                        return new TestPageListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for test_page_list is invalid. Received: ", tag));
                }
                case  78: {
                    if ("layout/test_pic_list_0".equals(tag)) {
                        return new TestPicListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for test_pic_list is invalid. Received: ", tag));
                }
                // Names with digits keep them in both the tag and the class name.
                // view_holder_sub_style_1_bottom becomes ViewHolderSubStyle1BottomBindingImpl, and
                // its tag ends with the same "_0" as every other tag.
                case  79: {
                    if ("layout/view_holder_sub_style_1_bottom_0".equals(tag)) {
                        return new ViewHolderSubStyle1BottomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for view_holder_sub_style_1_bottom is invalid. Received: ", tag));
                }
                case  80: {
                    if ("layout/view_holder_sub_style_2_bottom_0".equals(tag)) {
                        return new ViewHolderSubStyle2BottomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for view_holder_sub_style_2_bottom is invalid. Received: ", tag));
                }
                case  81: {
                    if ("layout/view_holder_sub_style_3_bottom_0".equals(tag)) {
                        return new ViewHolderSubStyle3BottomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for view_holder_sub_style_3_bottom is invalid. Received: ", tag));
                }
                // Case 82 holds the highest code. A layout added after this one needs code 83 in
                // layoutCodes and a case 83 here, with the same tag string that goes into
                // InnerLayoutIdLookup.
                case  82: {
                    if ("layout/view_holder_sub_video_banner_0".equals(tag)) {
                        return new ViewHolderSubVideoBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(KeyBuilder.buildMessage("The tag for view_holder_sub_video_banner is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when the layout id had no code, since every case in the switch either
        // returns or throws. Null tells the caller this mapper builds no binding for that layout.
        return null;
    }

    /**
     * Variant for a layout whose content is several root views. A null or empty array returns null
     * at once. For a known layout id, the first view must carry a tag or a RuntimeException is
     * thrown. On every other path the result is null, because no binding is constructed here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The empty check comes first, so views[0] below cannot throw an
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as in the single-view overload: 0 for a layout id not in layoutCodes, which
        // skips the tag check.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; tags on later views in the array are not
            // inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root view's tag to its R.layout id. Returns 0 when the tag is null or
     * is not one of the 82 keys in InnerLayoutIdLookup. Example: "layout/fragment_home_0" gives
     * R.layout.fragment_home, which layoutCodes maps to 35, while "layout/fragment_home_1" gives
     * 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Null returns 0 before the map is touched. The result matches a missed lookup, because no
        // null key is ever stored.
        if (tag == null) {
            return 0;
        }
        // The boxed Integer is held in a local, so a miss becomes 0. Unboxing the null directly
        // would throw a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a variable id into its name through InnerBrLookup. Ids 0 to 4 give "_all", "quizInfo",
     * "bundle", "clickListener" and "categoryInfo". Any other id gives null, because
     * SparseArray.get returns null for a missing key and the result is passed back unchanged.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Static holder for the id-to-name table. As a nested class, it is initialized the first time
     * InnerBrLookup is used, not when the outer class loads.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 6 presizes the table for the five entries put below, ids 0 to 4.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            // Id 0 names "_all" and ids 1 to 4 name the individual variables; each id maps to
            // exactly one string.
            sKeys.put(0, "_all");
            sKeys.put(1, "quizInfo");
            sKeys.put(2, "bundle");
            sKeys.put(3, "clickListener");
            sKeys.put(4, "categoryInfo");
        }
    }

    /**
     * Holds the tag-to-layout table read by getLayoutId. Like InnerBrLookup, it is a nested class,
     * so the HashMap is built on first use rather than when the mapper class loads.
     */
    public static class InnerLayoutIdLookup {
        /**
         * HashMap rounds an initial capacity of 82 up to a table of 128 buckets, with a resize
         * threshold of 96 at the default load factor of 0.75. The 82 entries below stay under 96,
         * so filling the map does not resize it.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(82);

        static {
            // Each key is the exact tag that the matching case in getDataBinder accepts, and each
            // value is the R.layout id put into layoutCodes. So getLayoutId followed by a
            // layoutCodes lookup lands on the case that would accept that tag. A second put with
            // the same key would replace the earlier value.
            sKeys.put("layout/activity_about_0", R.layout.activity_about);
            sKeys.put("layout/activity_album_0", R.layout.activity_album);
            sKeys.put("layout/activity_avatar_0", R.layout.activity_avatar);
            sKeys.put("layout/activity_baby_0", R.layout.activity_baby);
            sKeys.put("layout/activity_campaign_video_0", R.layout.activity_campaign_video);
            sKeys.put("layout/activity_cartoon_0", R.layout.activity_cartoon);
            sKeys.put("layout/activity_debug_0", R.layout.activity_debug);
            sKeys.put("layout/activity_information_0", R.layout.activity_information);
            // getLayoutId("layout/activity_main_0") returns this R.layout.activity_main value, the
            // same id that leads getDataBinder to case 9.
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
            sKeys.put("layout/activity_my_profile_0", R.layout.activity_my_profile);
            sKeys.put("layout/activity_palm_analysis_0", R.layout.activity_palm_analysis);
            sKeys.put("layout/activity_palm_capture_0", R.layout.activity_palm_capture);
            sKeys.put("layout/activity_quizz_list_0", R.layout.activity_quizz_list);
            sKeys.put("layout/activity_test_list_0", R.layout.activity_test_list);
            sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
            sKeys.put("layout/dialog_mark_0", R.layout.dialog_mark);
            sKeys.put("layout/dialog_palm_alert_0", R.layout.dialog_palm_alert);
            sKeys.put("layout/dialog_palm_guide_0", R.layout.dialog_palm_guide);
            sKeys.put("layout/fragment_avatar_capture_0", R.layout.fragment_avatar_capture);
            sKeys.put("layout/fragment_avatar_clip_0", R.layout.fragment_avatar_clip);
            sKeys.put("layout/fragment_baby_analysis_0", R.layout.fragment_baby_analysis);
            sKeys.put("layout/fragment_baby_capture_0", R.layout.fragment_baby_capture);
            sKeys.put("layout/fragment_baby_clip_0", R.layout.fragment_baby_clip);
            sKeys.put("layout/fragment_baby_prepare_0", R.layout.fragment_baby_prepare);
            sKeys.put("layout/fragment_baby_progressing_0", R.layout.fragment_baby_progressing);
            sKeys.put("layout/fragment_baby_result_0", R.layout.fragment_baby_result);
            sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
            sKeys.put("layout/fragment_cartoon_analysis_0", R.layout.fragment_cartoon_analysis);
            sKeys.put("layout/fragment_common_camera_0", R.layout.fragment_common_camera);
            sKeys.put("layout/fragment_common_clip_0", R.layout.fragment_common_clip);
            sKeys.put("layout/fragment_face_capture_0", R.layout.fragment_face_capture);
            sKeys.put("layout/fragment_game_layout_0", R.layout.fragment_game_layout);
            sKeys.put("layout/fragment_game_quiz_view_result_0", R.layout.fragment_game_quiz_view_result);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
            sKeys.put("layout/fragment_multiple_faces_0", R.layout.fragment_multiple_faces);
            sKeys.put("layout/fragment_my_heart_rate_0", R.layout.fragment_my_heart_rate);
            // Every key carries the shared "layout/" prefix and the "_0" ending, so a lookup with
            // a bare name such as "fragment_my_palm" misses and returns 0.
            sKeys.put("layout/fragment_my_palm_0", R.layout.fragment_my_palm);
            sKeys.put("layout/fragment_my_test_0", R.layout.fragment_my_test);
            sKeys.put("layout/fragment_palm_analysis_0", R.layout.fragment_palm_analysis);
            sKeys.put("layout/fragment_palm_analysis_progress_0", R.layout.fragment_palm_analysis_progress);
            sKeys.put("layout/fragment_palm_result_0", R.layout.fragment_palm_result);
            sKeys.put("layout/fragment_progress_0", R.layout.fragment_progress);
            sKeys.put("layout/fragment_quiz_exit_confirm_dialog_0", R.layout.fragment_quiz_exit_confirm_dialog);
            sKeys.put("layout/fragment_quiz_result_0", R.layout.fragment_quiz_result);
            sKeys.put("layout/fragment_quiz_view_result_0", R.layout.fragment_quiz_view_result);
            // This key keeps the double z, matching case 48 exactly. HashMap compares String keys
            // with equals, so any difference in spelling gives a miss and a result of 0.
            sKeys.put("layout/fragment_quizz_list_0", R.layout.fragment_quizz_list);
            sKeys.put("layout/fragment_sub_detain_dialog_0", R.layout.fragment_sub_detain_dialog);
            sKeys.put("layout/fragment_test_list_0", R.layout.fragment_test_list);
            sKeys.put("layout/fragment_unlock_dialog_0", R.layout.fragment_unlock_dialog);
            sKeys.put("layout/fragment_wallpaper_confirm_dialog_0", R.layout.fragment_wallpaper_confirm_dialog);
            // The keys for item layouts follow, in the same order as codes 53 onward in
            // layoutCodes.
            sKeys.put("layout/item_category_0", R.layout.item_category);
            sKeys.put("layout/item_home_category_0", R.layout.item_home_category);
            sKeys.put("layout/item_home_recommend_0", R.layout.item_home_recommend);
            sKeys.put("layout/item_home_title_0", R.layout.item_home_title);
            sKeys.put("layout/item_home_top_0", R.layout.item_home_top);
            sKeys.put("layout/item_media_file_view_0", R.layout.item_media_file_view);
            sKeys.put("layout/item_media_folder_0", R.layout.item_media_folder);
            sKeys.put("layout/item_palm_result_save_page_0", R.layout.item_palm_result_save_page);
            sKeys.put("layout/item_quiz_result_detail_0", R.layout.item_quiz_result_detail);
            sKeys.put("layout/item_quiz_result_left_title_0", R.layout.item_quiz_result_left_title);
            sKeys.put("layout/item_quiz_result_recommend_0", R.layout.item_quiz_result_recommend);
            sKeys.put("layout/item_quiz_result_save_page_0", R.layout.item_quiz_result_save_page);
            sKeys.put("layout/item_quiz_result_title_0", R.layout.item_quiz_result_title);
            sKeys.put("layout/layout_baby_save_0", R.layout.layout_baby_save);
            sKeys.put("layout/layout_game_result_0", R.layout.layout_game_result);
            sKeys.put("layout/layout_game_result_save_0", R.layout.layout_game_result_save);
            sKeys.put("layout/layout_mine_empty_0", R.layout.layout_mine_empty);
            sKeys.put("layout/my_test_title_0", R.layout.my_test_title);
            sKeys.put("layout/palm_analysis_save_view_0", R.layout.palm_analysis_save_view);
            sKeys.put("layout/provide_info_layout_0", R.layout.provide_info_layout);
            sKeys.put("layout/quizz_item_page_0", R.layout.quizz_item_page);
            sKeys.put("layout/refresh_footer_view_0", R.layout.refresh_footer_view);
            sKeys.put("layout/refresh_header_view_0", R.layout.refresh_header_view);
            sKeys.put("layout/test_item_page_0", R.layout.test_item_page);
            sKeys.put("layout/test_page_list_0", R.layout.test_page_list);
            sKeys.put("layout/test_pic_list_0", R.layout.test_pic_list);
            // Keys with digits, such as style_1, are matched character for character like any
            // other key; style_1, style_2 and style_3 are three distinct entries.
            sKeys.put("layout/view_holder_sub_style_1_bottom_0", R.layout.view_holder_sub_style_1_bottom);
            sKeys.put("layout/view_holder_sub_style_2_bottom_0", R.layout.view_holder_sub_style_2_bottom);
            sKeys.put("layout/view_holder_sub_style_3_bottom_0", R.layout.view_holder_sub_style_3_bottom);
            // Last of the 82 entries; it pairs with code 82 and the final switch case. A new
            // layout needs its own key here, or getLayoutId returns 0 for its tag.
            sKeys.put("layout/view_holder_sub_video_banner_0", R.layout.view_holder_sub_video_banner);
        }
    }
}
