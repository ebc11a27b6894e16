/*
 * Turns push payloads, home template links and scanned text into navigation.
 * pushMessageResultAction saves the payload while no base fragment is registered; otherwise it
 * routes text with a known path fragment directly, or parses it as a PushMessageDao whose type
 * picks the message screen or URL routing. scanResultAction and sweepResultAction resolve a route
 * type and pass it to gotoTypeCompatActivity and then gotoLoginTypeCompatActivity, whose case sets
 * do not overlap, so each type is handled by exactly one of them. Unmatched text opens a web view,
 * with scanResultAction first demanding login for the paths islogin lists.
 */
package com.dalrenix.shop.util;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.MMURLUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseAppCompatActivity;
import com.dalrenix.shop.http.result.HomeTemplateItem;
import com.dalrenix.shop.view.cloudpush.dao.PushMessageDao;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;

public class HBMessageJumpManage extends HBMessageJumpData implements MMConfigKey {

    private static final String TAG = "--HBMessageJumpManage--";

    private enum MessageExtraType {
        url, text
    }

    private String isLogin = "member/account/design.html";

    /**
     * Query parameter holding the shop, goods, category and product ids read in the cases below.
     */
    private static final String kID = "id";

    private static final String kOrderSN = "order_sn";

    //MARK:-------------------接收到推送消息自动跳转实现-----------------------

    /**
     * 接收到推送消息的自动跳转实现
     *
     * @param extraMap
     */

    public static void pushMessageResultAction(String extraMap) {

        // Payloads that are empty or shorter than three characters are ignored.
        if (MMStringUtils.isEmpty(extraMap) || (extraMap.length() < 3)) return;

        // The branches below take their activity from the base fragment, so while none is
        // registered the payload is only saved.
        if (MMStringUtils.isEmpty(MMViewSington.getInstance().getBaseFragment())) {

            MMAccountManager.share().setPushMessageSave(extraMap);

        } else {

            if (checkUrlValid(extraMap)) {

                // Saving 0 replaces the stored payload once it is being routed.
                MMAccountManager.share().setPushMessageSave("0");

                BaseAppCompatActivity activity = (BaseAppCompatActivity) MMViewSington.getInstance().
                        getBaseFragment().getActivity();

                urlResultAction(activity, extraMap);

            } else {

                // Text that matches no route fragment is treated as JSON.
                PushMessageDao model = null;

                try {

                    model = JSON.parseObject(extraMap, PushMessageDao.class);

                    // The saved payload is reset only after parsing succeeds; on failure model
                    // stays null and nothing else happens.
                    MMAccountManager.share().setPushMessageSave("0");

                } catch (Exception e) {

                    Printlog.e(TAG, e.toString());
                }

                if (!MMStringUtils.isEmpty(model) && !MMStringUtils.isEmpty(model.getType())) {

                    MessageExtraType extraType;

                    try {

                        // The type must equal url or text exactly, case included; anything else is
                        // logged and dropped.
                        extraType = MessageExtraType.valueOf(model.getType());

                    } catch (IllegalArgumentException e) {

                        Printlog.e(TAG, e.toString());
                        return;
                    }

                    switch (extraType) {

                        case text: {

                            BaseAppCompatActivity activity = (BaseAppCompatActivity) MMViewSington.getInstance().
                                    getBaseFragment().getActivity();

                            // messageResultAction opens the user_message screen without using the
                            // text.
                            messageResultAction(activity, model.getText());

                            break;
                        }

                        case url: {

                            BaseAppCompatActivity activity = (BaseAppCompatActivity) MMViewSington.getInstance().
                                    getBaseFragment().getActivity();

                            // The payload's text field carries the link to route.
                            urlResultAction(activity, model.getText());

                            break;
                        }

                        default:
                            break;
                    }

                }
            }
        }
    }


    /**
     * Routes through urlResultAction, so links follow the scanResultAction rules, including the
     * login demand for listed paths.
     */
    public static void homeTemplateResultAction(HomeTemplateItem model) {

        if (MMStringUtils.isEmpty(model) || MMStringUtils.isEmpty(model.getLink())) return;

        BaseAppCompatActivity activity = (BaseAppCompatActivity) MMViewSington.getInstance().
                getBaseFragment().getActivity();

        urlResultAction(activity, model.getLink());
    }

    /**
     * 首页快捷按钮跳转 动态登录不判断登录
     * @param model
     */
    public static void homeTemplateResultActionNoCheckLogin(HomeTemplateItem model) {

        if (MMStringUtils.isEmpty(model) || MMStringUtils.isEmpty(model.getLink())) return;

        BaseAppCompatActivity activity = (BaseAppCompatActivity) MMViewSington.getInstance().
                getBaseFragment().getActivity();

        // sweepResultAction opens unmatched links without checking login.
        sweepResultAction(activity, model.getLink());
    }


