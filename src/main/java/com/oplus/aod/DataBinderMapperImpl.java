/*
 * Resolves a layout resource id and the tag on an inflated root view into the matching
 * ViewDataBinding for the androidx data-binding library. A static SparseIntArray turns each of 52
 * layout resource ids into an index from 1 to 52. getDataBinder splits that index into ranges of
 * fifty and passes it to createGroupOneBinding (1 to 50) or createGroupTwoBinding (51 and 52),
 * which check the view's tag string and construct the binding class for that layout. Two nested
 * tables serve the reverse directions: InnerLayoutIdLookup maps a tag string back to its layout id
 * for getLayoutId, and InnerBrLookup maps a binding-variable id to its name for
 * convertBrIdToString. All tables are filled once in static initializers and are only read
 * afterwards, and an unknown layout id or tag yields null or 0 rather than an exception.
 */
package com.oplus.aod;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import aod.res.LayoutIds;

import aod.binding.SimpleTextBinding;
import aod.binding.RecyclerBindingImpl;
import aod.binding.RecyclerListBindingImpl;
import aod.binding.CardSwitchBindingImpl;
import aod.binding.CardSettingsBindingImpl;
import aod.binding.EditTextBindingImpl;
import aod.binding.HomeAlbumBindingImpl;
import aod.binding.SeekBarTextBindingImpl;
import aod.binding.SeekBarTextBindingImplAlt;
import aod.binding.SwitchCardBindingImpl;
import aod.binding.SwitchLayoutBindingImpl;
import aod.binding.RoundImagesBindingImpl;
import aod.binding.AodCardListBindingImpl;
import aod.binding.AodTitleBindingImpl;
import aod.binding.SignatureTextBindingImpl;
import aod.binding.HomeAlbumStyleBindingImpl;
import aod.binding.SeekBarTextBindingImpl2;
import aod.binding.SeekBarTextAltBindingImpl;
import aod.binding.AlbumRecycleBindingImpl;
import aod.binding.FrameLinearBindingImpl;
import aod.binding.HomeAlbumItemBindingImpl;
import aod.binding.FrameLinearBinding;
import aod.binding.CardSwitchItemBindingImpl;
import aod.binding.RecyclerListBindingImpl2;
import aod.binding.CardDetailBindingImpl;
import aod.binding.SingleTextBindingImpl;
import aod.binding.AlbumTitleBindingImpl;
import aod.binding.AnimButtonBindingImpl;
import aod.binding.ToolbarContainerBindingImpl;
import aod.binding.ToolbarBindingImpl;
import aod.binding.AodStyleListBindingImpl;
import aod.binding.HomeItemBindingImpl;
import aod.binding.EditPageBindingImpl;
import aod.binding.AlbumItemBindingImpl;
import aod.binding.FooterBindingImpl;
import aod.binding.SettingsItemBindingImpl;
import aod.binding.CardSelectItemBinding;
import aod.binding.ToolbarFrameBinding;
import aod.binding.HomeAlbumItemBindingImpl2;
import aod.binding.AodSettingsToolbarBinding;
import aod.binding.ButtonPanelBindingImpl;
import aod.binding.PreviewPanelBindingImpl;
import aod.binding.AodPreviewBindingImpl;
import aod.binding.GestureLayoutBinding;
import aod.binding.PreviewLayoutBinding;
import aod.binding.CardListItemBindingImpl2;
import aod.binding.CardListDetailBindingImpl;
import aod.binding.AodAddSubBindingImpl;
import aod.binding.SeekBarPanelBindingImpl;
import aod.binding.SignatureLocationBindingImpl;
import aod.binding.AodExternalItemFreeStyleBinding;
import aod.binding.LayoutAodDetailAdditionalBinding;
import aod.binding.AodExternalScreenItemStyleBinding;
import aod.binding.HomeItemBinding2;

