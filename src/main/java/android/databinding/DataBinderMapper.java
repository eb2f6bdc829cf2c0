/*
 * Maps layout tags and layout resource ids to the data-binding classes for this app's layouts and
 * for a few layouts from an imported framework package. getLayoutId turns a view tag of the form
 * "layout/<name>_0" into an R.layout id by switching on the tag's hashCode and then confirming the
 * match with equals. getDataBinder takes such an id, together with the root view and a
 * DataBindingComponent, and calls the matching binding class's static bind, so an id from
 * getLayoutId can be passed straight to it. convertBrIdToString separately turns a small integer
 * variable id into its name through a fixed table. No instance state is kept, so the methods can
 * be called in any order.
 */
package android.databinding;

import android.view.View;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ActivityAboutBinding;
import com.zennoria.repairhui.databinding.ActivityAddProductBinding;
import com.zennoria.repairhui.databinding.ActivityEvaluateServiceProviderBinding;
import com.zennoria.repairhui.databinding.ActivityForgotPwdBinding;
import com.zennoria.repairhui.databinding.ActivityImagesBinding;
import com.zennoria.repairhui.databinding.ActivityLoginCodeBinding;
import com.zennoria.repairhui.databinding.ActivityLoginPwdBinding;
import com.zennoria.repairhui.databinding.ActivityMainBinding;
import com.zennoria.repairhui.databinding.ActivityNewRepairBinding;
import com.zennoria.repairhui.databinding.ActivityOrderCenterBinding;
import com.zennoria.repairhui.databinding.ActivityOrderDetailBinding;
import com.zennoria.repairhui.databinding.ActivityProductDetailBinding;
import com.zennoria.repairhui.databinding.ActivityServiceProviderDetailBinding;
import com.zennoria.repairhui.databinding.ActivityTakeVideoBinding;
import com.zennoria.repairhui.databinding.ActivityUpdatePwdBinding;
import com.zennoria.repairhui.databinding.ActivityWebBinding;
import com.zennoria.repairhui.databinding.BottomPayBinding;
import com.zennoria.repairhui.databinding.ButtonRecordBinding;
import com.zennoria.repairhui.databinding.DialogGuideTipBinding;
import com.zennoria.repairhui.databinding.FragmentCustomEvaluateBinding;
import com.zennoria.repairhui.databinding.FragmentManageBinding;
import com.zennoria.repairhui.databinding.FragmentMineBinding;
import com.zennoria.repairhui.databinding.FragmentServiceProviderInfoBinding;
import com.zennoria.repairhui.databinding.HeaderCustomEvaluateBinding;
import com.zennoria.repairhui.databinding.HeaderPoiSearchBinding;
import com.zennoria.repairhui.databinding.HeaderProductDetailBinding;
import com.zennoria.repairhui.databinding.IncludeErrorBinding;
import com.zennoria.repairhui.databinding.ItemCustomEvaluateBinding;
import com.zennoria.repairhui.databinding.ItemImagesBinding;
import com.zennoria.repairhui.databinding.ItemNotifyBinding;
import com.zennoria.repairhui.databinding.ItemOrderBinding;
import com.zennoria.repairhui.databinding.ItemPictureBinding;
import com.zennoria.repairhui.databinding.ItemPoiSearchBinding;
import com.zennoria.repairhui.databinding.ItemProblemDiagnoseBinding;
import com.zennoria.repairhui.databinding.ItemProductBinding;
import com.zennoria.repairhui.databinding.ItemProductChooseBinding;
import com.zennoria.repairhui.databinding.ItemProductTypeBinding;
import com.zennoria.repairhui.databinding.ItemRepairRecordBinding;
import com.zennoria.repairhui.databinding.ItemServiceProviderBinding;
import com.zennoria.repairhui.databinding.ViewAdditionalBinding;
import com.zennoria.repairhui.databinding.ViewBillInfoBinding;
import com.zennoria.repairhui.databinding.ViewChoosedProviderBinding;
import com.zennoria.repairhui.databinding.ViewChoosedProviderSolutionBinding;
import com.zennoria.repairhui.databinding.ViewEvaluateBinding;
import com.zennoria.repairhui.databinding.ViewRepairmanInfoBinding;
import com.zennoria.repairhui.databinding.ViewSolutionBinding;
import com.zennoria.repairhui.databinding.ViewVideoBinding;
import com.zennoria.repairhui.databinding.ViewVoiceBinding;

