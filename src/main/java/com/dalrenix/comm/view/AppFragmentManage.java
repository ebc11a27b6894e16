/*
 * Maps each screen constant to a newly built fragment object, so a caller holding one of these
 * values gets the screen it stands for with one call. The constants carry no fields. getFragment
 * switches on the receiver and constructs the matching BaseFragment subclass, with no shared state
 * or cache between calls. Any constant without its own case falls through to the default branch
 * and yields the home tab fragment. Nothing needs to be called first, and the result is never
 * null.
 */
package com.dalrenix.comm.view;

import com.dalrenix.shop.view.aatest.GridViewFragment;
import com.dalrenix.shop.view.aatest.HBFilterTestFragment;
import com.dalrenix.shop.view.aatest.HBTestFragment;
import com.dalrenix.shop.view.address.HBAddressManageFragment;
import com.dalrenix.shop.view.address.HBNewAddressFragment;
import com.dalrenix.shop.view.address.HBOptionAddressFragment;
import com.dalrenix.shop.view.collect.HBCollectManageFragment;
import com.dalrenix.shop.view.collect.HBCollectNewManageFragment;
import com.dalrenix.shop.view.comment.HBCommentDetailFragment;
import com.dalrenix.shop.view.comment.HBCommentManageFragment;
import com.dalrenix.shop.view.comment.HBEditGoodsCommentFragment;
import com.dalrenix.shop.view.comment.HBEditShopCommentFragment;
import com.dalrenix.shop.view.comment.HBOrderCommentFragment;
import com.dalrenix.shop.view.complaint.HBComplaintDetailFragment;
import com.dalrenix.shop.view.complaint.HBComplaintListFragment;
import com.dalrenix.shop.view.complaint.HBComplaintReplyFragment;
import com.dalrenix.shop.view.complaint.HBEditComplaintFragment;
import com.dalrenix.shop.view.coupon.HBCouponListFragment;
import com.dalrenix.shop.view.coupon.HBCouponManageFragment;
import com.dalrenix.shop.view.goods.HBConfirmAddressFragment;
import com.dalrenix.shop.view.goods.HBConfirmOrderFragment;
import com.dalrenix.shop.view.goods.HBGoodsGridFragment;
import com.dalrenix.shop.view.goods.HBGoodsImageTextFragment;
import com.dalrenix.shop.view.goods.HBGoodsManageFragment;
import com.dalrenix.shop.view.location.HBCurrentCityFragment;
import com.dalrenix.shop.view.message.HBMessageManageFragment;
import com.dalrenix.shop.view.message.HBMessageTypeManageFragment;
import com.dalrenix.shop.view.nearshop.NearShopFragment;
import com.dalrenix.shop.view.order.HBCancelOrderFragment;
import com.dalrenix.shop.view.order.HBDelayOrderFragment;
import com.dalrenix.shop.view.order.HBOrderDetailFragment;
import com.dalrenix.shop.view.order.HBOrderManageFragment;
import com.dalrenix.shop.view.order.HBQueryShippingFragment;
import com.dalrenix.shop.view.pay.HBBalancePayFragment;
import com.dalrenix.shop.view.pay.SDPayConfirmFragment;
import com.dalrenix.shop.view.pay.SDPaySuccessFragment;
import com.dalrenix.shop.view.refund.HBEditRefundFragment;
import com.dalrenix.shop.view.refund.HBRefundDetailFragment;
import com.dalrenix.shop.view.refund.HBRefundManageFragment;
import com.dalrenix.shop.view.refund.HBRefundTrackingFragment;
import com.dalrenix.shop.view.search.HBSearchFragment;
import com.dalrenix.shop.view.search.HBShopSearchFragment;
import com.dalrenix.shop.view.setting.HBAboutFragment;
import com.dalrenix.shop.view.setting.HBFeedBackFragment;
import com.dalrenix.shop.view.setting.HBSettingFragment;
import com.dalrenix.shop.view.setting.HBUpdateLoginPasswordFragment;
import com.dalrenix.shop.view.setting.HBUpdatePayPasswordFragment;
import com.dalrenix.shop.view.shop.HBShopGoodsClassify;
import com.dalrenix.shop.view.shop.HBShopGoodsFragment;
import com.dalrenix.shop.view.shop.HBShopGoodsGridFragment;
import com.dalrenix.shop.view.shop.HBShopHomeDetailFragment;
import com.dalrenix.shop.view.shop.HBShopHomeFragment;
import com.dalrenix.shop.view.shop.HBShopInvoiceFragment;
import com.dalrenix.shop.view.shop.HBShopSubDetailFragment;
import com.dalrenix.shop.view.tabbar.HBBoutiqueTabFragment;
import com.dalrenix.shop.view.tabbar.HBCartTabFragment;
import com.dalrenix.shop.view.tabbar.HBCategoryTabFragment;
import com.dalrenix.shop.view.tabbar.HBHomeTabFragment;
import com.dalrenix.shop.view.tabbar.HBTheTaoTabFragment;
import com.dalrenix.shop.view.tabbar.HBZoneTabFragment;
import com.dalrenix.shop.view.tabbar.SDFindTabFragment;
import com.dalrenix.shop.view.tabbar.UserCommentListFragment;
import com.dalrenix.shop.view.tabbar.VideoDetilFragment;
import com.dalrenix.shop.view.tabbar.WTRecommendFragment;
import com.dalrenix.shop.view.tabbar.integral.UserActiviIntegralFragment;
import com.dalrenix.shop.view.tabbar.integral.UserRankIntegralFragment;
import com.dalrenix.shop.view.tabbar.nineimageloader.ImageFragment;
import com.dalrenix.shop.view.tabbar.property.BindIdFragment;
import com.dalrenix.shop.view.tabbar.property.RechargeAllFragment;
import com.dalrenix.shop.view.tabbar.property.URechargeFragment;
import com.dalrenix.shop.view.tabbar.property.UserAccountRecord;
import com.dalrenix.shop.view.tabbar.property.UserDepositAccountListFragment;
import com.dalrenix.shop.view.tabbar.property.UserDepositFragment;
import com.dalrenix.shop.view.tabbar.property.UserDepositListFragment;
import com.dalrenix.shop.view.tabbar.property.UserPropertyFragment;
import com.dalrenix.shop.view.tabbar.property.UserRechargeListFragment;
import com.dalrenix.shop.view.user.HBAppLoginFragment;
import com.dalrenix.shop.view.user.HBAppRegisterFragment;
import com.dalrenix.shop.view.user.HBForgetPhoneFragment;
import com.dalrenix.shop.view.user.HBForgetUpdateFragment;
import com.dalrenix.shop.view.user.HBShareLoginBindFragment;
import com.dalrenix.shop.view.user.HBShareLoginPhoneFragment;
import com.dalrenix.shop.view.user.HBUserAgreementFragment;
import com.dalrenix.shop.view.userprofile.HBProfieFragment;
import com.dalrenix.shop.view.userprofile.HBUpdateNickNameFragment;
import com.dalrenix.shop.view.userprofile.HBUpdateSexFragment;
import com.dalrenix.shop.view.zone.HBInvitationFragment;
import com.dalrenix.shop.view.zone.HBMyRebateFragment;
import com.dalrenix.shop.view.zone.HBMyTeamFragment;
import com.dalrenix.shop.view.zone.HBUserNumberFragment;
import com.dalrenix.shop.view.zxing.HBScanLoginFragment;

