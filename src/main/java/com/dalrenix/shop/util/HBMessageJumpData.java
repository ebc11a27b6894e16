/*
 * Shared static routing helpers for the message jump classes. kMessageResultType pairs each route
 * with a path fragment, and checkResultType walks the constants in declaration order, returning
 * the name of the first one whose fragment occurs anywhere in the given text; isLocalUrlValid and
 * checkUrlValid are built on that result. The goto helpers turn string ids into integers and start
 * MMContentCompatActivity with extras, or clear the application's activity list and ask
 * HBMainApplication to switch tabs. checkLoginSuccess opens the login screen and returns false
 * when no account is logged in, letting callers stop before navigating.
 */
package com.dalrenix.shop.util;

import android.content.Intent;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.MMURLUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseAppCompatActivity;
import com.dalrenix.comm.view.MMContentCompatActivity;
import com.dalrenix.shop.HBMainApplication;

public class HBMessageJumpData {

    private static final String TAG = "--HBMessageJumpData--";

    /**
     * gotoCategoryTabFragment stores the calling activity here; as a static field it is shared by
     * all callers.
     */
    protected static BaseAppCompatActivity appCompatActivity;

    /**
     * Query parameter whose value checkScanLogin passes on to the scan login screen.
     */
    private static final String kLOGIN_KEY = "login_key";