    //MARK:-------------------消息类型和URL跳转实现-----------------------

    /**
     * 消息内容类型跳转
     *
     * @param activity
     * @param text
     */
    private static void messageResultAction(BaseAppCompatActivity activity, String text) {

        activity.gotoCompatActivity(AppFragmentManage.user_message, "");
    }

    /**
     * Url内容类型跳转
     *
     * @param activity
     * @param result
     */
    private static void urlResultAction(BaseAppCompatActivity activity, String result) {

        // Only delegates, so URL payloads and scans share one routing path.
        scanResultAction(activity, result);
    }

    //MARK:-------------------扫一扫跳转实现-----------------------

    /**
     * 扫一扫结果跳转实现
     *
     * @param activity
     * @param result
     */

    public static void scanResultAction(BaseAppCompatActivity activity, String result) {

        // An empty result means no fragment matched, and the text is treated as a web link.
        String typeStr = checkResultType(result);

        if (!MMStringUtils.isEmpty(typeStr)) {
            // The name came from a constant's name(), so valueOf always finds it.
            kMessageResultType type = kMessageResultType.valueOf(typeStr);
            LogUtils.d("type："+type);
            if (type != null) {
                /**
                 * 通用跳转
                 */
                gotoTypeCompatActivity(type, activity, result);

                /**
                 * 带登陆限制跳转
                 */
                gotoLoginTypeCompatActivity
                        (false, type, activity, result);

            } else {
                /**
                 * 网页链接跳转
                 */
                activity.gotoCompatActivity(AppFragmentManage.base_webview, result);
            }
        } else {
            /**
             * 网页链接跳转
             */
            int index = result.indexOf("/");
            String substring = result.substring(index + 2);
            int i = substring.indexOf("/");
            substring = substring.substring(i + 1);
            LogUtils.d("substring："+substring);
            // Listed paths open only when logged in; otherwise checkLoginSuccess shows the login
            // screen and the web view is not opened.
            if (islogin(substring)){
                if (checkLoginSuccess(activity)){
                    activity.gotoCompatActivity(AppFragmentManage.base_webview, result);
                }
            }else {
                activity.gotoCompatActivity(AppFragmentManage.base_webview, result);
            }
        }
    }


    //MARK:-------------------扫一扫跳转实现  动态登录不判断登录-----------------------

    public static void sweepResultAction(BaseAppCompatActivity activity, String result) {

        String typeStr = checkResultType(result);

        if (!MMStringUtils.isEmpty(typeStr)) {

            kMessageResultType type = kMessageResultType.valueOf(typeStr);

            if (type != null) {
                /**
                 * 通用跳转
                 */
                gotoTypeCompatActivity(type, activity, result);

                /**
                 * 带登陆限制跳转
                 */
                gotoLoginTypeCompatActivity
                        (false, type, activity, result);

            } else {
                /**
                 * 网页链接跳转
                 */
                activity.gotoCompatActivity(AppFragmentManage.base_webview, result);
            }

        } else {
            /**
             * 网页链接跳转
             */
            activity.gotoCompatActivity(AppFragmentManage.base_webview, result);
        }
    }

    /**
     * 通用跳转到界面
     *
     * @param type
     * @param activity
     * @param result
     */

    private static void gotoTypeCompatActivity(
            kMessageResultType type,
            BaseAppCompatActivity activity,
            String result) {

        // Handles the five routes that need no login; all other types fall through to the default
        // and are left to gotoLoginTypeCompatActivity.
        switch (type) {

            case nearShop:
                activity.gotoCompatActivity(AppFragmentManage.near_shop);
                break;

            case siteIndex:
                // The home route opens MMAppCompatActivity by class rather than through an
                // AppFragmentManage screen.
                activity.gotoCompatActivity(MMAppCompatActivity.class);
                break;

            case memberHome:
                // memberHome and cart go through the tab helpers, which clear the activity list
                // first.
                gotoZoneTabFragment(activity);
                break;

            case categoryAll:
                activity.gotoCompatActivity(AppFragmentManage.tabbar_category);
                break;

            case cart:
                gotoCartTabFragment(activity);
                break;

            default:
                break;
        }
    }