/**
 *      AppFragmentManage
 *      根据type类型返回对应的Fragment
 */
public enum AppFragmentManage {

    /**
     * Declaration order fixes each constant's ordinal(), and the identifier is the string that
     * name() returns and valueOf() accepts, so reordering or renaming constants changes those
     * values for any code that stores or parses them.
     */
    test,//测验
    test_gridview,
    test_filter,
    /**
     * Has no case in getFragment, so it reaches the default branch and yields HBHomeTabFragment,
     * the same class that tabbar_home gives.
     */
    test_image_simple,//测验
    /**
     * Served by BaseWebViewFragment, which lives in this same package and so needs no import
     * above.
     */
    base_webview,
    search_main,//搜索
    shop_search_main,
    login,//登录
    user_profile,//编辑资料
    user_update_nickname,
    user_update_sex,
    register,//注册
    user_agreement,
    forget_phone,//忘记密码
    forget_update,
    /**
     * Along with user_myteam, user_myrebate and user_invitation, this is built from a class in the
     * zone package rather than the user package.
     */
    user_number,//绑定主账号
    user_shareLogin,//分享账号登录
    user_shareBind,
    user_myteam,//我的团队
    user_myrebate,
    user_invitation,
    user_message,//消息
    user_message_manage,//消息详细内容
    scan_login,//扫码登录
    setting,//设置管理
    setting_login_password,
    setting_pay_password,
    setting_about,
    setting_feedback,