    /**
     * True only for text whose first matching type is homeTeam, memberPointsIndex, myServicesIndex
     * or servicesApply; text that also contains an earlier-declared fragment resolves to that type
     * instead and returns false.
     */
    public static boolean isLocalUrlValid(String result) {
        boolean isValid = false;
        String findType = checkResultType(result);
        // Every type name has at least four characters, so this length test passes for any match
        // and only the empty result fails.
        if (!MMStringUtils.isEmpty(findType) && findType.length() > 3) {
            if (findType.equals(kMessageResultType.homeTeam.name())) {
                isValid = true;
            } else if (findType.equals(kMessageResultType.memberPointsIndex.name())) {
                isValid = true;
            } else if (findType.equals(kMessageResultType.myServicesIndex.name())) {
                isValid = true;
            } else if (findType.equals(kMessageResultType.servicesApply.name())) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * True for any text containing at least one known path fragment.
     */
    public static boolean checkUrlValid(String result) {
        boolean isValid = false;
        String findType = checkResultType(result);
        if (!MMStringUtils.isEmpty(findType) && findType.length() > 3) {
            isValid = true;
        }
        return isValid;
    }

    protected static String checkResultType(String result) {
        String findType = "";
        // Text of four characters or fewer skips the scan and yields an empty string, as does text
        // that matches no fragment.
        if (!MMStringUtils.isEmpty(result) && result.length() > 4) {
            // Order decides overlaps: text containing /login.html also contains login, so it
            // resolves to scan_login, which is declared before go_login.
            for (kMessageResultType type : kMessageResultType.values()) {
                findType = checkResultType(result, type);
                if (!MMStringUtils.isEmpty(findType)) {
                    break;
                }
            }
        }
        return findType;
    }

    protected static String checkResultType(String result, kMessageResultType type) {
        String findType = "";
        // A plain substring test, so the fragment may sit in the path, the query or anywhere else
        // in the text.
        if (result.contains(type.messageResultKey())) {
            findType = type.name();
        }
        return findType;
    }


    /**
     * Returns true as soon as the text contains one of the three fragments and false if none do;
     * for example exchange/goods.html?id=3 matches the third entry.
     */
    public static boolean islogin(String str){
        boolean isLogin = true;
        String[] isLoginType = {"member/account/design.html","exchange.html","exchange/goods.html"};
        for (int i = 0;i<isLoginType.length;i++){
            if(str.contains(isLoginType[i])){
                isLogin = true;
                break;
            }else {
                isLogin = false;
            }
        }
        return isLogin;
    }

    /**
     * Declaration order is the matching priority used by checkResultType, so inserting a constant
     * earlier can change which route a text resolves to.
     */
    protected enum kMessageResultType {
        nearShop,
        siteIndex,
        memberHome,
        categoryAll,
        cart,
        orderList,
        homeTeam,
        homeBrokerage,
        homePromCode,
        memberAccountIndex,
        memberPointsIndex,
        memberCollectGoods,
        userBonusIndex,
        addressIndex,
        evaluateIndex,
        complaintIndex,

        myServicesIndex,
        refundIndex,
        shopIndex,
        shopGoods,
        shopSubInfo,
        productList,
        productDetail,
        orderDetail,
        servicesApply,
        scan_login,
        go_login,
        join;

        /**
         * Each fragment is found by substring search; short ones such as /cart or login also match
         * inside longer paths.
         */
        public String messageResultKey() {
            String result = "";
            switch (this) {
                case nearShop:
                    result = "/store/all.html";
                    break;
                case siteIndex:
                    result = "/site/index.html";
                    break;
                case memberHome:
                    result = "/member/home.html";
                    break;
                case categoryAll:
                    result = "category/all";
                    break;
                case cart:
                    result = "/cart";
                    break;
                case orderList:
                    result = "/member/order/list";
                    break;
                case homeTeam:
                    result = "/member/home/team";
                    break;
                case homeBrokerage:
                    result = "/member/home/brokerage";
                    break;
                case homePromCode:
                    result = "/distributor/share.html";
                    break;
                case memberAccountIndex:
                    result = "/member/account/index";
                    break;
                case memberPointsIndex:
                    result = "/member/points/index";
                    break;
                case memberCollectGoods:
                    result = "/member/collect/goods";
                    break;
                case userBonusIndex:
                    result = "/activity/user-bonus/index";
                    break;
                case addressIndex:
                    result = "/member/address/index";
                    break;
                case evaluateIndex:
                    result = "/member/evaluate/index";
                    break;
                case complaintIndex:
                    result = "/order/complaint/index";
                    break;
                case myServicesIndex:
                    result = "/services/my-services/index";
                    break;
                case refundIndex:
                    result = "/order/refund/index";
                    break;
                case shopIndex:
                    result = "/shop/index.html";
                    break;
                case shopGoods:
                    result = "/shop/goods.html";
                    break;
                case shopSubInfo:
                    result = "/shop/shop/info.html";
                    break;
                case productList:
                    result = "/product/list";
                    break;
                case productDetail:
                    result = "/product/detail";
                    break;
                case orderDetail:
                    result = "/order/detail";
                    break;
                case servicesApply:
                    result = "/services/services-apply/index";
                    break;
                case scan_login:
                    result = "login";
                    break;
                case go_login:
                    result = "/login.html";
                    break;
                case join:
                    result = "member/account/design.html";
                    break;
            }
            return result;
        }
    }

    /**
     * 用户是否登录
     *
     * @param activity
     * @return
     */
    protected static boolean checkLoginSuccess(BaseAppCompatActivity activity) {

        // When not logged in, the login screen is opened here, and false tells the caller to skip
        // its own navigation.
        if (!MMAccountManager.share().isLoginSuccess()) {

            activity.gotoCompatActivity(AppFragmentManage.login, "");

            return false;

        } else {

            return true;

        }
    }

    /**
     * 用户扫码登录
     *
     * @param activity
     */
    protected static void checkScanLogin(BaseAppCompatActivity activity, String result) {

        // Without a login_key value in the text, nothing is opened.
        String loginValue = MMURLUtils.getValueByName(result, kLOGIN_KEY);

        if (!MMStringUtils.isEmpty(loginValue)) {

            activity.gotoCompatActivity(AppFragmentManage.scan_login, loginValue);
        }

    }


    /**
     * 跳转到列表GridView Activity 注释
     *
     * @param manage 界面类型
     *               cateId 筛选大类ID
     *               fifter 关键字筛选
     */
    protected static void gotoGoodsGridCompatActivity
    (BaseAppCompatActivity activity, AppFragmentManage manage, String cateId, String fifter) {

        // cid stays 0 when cateId is empty or not an integer, for example abc; the activity still
        // starts with category 0.
        int cid = 0;

        if (!MMStringUtils.isEmpty(cateId)) {

            try {

                cid = Integer.parseInt(cateId);

            } catch (Exception e) {

                Printlog.e(TAG, e.toString());
            }
        }

        Intent intent = new Intent();
        intent.setClass(activity, MMContentCompatActivity.class);
        intent.putExtra("GOTO_ACTITY_KEY", manage.name());
        // The keyword extra is always empty here; the filter text travels separately under
        // GOTO_GOODS_FIIFTER.
        intent.putExtra("GOTO_GOODS_KEYWORD", "");
        intent.putExtra("GOTO_GOODS_CATEID", cid);
        intent.putExtra("GOTO_GOODS_FIIFTER", fifter);
        activity.startActivity(intent);
    }

    /**
     * 跳转到店铺主页 参数为String
     *
     * @param activity,shopId
     */
    protected static void gotoShopHomeActivity(BaseAppCompatActivity activity, AppFragmentManage manage, String shopId) {

        // A null or non-numeric shopId makes parseInt throw, which is logged and leaves sid at 0.
        int sid = 0;

        try {

            sid = Integer.parseInt(shopId);

        } catch (Exception e) {

            Printlog.e(TAG, e.toString());
        }

        // Ids below 1, including the 0 left by a failed parse, start nothing.
        if (sid >= 1) {

            Intent intent = new Intent();
            intent.setClass(activity, MMContentCompatActivity.class);
            intent.putExtra("GOTO_ACTITY_KEY", manage.name());
            intent.putExtra("GOTO_SHOP_HOME", sid);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转到退款页面Activity,参数为String
     *
     * @param activity
     * @param refundId
     */
    protected static void gotoRefundViewActivity
    (BaseAppCompatActivity activity, AppFragmentManage manage, String refundId) {

        // Same rule as gotoShopHomeActivity: a refundId that fails to parse stays 0 and no
        // activity starts.
        int rid = 0;

        try {

            rid = Integer.parseInt(refundId);

        } catch (Exception e) {

            Printlog.e(TAG, e.toString());
        }

        if (rid >= 1) {

            Intent intent = new Intent();
            intent.setClass(activity, MMContentCompatActivity.class);
            intent.putExtra("GOTO_ACTITY_KEY", manage.name());
            intent.putExtra("GOTO_VALUE_KEY", rid);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转到分类页面
     *
     * @param activity
     */
    protected static void gotoCategoryTabFragment(BaseAppCompatActivity activity) {

        // The application object must be an HBMainApplication for this cast to succeed.
        HBMainApplication mainApplication = ((HBMainApplication) activity.getApplication());

        if (!MMStringUtils.isEmpty(mainApplication)) {

            // Kept in the static field before the activity list is cleared.
            appCompatActivity = activity;

            // The list is cleared before the tab switch, and an exception from the switch is only
            // logged.
            mainApplication.clearCompatActivityList();

            try {

                mainApplication.gotoCategoryTabFragment();

            } catch (Exception e) {

                Printlog.e(TAG, e.toString());
            }
        }
    }

    /**
     * 跳转购物车页面
     *
     * @param activity
     */
    protected static void gotoCartTabFragment(BaseAppCompatActivity activity) {

        HBMainApplication mainApplication = ((HBMainApplication) activity.getApplication());

        if (!MMStringUtils.isEmpty(mainApplication)) {

            // Same order as gotoCategoryTabFragment, but the activity is not stored in the static
            // field.
            mainApplication.clearCompatActivityList();

            try {

                mainApplication.gotoCartTabFragment();

            } catch (Exception e) {

                Printlog.e(TAG, e.toString());
            }
        }
    }

    /**
     * 跳转会员中心主页
     *
     * @param activity
     */
    protected static void gotoZoneTabFragment(BaseAppCompatActivity activity) {

        HBMainApplication mainApplication = ((HBMainApplication) activity.getApplication());

        if (!MMStringUtils.isEmpty(mainApplication)) {

            // Clears the activity list, then asks the application for the zone tab; failures are
            // logged.
            mainApplication.clearCompatActivityList();

            try {

                mainApplication.gotoZoneTabFragment();

            } catch (Exception e) {

                Printlog.e(TAG, e.toString());
            }
        }
    }

}