    /**
     * 带登陆限制跳转到界面
     *
     * @param checkLogin 为true时先校验登录
     * @param activity
     * @param result
     */
    private static void gotoLoginTypeCompatActivity(
            boolean checkLogin,
            kMessageResultType type,
            BaseAppCompatActivity activity,
            String result) {

        // Both calls in this class pass false, so this guard never returns early for them.
        if (checkLogin && !checkLoginSuccess(activity)) return;
        switch (type) {

            case orderList:
                activity.gotoCompatActivity(AppFragmentManage.order_manage, "");
                break;

            case homeTeam:
                // These web routes open a fixed sub URL from kBaseWebUrlType rather than the
                // scanned text.
                activity.gotoCompatActivity(AppFragmentManage.base_webview, kBaseWebUrlType.user_team.subUrl());
                break;

            case homeBrokerage:
                activity.gotoCompatActivity(AppFragmentManage.user_myrebate);
                break;

            case homePromCode:
                activity.gotoCompatActivity(AppFragmentManage.user_invitation);
                break;

            case memberAccountIndex:
                activity.gotoCompatActivity(AppFragmentManage.base_webview, kBaseWebUrlType.user_capital.subUrl());
                break;

            case memberPointsIndex:
                activity.gotoCompatActivity(AppFragmentManage.base_webview, kBaseWebUrlType.web_integral.subUrl());
                break;

            case memberCollectGoods:
                activity.gotoCompatActivity(AppFragmentManage.collect_manage, "");
                break;

            case userBonusIndex:
                activity.gotoCompatActivity(AppFragmentManage.coupon_manage, "");
                break;

            case addressIndex:
                activity.gotoCompatActivity(AppFragmentManage.address_manage, "");
                break;

            case evaluateIndex:
                activity.gotoCompatActivity(AppFragmentManage.comment_manage, "");
                break;

            case complaintIndex:
                activity.gotoCompatActivity(AppFragmentManage.complaint_list, "");
                break;

            case myServicesIndex:
                activity.gotoCompatActivity(AppFragmentManage.base_webview, kBaseWebUrlType.services_index.subUrl());
                break;

            case refundIndex:
                activity.gotoCompatActivity(AppFragmentManage.refund_manage);
                break;

            case shopIndex: {

                // The id query value is required; gotoShopHomeActivity also drops ids that are not
                // integers of at least 1.
                String sid = MMURLUtils.getValueByName(result, kID);

                if (!MMStringUtils.isEmpty(sid)) {

                    gotoShopHomeActivity(activity, AppFragmentManage.shop_detail, sid);
                }
                break;
            }

            case shopGoods: {

                String goodsId = MMURLUtils.getValueByName(result, kID);

                if (!MMStringUtils.isEmpty(goodsId)) {

                    // The goods list reuses the shop helper, so its id also travels as
                    // GOTO_SHOP_HOME.
                    gotoShopHomeActivity(activity, AppFragmentManage.shop_goods_list, goodsId);
                }
                break;
            }

            case shopSubInfo: {

                String shopId = MMURLUtils.getValueByName(result, kID);

                if (!MMStringUtils.isEmpty(shopId)) {

                    gotoShopHomeActivity(activity, AppFragmentManage.shop_sub_detail, shopId);
                }
                break;
            }

            case productList: {

                // No empty check here: a missing id becomes category 0 in
                // gotoGoodsGridCompatActivity, and the extra text is passed prefixed with an
                // ampersand.
                String cateId = MMURLUtils.getValueByName(result, kID);//cid

                String valueBynameF = MMURLUtils.getValueBynameF(result);

                LogUtils.d("Result：" + result+"-》cid:"+cateId);

                gotoGoodsGridCompatActivity(activity, AppFragmentManage.commodity_grid, cateId, "&" + valueBynameF);

                break;
            }

            case productDetail: {

                String skuid = MMURLUtils.getValueByName(result, kID);

                if (!MMStringUtils.isEmpty(skuid)) {

                    // The sku id is passed to the goods screen as text, without parsing.
                    activity.gotoCompatActivity(AppFragmentManage.goods_manage, skuid);
                }
                break;
            }

            case orderDetail: {

                // Orders are keyed by the order_sn query value, passed as a string without
                // parsing.
                String osn = MMURLUtils.getValueByName(result, kOrderSN);

                if (!MMStringUtils.isEmpty(osn)) {

                    activity.gotoCompatActivity(AppFragmentManage.order_detail, osn);
                }
                break;
            }

            case servicesApply:
                activity.gotoCompatActivity(AppFragmentManage.base_webview, kBaseWebUrlType.services_apply.subUrl());
                break;

            case scan_login:
                // Once logged in, checkScanLogin forwards the login_key value; when not logged in,
                // the login screen opens instead.
                if (checkLoginSuccess(activity))
                    checkScanLogin(activity, result);
                break;

            case go_login:
                // go_login and join open the same to_join_desgin page, each only after login.
                if (checkLoginSuccess(activity))
                    activity.gotoCompatActivity(AppFragmentManage.base_webview, kBaseWebUrlType.to_join_desgin.subUrl());
                break;

            case join:
                if (checkLoginSuccess(activity))
                    activity.gotoCompatActivity(AppFragmentManage.base_webview, kBaseWebUrlType.to_join_desgin.subUrl());
                break;

            // Types handled by gotoTypeCompatActivity land here and do nothing.
            default:
                break;
        }
    }
}