/**
 * Extends the library's DataBinderMapper so the data-binding runtime can ask it, layout by layout,
 * for bindings. Its only state is static, so every instance behaves the same and the five
 * overrides below can be called in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the 1-based indexes used by the binding factories below
    private static final SparseIntArray layoutIndexes = new SparseIntArray(52);

    /**
     * The layoutId parameter here is the index from layoutIndexes, not a resource id. Each case
     * compares the root view's tag with the tag string expected for that layout, then either
     * returns a new binding over the given view and component or throws IllegalArgumentException
     * naming the layout. The comparison is written as constant.equals(tag), so a tag that is not a
     * String simply fails to match instead of causing a ClassCastException.
     */
    private ViewDataBinding createGroupOneBinding(DataBindingComponent dataBindingComponent, View view, int layoutId, Object tag) {
        // Case labels are the indexes assigned in the static block, so case 1 belongs to
        // LayoutIds.activity_aod_edit, case 2 to activity_aod_external_settings, and so on in
        // declaration order; a case and its layout must carry the same number in both places.
        switch (layoutId) {
            case 1:
                // The expected tag has the form folder/layoutname_0, the same string that
                // InnerLayoutIdLookup maps back to this layout's resource id. A root view from any
                // other layout that reaches this index is rejected below.
                if ("layout/activity_aod_edit_0".equals(tag)) {
                    return new ToolbarContainerBindingImpl(dataBindingComponent, view);
                } else {
                    // The message includes the received tag. For example, a root view tagged
                    // layout/aod_activity_home_0 arriving with index 1 gives "The tag for
                    // activity_aod_edit is invalid. Received: layout/aod_activity_home_0".
                    throw new IllegalArgumentException("The tag for activity_aod_edit is invalid. Received: " + tag);
                }
            case 2:
                if ("layout/activity_aod_external_settings_0".equals(tag)) {
                    return new aod.binding.CardListItemBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_aod_external_settings is invalid. Received: " + tag);
                }
            case 3:
                if ("layout/activity_aod_settings_0".equals(tag)) {
                    return new SettingsItemBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_aod_settings is invalid. Received: " + tag);
                }
            case 4:
                if ("layout/activity_aod_settings_display_0".equals(tag)) {
                    return new ToolbarFrameBinding(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_aod_settings_display is invalid. Received: " + tag);
                }
            case 5:
                if ("layout/activity_aod_support_app_0".equals(tag)) {
                    return new aod.binding.AodSettingsToolbarBinding(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_aod_support_app is invalid. Received: " + tag);
                }
            case 6:
                if ("layout/activity_ramless_home_0".equals(tag)) {
                    return new PreviewPanelBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for activity_ramless_home is invalid. Received: " + tag);
                }
            case 7:
                if ("layout/aod_activity_home_0".equals(tag)) {
                    return new GestureLayoutBinding(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_activity_home is invalid. Received: " + tag);
                }
            case 8:
                if ("layout/aod_confidential_tips_home_0".equals(tag)) {
                    return new CardListItemBindingImpl2(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_confidential_tips_home is invalid. Received: " + tag);
                }
            case 9:
                if ("layout/aod_edit_text_linespace_view_0".equals(tag)) {
                    return new aod.binding.AodAddSubBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_edit_text_linespace_view is invalid. Received: " + tag);
                }
            case 10:
                if ("layout/aod_edit_text_seekbar_thickness_view_0".equals(tag)) {
                    return new SeekBarPanelBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_edit_text_seekbar_thickness_view is invalid. Received: " + tag);
                }
            case 11:
                if ("layout/aod_external_item_free_style_0".equals(tag)) {
                    return new aod.binding.AodExternalItemFreeStyleBinding(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_external_item_free_style is invalid. Received: " + tag);
                }
            case 12:
                if ("layout/aod_external_screen_item_style_0".equals(tag)) {
                    return new aod.binding.AodExternalScreenItemStyleBinding(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_external_screen_item_style is invalid. Received: " + tag);
                }
            case 13:
                if ("layout/aod_handpaint_selection_fragment_0".equals(tag)) {
                    return new RecyclerListBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_handpaint_selection_fragment is invalid. Received: " + tag);
                }
            case 14:
                if ("layout/aod_home_external_screen_settings_0".equals(tag)) {
                    return new CardSettingsBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_home_external_screen_settings is invalid. Received: " + tag);
                }
            case 15:
                if ("layout/aod_home_external_screen_style_0".equals(tag)) {
                    return new HomeAlbumBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_home_external_screen_style is invalid. Received: " + tag);
                }
            case 16:
                if ("layout/aod_home_full_screen_aod_0".equals(tag)) {
                    return new SwitchCardBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_home_full_screen_aod is invalid. Received: " + tag);
                }
            case 17:
                if ("layout/aod_home_full_screen_item_0".equals(tag)) {
                    return new RoundImagesBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_home_full_screen_item is invalid. Received: " + tag);
                }
            case 18:
                if ("layout/aod_home_item_preview_0".equals(tag)) {
                    return new AodTitleBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_home_item_preview is invalid. Received: " + tag);
                }
            case 19:
                if ("layout/aod_home_item_store_0".equals(tag)) {
                    return new HomeAlbumStyleBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_home_item_store is invalid. Received: " + tag);
                }
            case 20:
                if ("layout/aod_home_item_style_0".equals(tag)) {
                    return new AlbumRecycleBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_home_item_style is invalid. Received: " + tag);
                }
            case 21:
                if ("layout/aod_home_item_style_title_0".equals(tag)) {
                    return new HomeAlbumItemBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_home_item_style_title is invalid. Received: " + tag);
                }
            case 22:
                if ("layout/aod_home_item_switch_0".equals(tag)) {
                    return new CardSwitchItemBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_home_item_switch is invalid. Received: " + tag);
                }
            case 23:
                if ("layout/aod_home_model_item_style_0".equals(tag)) {
                    return new CardDetailBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_home_model_item_style is invalid. Received: " + tag);
                }
            case 24:
                if ("layout/aod_home_model_style_title_0".equals(tag)) {
                    return new AlbumTitleBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_home_model_style_title is invalid. Received: " + tag);
                }
            case 25:
                if ("layout/aod_include_layout_toolbar_0".equals(tag)) {
                    return new ToolbarBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_include_layout_toolbar is invalid. Received: " + tag);
                }
            case 26:
                if ("layout/aod_internal_item_0".equals(tag)) {
                    return new HomeItemBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_internal_item is invalid. Received: " + tag);
                }
            case 27:
                if ("layout/aod_item_style_creation_0".equals(tag)) {
                    return new AlbumItemBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_item_style_creation is invalid. Received: " + tag);
                }
            case 28:
                if ("layout/aod_item_style_normal_0".equals(tag)) {
                    return new HomeItemBinding2(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_item_style_normal is invalid. Received: " + tag);
                }
            case 29:
                if ("layout/aod_item_style_system_0".equals(tag)) {
                    return new HomeAlbumItemBindingImpl2(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_item_style_system is invalid. Received: " + tag);
                }
            case 30:
                if ("layout/aod_item_support_app_base_0".equals(tag)) {
                    return new ButtonPanelBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_item_support_app_base is invalid. Received: " + tag);
                }
            case 31:
                if ("layout/aod_layout_detail_fragment_0".equals(tag)) {
                    return new AodPreviewBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_layout_detail_fragment is invalid. Received: " + tag);
                }
            case 32:
                if ("layout/aod_portrait_edit_fragment_0".equals(tag)) {
                    return new PreviewLayoutBinding(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_portrait_edit_fragment is invalid. Received: " + tag);
                }
            case 33:
                if ("layout/aod_ramless_home_item_switch_0".equals(tag)) {
                    return new CardListDetailBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for aod_ramless_home_item_switch is invalid. Received: " + tag);
                }
            case 34:
                if ("layout/layout_aod_detai_image_text_alignment_0".equals(tag)) {
                    return new SignatureLocationBindingImpl(dataBindingComponent, view);
                } else {
                    // The tag string here, the LayoutIds field in the static block and the key in
                    // InnerLayoutIdLookup all use the spelling detai. Changing one of the three
                    // without the others would stop the tag from matching this case.
                    throw new IllegalArgumentException("The tag for layout_aod_detai_image_text_alignment is invalid. Received: " + tag);
                }
            case 35:
                if ("layout/layout_aod_detail_additional_0".equals(tag)) {
                    return new LayoutAodDetailAdditionalBinding(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_detail_additional is invalid. Received: " + tag);
                }
            case 36:
                if ("layout/layout_aod_detail_bottom_info_0".equals(tag)) {
                    return new SimpleTextBinding(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_detail_bottom_info is invalid. Received: " + tag);
                }
            case 37:
                if ("layout/layout_aod_detail_color_0".equals(tag)) {
                    return new RecyclerBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_detail_color is invalid. Received: " + tag);
                }
            case 38:
                if ("layout/layout_aod_detail_download_0".equals(tag)) {
                    return new CardSwitchBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_detail_download is invalid. Received: " + tag);
                }
            case 39:
                if ("layout/layout_aod_detail_edit_0".equals(tag)) {
                    return new EditTextBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_detail_edit is invalid. Received: " + tag);
                }
            // This layout exists in two resource folders: the default one and layout-sw480dp,
            // which Android selects on devices whose smallest width is at least 480dp. Both share
            // one resource id and one index, so only the tag tells them apart, and each variant
            // gets its own binding class.
            case 40:
                if ("layout/layout_aod_detail_image_0".equals(tag)) {
                    return new SeekBarTextBindingImpl(dataBindingComponent, view);
                } else if ("layout-sw480dp/layout_aod_detail_image_0".equals(tag)) {
                    return new SeekBarTextBindingImplAlt(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_detail_image is invalid. Received: " + tag);
                }
            case 41:
                if ("layout/layout_aod_detail_portrait_wallpaper_0".equals(tag)) {
                    return new SwitchLayoutBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_detail_portrait_wallpaper is invalid. Received: " + tag);
                }
            case 42:
                if ("layout/layout_aod_detail_scene_0".equals(tag)) {
                    return new AodCardListBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_detail_scene is invalid. Received: " + tag);
                }
            // This case uses the same two-variant handling as index 40, but it tests the sw480dp
            // tag first. The order of the two checks does not change the result, because both
            // strings cannot equal the same tag.
            case 43:
                if ("layout-sw480dp/layout_aod_detail_text_0".equals(tag)) {
                    return new SeekBarTextAltBindingImpl(dataBindingComponent, view);
                } else if ("layout/layout_aod_detail_text_0".equals(tag)) {
                    return new SeekBarTextBindingImpl2(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_detail_text is invalid. Received: " + tag);
                }
            case 44:
                if ("layout/layout_aod_detail_text_alignment_0".equals(tag)) {
                    return new SignatureTextBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_detail_text_alignment is invalid. Received: " + tag);
                }
            // Here the sw480dp variant builds FrameLinearBinding and the default folder builds
            // FrameLinearBindingImpl. Adding another folder variant means adding its tag both to
            // this case and to InnerLayoutIdLookup.
            case 45:
                if ("layout-sw480dp/layout_aod_detail_text_operation_0".equals(tag)) {
                    return new FrameLinearBinding(dataBindingComponent, view);
                } else if ("layout/layout_aod_detail_text_operation_0".equals(tag)) {
                    return new FrameLinearBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_detail_text_operation is invalid. Received: " + tag);
                }
            case 46:
                if ("layout/layout_aod_detail_time_0".equals(tag)) {
                    return new RecyclerListBindingImpl2(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_detail_time is invalid. Received: " + tag);
                }
            case 47:
                if ("layout/layout_aod_empty_space_view_0".equals(tag)) {
                    return new SingleTextBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_empty_space_view is invalid. Received: " + tag);
                }
            case 48:
                if ("layout/layout_aod_full_screen_0".equals(tag)) {
                    return new AnimButtonBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_full_screen is invalid. Received: " + tag);
                }
            case 49:
                if ("layout/layout_aod_internal_list_0".equals(tag)) {
                    return new AodStyleListBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_aod_internal_list is invalid. Received: " + tag);
                }
            case 50:
                if ("layout/layout_detail_container_0".equals(tag)) {
                    return new EditPageBindingImpl(dataBindingComponent, view);
                } else {
                    throw new IllegalArgumentException("The tag for layout_detail_container is invalid. Received: " + tag);
                }
            // getDataBinder calls this method only with indexes 1 to 50, and all 50 have a case.
            // This null result is therefore only reached by a call with some other value.
            default:
                return null;
        }
    }

    /**
     * Handles the second range of indexes, where only 51 and 52 have bindings and every other
     * value returns null. Each branch follows the same tag check and IllegalArgumentException on
     * mismatch as createGroupOneBinding.
     */
    private ViewDataBinding createGroupTwoBinding(DataBindingComponent dataBindingComponent, View view, int layoutId, Object tag) {
        if (layoutId == 51) {
            if ("layout/layout_edit_container_0".equals(tag)) {
                return new FooterBindingImpl(dataBindingComponent, view);
            } else {
                throw new IllegalArgumentException("The tag for layout_edit_container is invalid. Received: " + tag);
            }
        } else if (layoutId != 52) {
            return null;
        } else {
            if ("layout/layout_preference_sceneization_0".equals(tag)) {
                return new CardSelectItemBinding(dataBindingComponent, view);
            } else {
                throw new IllegalArgumentException("The tag for layout_preference_sceneization is invalid. Received: " + tag);
            }
        }
    }

    static {
        // Assigns each layout resource id an index in declaration order, from 1 through 52. Index
        // 0 is never assigned because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder reads 0 as an unknown layout. Inserting or reordering entries here
        // requires renumbering the matching cases in the two builder methods.
        layoutIndexes.put(LayoutIds.activity_aod_edit, 1);
        layoutIndexes.put(LayoutIds.activity_aod_external_settings, 2);
        layoutIndexes.put(LayoutIds.activity_aod_settings, 3);
        layoutIndexes.put(LayoutIds.activity_aod_settings_display, 4);
        layoutIndexes.put(LayoutIds.activity_aod_support_app, 5);
        layoutIndexes.put(LayoutIds.activity_ramless_home, 6);
        layoutIndexes.put(LayoutIds.aod_activity_home, 7);
        layoutIndexes.put(LayoutIds.aod_confidential_tips_home, 8);
        layoutIndexes.put(LayoutIds.aod_edit_text_linespace_view, 9);
        layoutIndexes.put(LayoutIds.aod_edit_text_seekbar_thickness_view, 10);
        layoutIndexes.put(LayoutIds.aod_external_item_free_style, 11);
        layoutIndexes.put(LayoutIds.aod_external_screen_item_style, 12);
        layoutIndexes.put(LayoutIds.aod_handpaint_selection_fragment, 13);
        layoutIndexes.put(LayoutIds.aod_home_external_screen_settings, 14);
        layoutIndexes.put(LayoutIds.aod_home_external_screen_style, 15);
        layoutIndexes.put(LayoutIds.aod_home_full_screen_aod, 16);
        layoutIndexes.put(LayoutIds.aod_home_full_screen_item, 17);
        layoutIndexes.put(LayoutIds.aod_home_item_preview, 18);
        layoutIndexes.put(LayoutIds.aod_home_item_store, 19);
        layoutIndexes.put(LayoutIds.aod_home_item_style, 20);
        layoutIndexes.put(LayoutIds.aod_home_item_style_title, 21);
        layoutIndexes.put(LayoutIds.aod_home_item_switch, 22);
        layoutIndexes.put(LayoutIds.aod_home_model_item_style, 23);
        layoutIndexes.put(LayoutIds.aod_home_model_style_title, 24);
        layoutIndexes.put(LayoutIds.aod_include_layout_toolbar, 25);
        layoutIndexes.put(LayoutIds.aod_internal_item, 26);
        layoutIndexes.put(LayoutIds.aod_item_style_creation, 27);
        layoutIndexes.put(LayoutIds.aod_item_style_normal, 28);
        layoutIndexes.put(LayoutIds.aod_item_style_system, 29);
        layoutIndexes.put(LayoutIds.aod_item_support_app_base, 30);
        layoutIndexes.put(LayoutIds.aod_layout_detail_fragment, 31);
        layoutIndexes.put(LayoutIds.aod_portrait_edit_fragment, 32);
        layoutIndexes.put(LayoutIds.aod_ramless_home_item_switch, 33);
        layoutIndexes.put(LayoutIds.layout_aod_detai_image_text_alignment, 34);
        layoutIndexes.put(LayoutIds.layout_aod_detail_additional, 35);
        layoutIndexes.put(LayoutIds.layout_aod_detail_bottom_info, 36);
        layoutIndexes.put(LayoutIds.layout_aod_detail_color, 37);
        layoutIndexes.put(LayoutIds.layout_aod_detail_download, 38);
        layoutIndexes.put(LayoutIds.layout_aod_detail_edit, 39);
        // The detail image, text and text_operation layouts each get a single index even though
        // they have sw480dp variants. Both variants share one resource id, and the view's tag
        // picks the binding later.
        layoutIndexes.put(LayoutIds.layout_aod_detail_image, 40);
        layoutIndexes.put(LayoutIds.layout_aod_detail_portrait_wallpaper, 41);
        layoutIndexes.put(LayoutIds.layout_aod_detail_scene, 42);
        layoutIndexes.put(LayoutIds.layout_aod_detail_text, 43);
        layoutIndexes.put(LayoutIds.layout_aod_detail_text_alignment, 44);
        layoutIndexes.put(LayoutIds.layout_aod_detail_text_operation, 45);
        layoutIndexes.put(LayoutIds.layout_aod_detail_time, 46);
        layoutIndexes.put(LayoutIds.layout_aod_empty_space_view, 47);
        layoutIndexes.put(LayoutIds.layout_aod_full_screen, 48);
        layoutIndexes.put(LayoutIds.layout_aod_internal_list, 49);
        layoutIndexes.put(LayoutIds.layout_detail_container, 50);
        // Indexes 51 and 52 fall in the second range of fifty and are served by
        // createGroupTwoBinding rather than the switch.
        layoutIndexes.put(LayoutIds.layout_edit_container, 51);
        layoutIndexes.put(LayoutIds.layout_preference_sceneization, 52);
    }

    /**
     * Returns the mappers this one depends on: a single instance of the base-adapters
     * DataBinderMapperImpl from the data-binding library, so the runtime can also consult the
     * layouts and ids that mapper knows. A new list holding a new mapper is built on every call.
     */
    @Override
    public List collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Translates the layout resource id to its index, requires a tag on the root view, and routes
     * the index to the builder for its range. An unregistered layout id returns null before the
     * view is examined, which signals that this mapper has no binding for that layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an id missing from layoutIndexes, and every registered
        // index is at least 1. The positive check below is therefore enough to separate known
        // layouts from unknown ones.
        int localizedLayoutId = layoutIndexes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched to a variant or a
            // binding class. In that case the method throws RuntimeException instead of returning
            // null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Bindings are dispatched in groups of 50 layouts
                int layoutRange = (localizedLayoutId - 1) / 50;
                // Index 50 gives (50 - 1) / 50 = 0 and goes to createGroupOneBinding. Index 51
                // gives 50 / 50 = 1 and goes to createGroupTwoBinding.
                if (layoutRange == 0) {
                    return createGroupOneBinding(dataBindingComponent, view, localizedLayoutId, tag);
                } else if (layoutRange != 1) {
                    return null;
                } else {
                    return createGroupTwoBinding(dataBindingComponent, view, localizedLayoutId, tag);
                }
            }
        } else {
            // An unregistered layout id returns here without reading the tag. An untagged view
            // belonging to some other layout therefore does not cause an exception.
            return null;
        }
    }

    /**
     * Overload for a layout inflated as several root views. None of the layouts here is resolved
     * to a binding from a view array. The method throws only when the array has at least one
     * element, the layout id is registered and the first view has no tag; otherwise it returns
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view, int layoutId) {
        // The whole condition is negated, so the throw is skipped for a null or empty array, an
        // unregistered id (get returns 0) or a tagged first view. The null and length checks come
        // first, so view[0] is read only when an element exists. For example, a registered id with
        // an array holding one untagged view throws.
        if (!(view == null || view.length == 0 || layoutIndexes.get(layoutId) <= 0 || view[0].getTag() != null)) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Turns a binding-variable id into its name through InnerBrLookup. SparseArray.get returns
     * null for any id outside 0 to 4.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Reverse of the tag check: maps a root-view tag string to its layout resource id, or returns
     * 0 for a null tag or a tag not in the table. Both the default and the sw480dp tag of a layout
     * give the same id. For example, "layout-sw480dp/layout_aod_detail_text_0" and
     * "layout/layout_aod_detail_text_0" both return LayoutIds.layout_aod_detail_text.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // A tag missing from the map gives null, which becomes 0 here instead of being unboxed
        // into a NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    // The lookups below are written as the data-binding build tool generates them.
    private static class InnerBrLookup {
        /**
         * Holds the five binding-variable names keyed by id 0 through 4, with 0 being "_all".
         * "Album" and "album", like "Item" and "item", are separate entries with separate ids, so
         * the mapping depends on the exact id and not on a name's case.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(5);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "Album");
            sKeys.put(2, "Item");
            sKeys.put(3, "album");
            sKeys.put(4, "item");
        }
    }

    /**
     * Reverse table from tag string to layout resource id, read only by getLayoutId. It has 55
     * entries for 52 layouts because the detail image, text and text_operation layouts also have a
     * layout-sw480dp tag. Each key must equal the string tested in the builder methods, or
     * getLayoutId and getDataBinder would disagree about that layout.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(55);

        static {
            // Put order does not affect HashMap lookups. The entries follow the same layout order
            // as layoutIndexes so the two tables can be compared line by line.
            sKeys.put("layout/activity_aod_edit_0", LayoutIds.activity_aod_edit);
            sKeys.put("layout/activity_aod_external_settings_0", LayoutIds.activity_aod_external_settings);
            sKeys.put("layout/activity_aod_settings_0", LayoutIds.activity_aod_settings);
            sKeys.put("layout/activity_aod_settings_display_0", LayoutIds.activity_aod_settings_display);
            sKeys.put("layout/activity_aod_support_app_0", LayoutIds.activity_aod_support_app);
            sKeys.put("layout/activity_ramless_home_0", LayoutIds.activity_ramless_home);
            sKeys.put("layout/aod_activity_home_0", LayoutIds.aod_activity_home);
            sKeys.put("layout/aod_confidential_tips_home_0", LayoutIds.aod_confidential_tips_home);
            sKeys.put("layout/aod_edit_text_linespace_view_0", LayoutIds.aod_edit_text_linespace_view);
            sKeys.put("layout/aod_edit_text_seekbar_thickness_view_0", LayoutIds.aod_edit_text_seekbar_thickness_view);
            sKeys.put("layout/aod_external_item_free_style_0", LayoutIds.aod_external_item_free_style);
            sKeys.put("layout/aod_external_screen_item_style_0", LayoutIds.aod_external_screen_item_style);
            sKeys.put("layout/aod_handpaint_selection_fragment_0", LayoutIds.aod_handpaint_selection_fragment);
            sKeys.put("layout/aod_home_external_screen_settings_0", LayoutIds.aod_home_external_screen_settings);
            sKeys.put("layout/aod_home_external_screen_style_0", LayoutIds.aod_home_external_screen_style);
            sKeys.put("layout/aod_home_full_screen_aod_0", LayoutIds.aod_home_full_screen_aod);
            sKeys.put("layout/aod_home_full_screen_item_0", LayoutIds.aod_home_full_screen_item);
            sKeys.put("layout/aod_home_item_preview_0", LayoutIds.aod_home_item_preview);
            sKeys.put("layout/aod_home_item_store_0", LayoutIds.aod_home_item_store);
            sKeys.put("layout/aod_home_item_style_0", LayoutIds.aod_home_item_style);
            sKeys.put("layout/aod_home_item_style_title_0", LayoutIds.aod_home_item_style_title);
            sKeys.put("layout/aod_home_item_switch_0", LayoutIds.aod_home_item_switch);
            sKeys.put("layout/aod_home_model_item_style_0", LayoutIds.aod_home_model_item_style);
            sKeys.put("layout/aod_home_model_style_title_0", LayoutIds.aod_home_model_style_title);
            sKeys.put("layout/aod_include_layout_toolbar_0", LayoutIds.aod_include_layout_toolbar);
            sKeys.put("layout/aod_internal_item_0", LayoutIds.aod_internal_item);
            sKeys.put("layout/aod_item_style_creation_0", LayoutIds.aod_item_style_creation);
            sKeys.put("layout/aod_item_style_normal_0", LayoutIds.aod_item_style_normal);
            sKeys.put("layout/aod_item_style_system_0", LayoutIds.aod_item_style_system);
            sKeys.put("layout/aod_item_support_app_base_0", LayoutIds.aod_item_support_app_base);
            sKeys.put("layout/aod_layout_detail_fragment_0", LayoutIds.aod_layout_detail_fragment);
            sKeys.put("layout/aod_portrait_edit_fragment_0", LayoutIds.aod_portrait_edit_fragment);
            sKeys.put("layout/aod_ramless_home_item_switch_0", LayoutIds.aod_ramless_home_item_switch);
            sKeys.put("layout/layout_aod_detai_image_text_alignment_0", LayoutIds.layout_aod_detai_image_text_alignment);
            sKeys.put("layout/layout_aod_detail_additional_0", LayoutIds.layout_aod_detail_additional);
            sKeys.put("layout/layout_aod_detail_bottom_info_0", LayoutIds.layout_aod_detail_bottom_info);
            sKeys.put("layout/layout_aod_detail_color_0", LayoutIds.layout_aod_detail_color);
            sKeys.put("layout/layout_aod_detail_download_0", LayoutIds.layout_aod_detail_download);
            sKeys.put("layout/layout_aod_detail_edit_0", LayoutIds.layout_aod_detail_edit);
            sKeys.put("layout/layout_aod_detail_image_0", LayoutIds.layout_aod_detail_image);
            // The sw480dp key maps to the same resource id as the default folder's key, so
            // getLayoutId cannot tell which variant a view came from. Only getDataBinder, which
            // compares the tag itself, builds different binding classes for the two variants.
            sKeys.put("layout-sw480dp/layout_aod_detail_image_0", LayoutIds.layout_aod_detail_image);
            sKeys.put("layout/layout_aod_detail_portrait_wallpaper_0", LayoutIds.layout_aod_detail_portrait_wallpaper);
            sKeys.put("layout/layout_aod_detail_scene_0", LayoutIds.layout_aod_detail_scene);
            sKeys.put("layout-sw480dp/layout_aod_detail_text_0", LayoutIds.layout_aod_detail_text);
            sKeys.put("layout/layout_aod_detail_text_0", LayoutIds.layout_aod_detail_text);
            sKeys.put("layout/layout_aod_detail_text_alignment_0", LayoutIds.layout_aod_detail_text_alignment);
            sKeys.put("layout-sw480dp/layout_aod_detail_text_operation_0", LayoutIds.layout_aod_detail_text_operation);
            sKeys.put("layout/layout_aod_detail_text_operation_0", LayoutIds.layout_aod_detail_text_operation);
            sKeys.put("layout/layout_aod_detail_time_0", LayoutIds.layout_aod_detail_time);
            sKeys.put("layout/layout_aod_empty_space_view_0", LayoutIds.layout_aod_empty_space_view);
            sKeys.put("layout/layout_aod_full_screen_0", LayoutIds.layout_aod_full_screen);
            sKeys.put("layout/layout_aod_internal_list_0", LayoutIds.layout_aod_internal_list);
            sKeys.put("layout/layout_detail_container_0", LayoutIds.layout_detail_container);
            sKeys.put("layout/layout_edit_container_0", LayoutIds.layout_edit_container);
            sKeys.put("layout/layout_preference_sceneization_0", LayoutIds.layout_preference_sceneization);
        }
    }
}