import jerry.framework.databinding.ActivityNoticeDetailBinding;
import jerry.framework.databinding.LayoutBaseListBinding;
import jerry.framework.databinding.LayoutBaseListFragmentBinding;

/**
 * Package-private mapper whose methods are pure lookups: each answer depends only on its arguments
 * and on constants (R ids, hash values, the name table), never on earlier calls.
 */
class DataBinderMapper {

    /**
     * Compile-time constant for the minimum Android API level, 15; as a static final primitive it
     * is inlined wherever it is read.
     */
    static final int TARGET_MIN_SDK = 15;

    /**
     * Holder for the id-to-name table; being a nested static class, it is initialised by the JVM
     * only on first access to sKeys, and that initialisation is thread-safe under the language's
     * class-init rules.
     */
    private static class InnerBrLookup {

        /**
         * Position in this array is the variable id: 0 maps to "_all", 1 to "error", 2 to
         * "progress". Reordering or inserting entries shifts every later id to a different name,
         * so the order must stay aligned with the integer ids callers pass in.
         */
        static String[] sKeys = {
                "_all"
                ,"error"
                ,"progress"
                };
    }


    /**
     * Takes no arguments and sets nothing, because every lookup below uses only static tables and
     * switch constants.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns the name at index id when 0 <= id < sKeys.length, else null. With the three entries
     * above, id 1 gives "error", id 2 gives "progress", and both 3 and -1 give null rather than
     * throwing ArrayIndexOutOfBoundsException. Callers must handle the null.
     */
    String convertBrIdToString(int id) {
        return id >= 0 && id < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[id] : null;
    }
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return null;
    }
    /**
     * Resolves a layout tag such as "layout/activity_main_0" to its layout resource id, or 0 when
     * the tag is null or not one of the known layouts. Only the exact text matches, so a different
     * suffix or prefix, or a stray space, returns 0.
     */
    int getLayoutId(String tag) {
        // The null check must come before tag.hashCode(), which would otherwise throw
        // NullPointerException; null is treated like any unknown tag and yields 0.
        if (tag == null) {
            return 0;
        }
        // Switching on the int hash lets the method jump to at most one case, instead of comparing
        // the tag with every known string in turn. Each case constant is the String hashCode of
        // the literal tested inside that case.
        final int code = tag.hashCode();
        switch(code) {
            // Pattern for every case: a matching hash is not enough, because different strings can
            // share a hashCode, so equals confirms the full text before the id is returned.
            case -2081132030: {
                if(tag.equals("layout/item_product_type_0")) {
                    return R.layout.item_product_type;
                }
                // Reached when the hash matched but the text did not. The break leaves the switch
                // and falls through to the final return 0, so a colliding tag is reported as
                // unknown rather than mapped to the wrong layout.
                break;
            }
            case -1998664374: {
                if(tag.equals("layout/button_record_0")) {
                    return R.layout.button_record;
                }
                break;
            }
            case -1982985285: {
                if(tag.equals("layout/header_poi_search_0")) {
                    return R.layout.header_poi_search;
                }
                break;
            }
            case -1934527939: {
                if(tag.equals("layout/include_error_0")) {
                    return R.layout.include_error;
                }
                break;
            }
            case -1890518881: {
                if(tag.equals("layout/header_product_detail_0")) {
                    return R.layout.header_product_detail;
                }
                break;
            }
            case -1820045923: {
                if(tag.equals("layout/activity_forgot_pwd_0")) {
                    return R.layout.activity_forgot_pwd;
                }
                break;
            }
            case -1774265581: {
                if(tag.equals("layout/activity_about_0")) {
                    return R.layout.activity_about;
                }
                break;
            }
            case -1722256105: {
                if(tag.equals("layout/dialog_guide_tip_0")) {
                    return R.layout.dialog_guide_tip;
                }
                break;
            }
            case -1691199402: {
                if(tag.equals("layout/item_problem_diagnose_0")) {
                    return R.layout.item_problem_diagnose;
                }
                break;
            }
            case -1646602316: {
                if(tag.equals("layout/activity_images_0")) {
                    return R.layout.activity_images;
                }
                break;
            }
            case -1639551398: {
                if(tag.equals("layout/activity_web_0")) {
                    return R.layout.activity_web;
                }
                break;
            }
            case -1600018296: {
                if(tag.equals("layout/item_picture_0")) {
                    return R.layout.item_picture;
                }
                break;
            }
            // This layout belongs to the imported framework package, so its id comes from that
            // package's R class. The same qualified constant is used in the matching case of
            // getDataBinder, which keeps the two methods consistent.
            case -1505126562: {
                if(tag.equals("layout/activity_notice_detail_0")) {
                    return jerry.framework.R.layout.activity_notice_detail;
                }
                break;
            }
            case -1492983751: {
                if(tag.equals("layout/item_product_0")) {
                    return R.layout.item_product;
                }
                break;
            }
            case -1340487475: {
                if(tag.equals("layout/item_repair_record_0")) {
                    return R.layout.item_repair_record;
                }
                break;
            }
            case -1291333121: {
                if(tag.equals("layout/activity_login_code_0")) {
                    return R.layout.activity_login_code;
                }
                break;
            }
            case -1289455184: {
                if(tag.equals("layout/item_images_0")) {
                    return R.layout.item_images;
                }
                break;
            }
            case -1273278781: {
                if(tag.equals("layout/activity_update_pwd_0")) {
                    return R.layout.activity_update_pwd;
                }
                break;
            }
            case -1192165903: {
                if(tag.equals("layout/item_custom_evaluate_0")) {
                    return R.layout.item_custom_evaluate;
                }
                break;
            }
            case -978359506: {
                if(tag.equals("layout/fragment_mine_0")) {
                    return R.layout.fragment_mine;
                }
                break;
            }
            case -943881960: {
                if(tag.equals("layout/item_order_0")) {
                    return R.layout.item_order;
                }
                break;
            }
            case -868650017: {
                if(tag.equals("layout/view_solution_0")) {
                    return R.layout.view_solution;
                }
                break;
            }
            // Resolved through this app's R.layout even though the binding class for this layout
            // is imported from the framework package. getDataBinder switches on the same
            // R.layout.layout_base_list constant, so an id returned here still selects
            // LayoutBaseListBinding there.
            case -532802707: {
                if(tag.equals("layout/layout_base_list_0")) {
                    return R.layout.layout_base_list;
                }
                break;
            }
            case -387642398: {
                if(tag.equals("layout/activity_order_center_0")) {
                    return R.layout.activity_order_center;
                }
                break;
            }
            case -321966677: {
                if(tag.equals("layout/header_custom_evaluate_0")) {
                    return R.layout.header_custom_evaluate;
                }
                break;
            }
            case -297530401: {
                if(tag.equals("layout/item_product_choose_0")) {
                    return R.layout.item_product_choose;
                }
                break;
            }
            // Same arrangement as layout_base_list: the id comes from this app's R, and the
            // identical constant selects LayoutBaseListFragmentBinding in getDataBinder.
            case -287646876: {
                if(tag.equals("layout/layout_base_list_fragment_0")) {
                    return R.layout.layout_base_list_fragment;
                }
                break;
            }
            case -208960361: {
                if(tag.equals("layout/view_video_0")) {
                    return R.layout.view_video;
                }
                break;
            }
            case -65483254: {
                if(tag.equals("layout/bottom_pay_0")) {
                    return R.layout.bottom_pay;
                }
                break;
            }
            case -50817050: {
                if(tag.equals("layout/view_repairman_info_0")) {
                    return R.layout.view_repairman_info;
                }
                break;
            }
            // Worked trace: for tag "layout/view_voice_0", hashCode equals this case value, equals
            // succeeds, and R.layout.view_voice is returned. Passing that id to getDataBinder then
            // reaches the ViewVoiceBinding case.
            case -32637042: {
                if(tag.equals("layout/view_voice_0")) {
                    return R.layout.view_voice;
                }
                break;
            }
            case 4692927: {
                if(tag.equals("layout/activity_take_video_0")) {
                    return R.layout.activity_take_video;
                }
                break;
            }
            case 96149917: {
                if(tag.equals("layout/activity_product_detail_0")) {
                    return R.layout.activity_product_detail;
                }
                break;
            }
            case 391523863: {
                if(tag.equals("layout/activity_add_product_0")) {
                    return R.layout.activity_add_product;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
            case 500941261: {
                if(tag.equals("layout/view_additional_0")) {
                    return R.layout.view_additional;
                }
                break;
            }
            case 539859394: {
                if(tag.equals("layout/view_bill_info_0")) {
                    return R.layout.view_bill_info;
                }
                break;
            }
            case 554742457: {
                if(tag.equals("layout/fragment_service_provider_info_0")) {
                    return R.layout.fragment_service_provider_info;
                }
                break;
            }
            case 577946099: {
                if(tag.equals("layout/item_service_provider_0")) {
                    return R.layout.item_service_provider;
                }
                break;
            }
            case 747997951: {
                if(tag.equals("layout/view_evaluate_0")) {
                    return R.layout.view_evaluate;
                }
                break;
            }
            case 1155505729: {
                if(tag.equals("layout/item_notify_0")) {
                    return R.layout.item_notify;
                }
                break;
            }
            case 1252692881: {
                if(tag.equals("layout/view_choosed_provider_solution_0")) {
                    return R.layout.view_choosed_provider_solution;
                }
                break;
            }
            case 1509509342: {
                if(tag.equals("layout/activity_order_detail_0")) {
                    return R.layout.activity_order_detail;
                }
                break;
            }
            case 1572676040: {
                if(tag.equals("layout/activity_new_repair_0")) {
                    return R.layout.activity_new_repair;
                }
                break;
            }
            case 1653820711: {
                if(tag.equals("layout/activity_evaluate_service_provider_0")) {
                    return R.layout.activity_evaluate_service_provider;
                }
                break;
            }
            case 1655907241: {
                if(tag.equals("layout/view_choosed_provider_0")) {
                    return R.layout.view_choosed_provider;
                }
                break;
            }
            case 1678124398: {
                if(tag.equals("layout/fragment_custom_evaluate_0")) {
                    return R.layout.fragment_custom_evaluate;
                }
                break;
            }
            case 1689298869: {
                if(tag.equals("layout/item_poi_search_0")) {
                    return R.layout.item_poi_search;
                }
                break;
            }
            case 1771703277: {
                if(tag.equals("layout/activity_login_pwd_0")) {
                    return R.layout.activity_login_pwd;
                }
                break;
            }
            case 1880855872: {
                if(tag.equals("layout/fragment_manage_0")) {
                    return R.layout.fragment_manage;
                }
                break;
            }
            // The last hash case; any hash not listed among the cases skips the whole switch and
            // goes straight to return 0.
            case 1984269083: {
                if(tag.equals("layout/activity_service_provider_detail_0")) {
                    return R.layout.activity_service_provider_detail;
                }
                break;
            }
        }
        // 0 is never a valid Android resource id, so it can serve as the "not found" result for
        // null tags, unknown tags and hash collisions alike.
        return 0;
    }
    /**
     * Creates the binding object for a single root view already inflated from layoutId, passing
     * bindingComponent through unchanged to the binding class's static bind. Returns null when
     * layoutId is not one of the listed layouts, including the 0 that getLayoutId returns for
     * unknown tags.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each case label must be a compile-time int constant, so the R.layout fields used here
        // have to be final static ints in the R classes visible to this class.
        switch(layoutId) {
                // Every case follows this shape: call the static bind of the binding class for
                // that layout with the given view and component, and return its result directly.
                // Any checking of the view happens inside bind, not here.
                case R.layout.activity_about: {
                    return ActivityAboutBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_add_product: {
                    return ActivityAddProductBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_evaluate_service_provider: {
                    return ActivityEvaluateServiceProviderBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_forgot_pwd: {
                    return ActivityForgotPwdBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_images: {
                    return ActivityImagesBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_login_code: {
                    return ActivityLoginCodeBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_login_pwd: {
                    return ActivityLoginPwdBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_main: {
                    return ActivityMainBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_new_repair: {
                    return ActivityNewRepairBinding.bind(view, bindingComponent);
                }
                // Uses the framework package's R id, the same constant that getLayoutId returns
                // for "layout/activity_notice_detail_0", so the tag and id paths agree for this
                // layout.
                case jerry.framework.R.layout.activity_notice_detail: {
                    return ActivityNoticeDetailBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_order_center: {
                    return ActivityOrderCenterBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_order_detail: {
                    return ActivityOrderDetailBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_product_detail: {
                    return ActivityProductDetailBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_service_provider_detail: {
                    return ActivityServiceProviderDetailBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_take_video: {
                    return ActivityTakeVideoBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_update_pwd: {
                    return ActivityUpdatePwdBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_web: {
                    return ActivityWebBinding.bind(view, bindingComponent);
                }
                // Layouts for views other than whole screens, such as bottom panels, buttons and
                // dialogs, go through the same path as activity layouts: the id alone chooses the
                // binding class.
                case R.layout.bottom_pay: {
                    return BottomPayBinding.bind(view, bindingComponent);
                }
                case R.layout.button_record: {
                    return ButtonRecordBinding.bind(view, bindingComponent);
                }
                case R.layout.dialog_guide_tip: {
                    return DialogGuideTipBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_custom_evaluate: {
                    return FragmentCustomEvaluateBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_manage: {
                    return FragmentManageBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_mine: {
                    return FragmentMineBinding.bind(view, bindingComponent);
                }
                case R.layout.fragment_service_provider_info: {
                    return FragmentServiceProviderInfoBinding.bind(view, bindingComponent);
                }
                case R.layout.header_custom_evaluate: {
                    return HeaderCustomEvaluateBinding.bind(view, bindingComponent);
                }
                case R.layout.header_poi_search: {
                    return HeaderPoiSearchBinding.bind(view, bindingComponent);
                }
                case R.layout.header_product_detail: {
                    return HeaderProductDetailBinding.bind(view, bindingComponent);
                }
                case R.layout.include_error: {
                    return IncludeErrorBinding.bind(view, bindingComponent);
                }
                // Item layouts, typically bound once per row view, are routed here like any other
                // layout. A wrong layoutId for the given view would select a binding class whose
                // bind does not match that view's structure.
                case R.layout.item_custom_evaluate: {
                    return ItemCustomEvaluateBinding.bind(view, bindingComponent);
                }
                case R.layout.item_images: {
                    return ItemImagesBinding.bind(view, bindingComponent);
                }
                case R.layout.item_notify: {
                    return ItemNotifyBinding.bind(view, bindingComponent);
                }
                case R.layout.item_order: {
                    return ItemOrderBinding.bind(view, bindingComponent);
                }
                case R.layout.item_picture: {
                    return ItemPictureBinding.bind(view, bindingComponent);
                }
                case R.layout.item_poi_search: {
                    return ItemPoiSearchBinding.bind(view, bindingComponent);
                }
                case R.layout.item_problem_diagnose: {
                    return ItemProblemDiagnoseBinding.bind(view, bindingComponent);
                }
                case R.layout.item_product: {
                    return ItemProductBinding.bind(view, bindingComponent);
                }
                case R.layout.item_product_choose: {
                    return ItemProductChooseBinding.bind(view, bindingComponent);
                }
                case R.layout.item_product_type: {
                    return ItemProductTypeBinding.bind(view, bindingComponent);
                }
                case R.layout.item_repair_record: {
                    return ItemRepairRecordBinding.bind(view, bindingComponent);
                }
                case R.layout.item_service_provider: {
                    return ItemServiceProviderBinding.bind(view, bindingComponent);
                }
                // Binding class from the framework package, selected by this app's
                // R.layout.layout_base_list. The id returned by getLayoutId for
                // "layout/layout_base_list_0" is the same constant, so the tag and id paths lead
                // to this class.
                case R.layout.layout_base_list: {
                    return LayoutBaseListBinding.bind(view, bindingComponent);
                }
                case R.layout.layout_base_list_fragment: {
                    return LayoutBaseListFragmentBinding.bind(view, bindingComponent);
                }
                case R.layout.view_additional: {
                    return ViewAdditionalBinding.bind(view, bindingComponent);
                }
                case R.layout.view_bill_info: {
                    return ViewBillInfoBinding.bind(view, bindingComponent);
                }
                case R.layout.view_choosed_provider: {
                    return ViewChoosedProviderBinding.bind(view, bindingComponent);
                }
                case R.layout.view_choosed_provider_solution: {
                    return ViewChoosedProviderSolutionBinding.bind(view, bindingComponent);
                }
                case R.layout.view_evaluate: {
                    return ViewEvaluateBinding.bind(view, bindingComponent);
                }
                case R.layout.view_repairman_info: {
                    return ViewRepairmanInfoBinding.bind(view, bindingComponent);
                }
                case R.layout.view_solution: {
                    return ViewSolutionBinding.bind(view, bindingComponent);
                }
                case R.layout.view_video: {
                    return ViewVideoBinding.bind(view, bindingComponent);
                }
                // The last known layout. Adding a new layout requires a case here and a matching
                // tag case in getLayoutId; otherwise one lookup finds it and the other returns
                // null or 0.
                case R.layout.view_voice: {
                    return ViewVoiceBinding.bind(view, bindingComponent);
                }
        }
        // Reached for 0 and for any id not listed above. Callers get null rather than an exception
        // and must check for it before using the binding.
        return null;
    }
}