    /**
     * The tabbar constants map to HB-prefixed tab classes, except tabbar_find, which gets
     * SDFindTabFragment; tab_the_tao, declared far below, is another tab class kept outside this
     * group.
     */
    tabbar_home,//首页
    tabbar_cart,//购物车
    tabbar_find,//发现
    tabbar_category,//分类
    tabbar_zone,//专享
    tabbar_boutique,//精品推荐
    order_manage,//订单管理
    order_detail,
    order_query_shipping,
    order_cancel,
    order_delay,
    commodity_grid,//商品列表
    /**
     * Builds HBShopGoodsGridFragment, a different class from the HBGoodsGridFragment that
     * commodity_grid gets.
     */
    shop_commodity_grid,
    commodity_confirmOrder,//确认订单
    goods_confirAddress,
    goods_manage,
    goods_imagetext,//图文详情
    address_manage,//地址管理
    address_new,//新增地址
    address_option,
    pay_balance,//余额支付
    pay_confirm,
    pay_success,
    collect_manage,//收藏管理
    collect_manage_new,
    shop_home,//店铺详情
    shop_detail,//商家详情
    shop_goods_list,
    shop_sub_detail,//商家详细
    near_shop,//附近商家
    coupon_manage,//优惠券管理
    /**
     * The only constant whose fragment is built with a constructor argument; getFragment always
     * passes the literal 0 to it.
     */
    coupon_list,
    invoice_choose,//发票选择
    order_comment ,//订单评论
    comment_manage,//评论管理
    comment_edit_goods,//商品评论管理
    comment_edit_shop,//商家评论
    comment_detail,//查看评价
    refund_manage,//退货管理
    refund_detail,
    refund_edit,
    refund_tracking,
    complaint_list,//投诉列表
    complaint_detail,
    complaint_reply,
    complaint_edit,
    location_city,



    /**
     * From here down to rechargeAll, the constants build classes from the tabbar property and
     * integral packages; for example recharge gets URechargeFragment and withdrawal gets
     * UserDepositAccountListFragment.
     */
    user_property,
    recharge,//充值
    withdrawal,//提现
    user_integral,//个人积分

    /**
     * Builds UserDepositFragment, while deposit_list builds UserDepositListFragment; these are two
     * distinct classes.
     */
    userDeposit,//用户保证金
    activi_integral,//活跃积分

    fragment_bindId,//结算账户
    recharge_list,//充值记录
    deposit_list,//保证金记录
    rechargeAll,//充值记录详情

    tab_the_tao,

    video_detile,
    /**
     * Built as UserAccountRecord, whose name lacks the Fragment suffix; it still has to be a
     * BaseFragment subtype for the assignment in getFragment to compile.
     */
    user_money_flow,//资金流水
    wt_text,
    image_look,
    /**
     * Like test_image_simple, this has no case in getFragment, so asking it for a fragment returns
     * a new home tab fragment.
     */
    zdyvideo,
    video_comment_list,//视频评论
    /**
     * Built as HBShopGoodsClassify, which must likewise extend BaseFragment for getFragment to
     * compile.
     */
    shop_goods_classify,//店铺分类
    /**
     * The lone semicolon ends the constant list; Java requires it here because the enum body goes
     * on to declare a method.
     */
    ;


    /**Fragment对象**/
    public BaseFragment getFragment(){
        // Declared without an initializer, so Java's definite-assignment check forces every
        // branch, the default included, to assign it before the return; since new never yields
        // null, the result can never be null.
        BaseFragment fragment ;
        // Switching on this cannot throw, because the receiver of an instance method is never
        // null. Each case ends in break, so the case order here does not follow declaration order
        // and has no effect. Example: login.getFragment() jumps straight to the login case and
        // returns a new HBAppLoginFragment.
        switch (this){
            case test_gridview:
                fragment = new GridViewFragment();
                break;
            case test:
                // test, test_gridview and test_filter all build classes from the aatest package,
                // while test_image_simple has no branch.
                fragment = new HBTestFragment();
                break;
            case test_filter:
                fragment = new HBFilterTestFragment();
                break;
            case base_webview:
                fragment = new BaseWebViewFragment();
                break;
            case search_main:
                fragment = new HBSearchFragment();
                break;
            case login:
                fragment = new HBAppLoginFragment();
                break;
            case user_profile:
                fragment = new HBProfieFragment();
                break;
            case user_update_nickname:
                fragment = new HBUpdateNickNameFragment();
                break;
            case user_update_sex:
                fragment = new HBUpdateSexFragment();
                break;
            case register:
                fragment = new HBAppRegisterFragment();
                break;
            case forget_phone:
                fragment = new HBForgetPhoneFragment();
                break;
            case forget_update:
                fragment = new HBForgetUpdateFragment();
                break;
            case user_number:
                fragment = new HBUserNumberFragment();
                break;
            case user_shareLogin:
                // user_shareLogin and user_shareBind build two separate classes, a phone step and
                // a bind step.
                fragment = new HBShareLoginPhoneFragment();
                break;
            case user_shareBind:
                fragment = new HBShareLoginBindFragment();
                break;
            case user_myteam:
                fragment = new HBMyTeamFragment();
                break;
            case user_myrebate:
                fragment = new HBMyRebateFragment();
                break;
            case user_invitation:
                fragment = new HBInvitationFragment();
                break;
            case user_agreement:
                fragment = new HBUserAgreementFragment();
                break;
            case scan_login:
                fragment = new HBScanLoginFragment();
                break;
            case user_message:
                // user_message gets HBMessageManageFragment and user_message_manage gets
                // HBMessageTypeManageFragment, so the plain Manage class belongs to the shorter
                // constant.
                fragment = new HBMessageManageFragment();
                break;
            case user_message_manage:
                fragment = new HBMessageTypeManageFragment();
                break;
            case setting:
                fragment = new HBSettingFragment();
                break;
            case setting_login_password:
                fragment = new HBUpdateLoginPasswordFragment();
                break;
            case setting_pay_password:
                fragment = new HBUpdatePayPasswordFragment();
                break;
            case setting_about:
                fragment = new HBAboutFragment();
                break;
            case setting_feedback:
                fragment = new HBFeedBackFragment();
                break;
            case tabbar_home:
                fragment = new HBHomeTabFragment();
                break;
            case tabbar_cart:
                fragment = new HBCartTabFragment();
                break;
            case tabbar_find:
                // Among the tabbar constants, this is the only one built from an SD-prefixed
                // class.
                fragment = new SDFindTabFragment();
                break;
            case tabbar_category:
                fragment = new HBCategoryTabFragment();
                break;
            case tabbar_zone:
                fragment = new HBZoneTabFragment();
                break;
            case order_manage:
                fragment = new HBOrderManageFragment();
                break;
            case order_detail:
                fragment = new HBOrderDetailFragment();
                break;
            case order_query_shipping:
                fragment = new HBQueryShippingFragment();
                break;
            case order_cancel:
                fragment = new HBCancelOrderFragment();
                break;
            case order_delay:
                fragment = new HBDelayOrderFragment();
                break;
            case invoice_choose:
                fragment = new HBShopInvoiceFragment();
                break;
            case commodity_grid:
                fragment = new HBGoodsGridFragment();
                break;
            case commodity_confirmOrder:
                fragment = new HBConfirmOrderFragment();
                break;
            case goods_manage:
                fragment = new HBGoodsManageFragment();
                break;
            case goods_imagetext:
                fragment = new HBGoodsImageTextFragment();
                break;
            case goods_confirAddress:
                fragment = new HBConfirmAddressFragment();
                break;
            case address_manage:
                fragment = new HBAddressManageFragment();
                break;
            case address_new:
                fragment = new HBNewAddressFragment();
                break;
            case address_option:
                fragment = new HBOptionAddressFragment();
                break;
            case pay_balance:
                fragment = new HBBalancePayFragment();
                break;
            case pay_confirm:
                // pay_confirm and pay_success build SD-prefixed classes, while pay_balance above
                // uses an HB class; all three come from the pay package.
                fragment = new SDPayConfirmFragment();
                break;
            case pay_success:
                fragment = new SDPaySuccessFragment();
                break;
            case collect_manage:
                fragment = new HBCollectManageFragment();
                break;
            case collect_manage_new:
                fragment = new HBCollectNewManageFragment();
                break;
            case shop_home:
                fragment = new HBShopHomeFragment();
                break;
            case shop_detail:
                fragment = new HBShopHomeDetailFragment();
                break;
            case shop_goods_list:
                fragment = new HBShopGoodsFragment();
                break;
            case shop_sub_detail:
                fragment = new HBShopSubDetailFragment();
                break;
            case near_shop:
                fragment = new NearShopFragment();
                break;
            case coupon_manage:
                fragment = new HBCouponManageFragment();
                break;
            case coupon_list:
                // Unlike every other branch, this one passes an argument; changing the literal
                // affects only fragments created through coupon_list.
                fragment = new HBCouponListFragment(0);
                break;
            case order_comment:
                fragment = new HBOrderCommentFragment();
                break;
            case comment_manage:
                fragment = new HBCommentManageFragment();
                break;
            case comment_edit_goods:
                fragment = new HBEditGoodsCommentFragment();
                break;
            case comment_edit_shop:
                fragment = new HBEditShopCommentFragment();
                break;
            case comment_detail:
                fragment = new HBCommentDetailFragment();
                break;
            case refund_manage:
                fragment = new HBRefundManageFragment();
                break;
            case refund_detail:
                fragment = new HBRefundDetailFragment();
                break;
            case refund_edit:
                fragment = new HBEditRefundFragment();
                break;
            case refund_tracking:
                fragment = new HBRefundTrackingFragment();
                break;
            case complaint_list:
                fragment = new HBComplaintListFragment();
                break;
            case complaint_detail:
                fragment = new HBComplaintDetailFragment();
                break;
            case complaint_edit:
                fragment = new HBEditComplaintFragment();
                break;
            case complaint_reply:
                fragment = new HBComplaintReplyFragment();
                break;
            case location_city:
                fragment = new HBCurrentCityFragment();
                break;
            case user_property:
                fragment = new UserPropertyFragment();
                break;
            case recharge:
                fragment = new URechargeFragment();
                break;
            case withdrawal:
                // withdrawal is served by UserDepositAccountListFragment, one of three
                // deposit-named classes in this switch along with UserDepositFragment and
                // UserDepositListFragment.
                fragment = new UserDepositAccountListFragment();
                break;
            case user_integral:
                fragment = new UserRankIntegralFragment();
                break;

            case activi_integral:
                fragment = new UserActiviIntegralFragment();
                break;

            case userDeposit:
                fragment = new UserDepositFragment();
                break;
            case fragment_bindId:
                fragment = new BindIdFragment();
                break;

            case deposit_list:
                fragment = new UserDepositListFragment();
                break;
            case recharge_list:
                fragment = new UserRechargeListFragment();
                break;
            case rechargeAll:
                fragment = new RechargeAllFragment();
                break;

            case tab_the_tao:
                fragment = new HBTheTaoTabFragment();
                break;

            case video_detile:
                // video_detile builds VideoDetilFragment, and video_comment_list further down
                // builds UserCommentListFragment; both come from the tabbar package.
                fragment = new VideoDetilFragment();
                break;

            case user_money_flow:
                fragment = new UserAccountRecord();
                break;

            case wt_text:
                fragment = new WTRecommendFragment();
                break;
            case image_look:
                // ImageFragment comes from the nineimageloader subpackage of tabbar.
                fragment = new ImageFragment();
                break;

            case video_comment_list:
                fragment = new UserCommentListFragment();
                break;

            case tabbar_boutique:
                // tabbar_boutique is declared with the other tab constants but handled near the
                // end, which is harmless because case placement inside the switch does not matter.
                fragment = new HBBoutiqueTabFragment();
                break;
            case shop_goods_classify:
                fragment = new HBShopGoodsClassify();
                break;
            case shop_search_main:
                // Builds HBShopSearchFragment, separate from the HBSearchFragment that search_main
                // gets.
                fragment = new HBShopSearchFragment();
                break;
            case shop_commodity_grid :
                fragment = new HBShopGoodsGridFragment();
                break;
            // Reached by test_image_simple and zdyvideo, the only constants without a case; for
            // example zdyvideo.getFragment() lands here and returns a new HBHomeTabFragment. A
            // constant added later without a case would also end up here rather than fail to
            // compile.
            default:
                fragment = new HBHomeTabFragment();
                break;
        }


        // Returns a new object on every call, so two calls on the same constant give two distinct
        // fragments; a caller that wants to reuse one must keep the reference itself.
        return  fragment;
    }
}
