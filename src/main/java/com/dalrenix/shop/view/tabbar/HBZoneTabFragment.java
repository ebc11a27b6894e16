/*
 * Builds and refreshes the account tab: setupView labels the menu rows from three parallel arrays,
 * hides several rows, creates hidden order-count badges and wires clicks, and addOnClickListener
 * maps each clicked view id to a destination screen. On each onResume the tab either resets to a
 * logged-out placeholder state or, when logged in, fires the user-center and cart-list requests.
 * Both success callbacks only post message 3000 on baseViewHandler. handlerUpdateView, which
 * ignores the message contents, refreshes the host activity's badge and applies the stored
 * userLoginResult through updateZoneView. userLoginResult and the static
 * MMCommConfigure.orderIndex are the state these paths share.
 */
package com.dalrenix.shop.view.tabbar;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.subview.ImageViewRoundOval;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.HBMainApplication;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CartListResult;
import com.dalrenix.shop.http.result.LoginResult;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;
import com.readystatesoftware.viewbadger.BadgeView;

/**
 * Overrides the HBBaseTabFragment hooks for layout choice, view setup, handler messages and view
 * clicks.
 */
public class HBZoneTabFragment extends HBBaseTabFragment {

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_tabbar_zone;
    }

    @Bind(R.id.userIconImageView)
    ImageViewRoundOval userIconImageView;
    @Bind(R.id.userNameTextView)
    TextView userNameTextView;
    @Bind(R.id.userRelativeIntegral)
    RelativeLayout userRelativeIntegral; //积分
    /**
     * Each order status has a pair of views: the LinearLayout is the anchor its BadgeView draws
     * on, and the matching RelativeLayout is the click target that opens the order list.
     */
    @Bind(R.id.pendingPaymentLinearLayout)
    LinearLayout pendingPaymentLinearLayout; //待付款
    @Bind(R.id.pendingPaymentRelativeLayout)
    RelativeLayout pendingPaymentRelativeLayout;
    @Bind(R.id.pendingShipRelativeLayout)
    RelativeLayout pendingShipRelativeLayout;
    @Bind(R.id.pendingShipLinearLayoutt)
    LinearLayout pendingShipLinearLayoutt;
    @Bind(R.id.pendingCommentRelativeLayout)
    RelativeLayout pendingCommentRelativeLayout;
    @Bind(R.id.pendingCommentLinearLayout)
    LinearLayout pendingCommentLinearLayout;//待评论
    @Bind(R.id.userLevelTextView)
    TextView userLevelTextView;
    /**
     * Shown only when the user-center result reports getAllowRecommend() == 1, and hidden in every
     * other case, including when logged out.
     */
    @Bind(R.id.allowRecommendLinearLayout)
    View allowRecommendLinearLayout;
    @Bind(R.id.pendingRefundLinearLayout)
    LinearLayout pendingRefundLinearLayout;//退换
    @Bind(R.id.pendingRefundRelativeLayout)
    RelativeLayout pendingRefundRelativeLayout;
    @Bind(R.id.pendingShipmentsLinearLayout)
    LinearLayout pendingShipmentsLinearLayout;
    @Bind(R.id.pendingShipmentsRelativeLayout)
    RelativeLayout pendingShipmentsRelativeLayout;
    /**
     * A RelativeLayout despite its name; tapping it opens the order list with orderIndex 0.
     */
    @Bind(R.id.allOrderLinearLayout)
    RelativeLayout allOrderLinearLayout;
    @Bind(R.id.addressManageView)
    LinearLayout addressManageView;
    @Bind(R.id.collectManageView)
    LinearLayout collectManageView;
    @Bind(R.id.invitationManageView)
    LinearLayout invitationManageView;
    @Bind(R.id.teamManageView)
    LinearLayout teamManageView;
    @Bind(R.id.commentManageLinearLayout)
    LinearLayout commentManageLinearLayout;
    @Bind(R.id.servicesApplyLinearLayout)
    LinearLayout servicesApplyLinearLayout;
    @Bind(R.id.servicesGrabLinearLayout)
    LinearLayout servicesGrabLinearLayout;
    @Bind(R.id.complaintManageView)
    LinearLayout complaintManageView;
    @Bind(R.id.settingLinearLayout)
    LinearLayout settingLinearLayout;
    @Bind(R.id.membershipManageView)
    LinearLayout membershipManageView;
    @Bind(R.id.couponManageView)
    View couponManageView;
    @Bind(R.id.user_property)
    RelativeLayout user_property;// 我的账户
    @Bind(R.id.ll_rank_points)
    LinearLayout ll_rank_points;
    @Bind(R.id.tv_rank_points)
    TextView tv_rank_points;
    @Bind(R.id.ll_about)
    LinearLayout ll_about;// 关于我们
    /**
     * imageIds, titles and subTitles are parallel tables: the same index picks a row's icon, title
     * and subtitle in incluedInit(View, int), so an entry added to one must be added at the same
     * position in the others.
     */
    private Integer[] imageIds = new Integer[]{
            R.drawable.ic_icon_team_selector,
            R.drawable.ic_icon_rebate_selector,
            R.drawable.ic_icon_invitation_selector,
            R.drawable.ic_zone_membership_selector,
            R.drawable.ic_points_selector,
            R.drawable.ic_zone_integral_selector,
            R.drawable.ic_small_message_selector,
            R.drawable.ic_heart_selector,
            R.drawable.ic_coupon_selector,
            R.drawable.ic_local_selector,
            R.drawable.ic_zone_comment_selector,
            R.drawable.ic_zone_complaint_selector,
            R.drawable.ic_profile_selector,
            R.drawable.ic_zone_apply_selector,
            R.drawable.ic_zone_install_selector,
            R.drawable.ic_zone_install_selector,
            R.drawable.ic_zone_install_selector,
            R.drawable.ic_about_selector,
    };

    private String[] titles = new String[]{
            "我的团队",
            "我的返利",
            "邀请店长",
            "我的店长卡",
            "我的资金",
            "我的积分",
            "我的消息",
            "我的关注",
            "我的优惠券",
            "收货地址",
            "评价晒单",
            "我的投诉",
            "个人资料",
            "技工申请",
            "我受理的服务",
            "抢单",
            "服务申请",
            "关于我们",
    };

    /**
     * An empty string leaves that row's subtitle blank.
     */
    private String[] subTitles = new String[]{
            "",
            "",
            "",
            "店长卡",
            "资金明细",
            "积分/积分兑换",
            "消息",
            "商品/店铺关注",
            "店铺/平台优惠券",
            "新增/修改",
            "查看评价/晒单",
            "查看投诉",
            "查看/修改",
            "申请/修改",
            "查看",
            "查看",
            "查看",
            "",
            ""
    };

    /**
     * Only delegates to the base class; inflation and anything done with getFragmentLayoutId
     * happen there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setupView(View contentView) {
        // Clears the name, level and points texts so no stale values show before onResume fills
        // them or sets the logged-out placeholders.
        userNameTextView.setText("");
        userLevelTextView.setText("");
        tv_rank_points.setText("");
        userIconImageView.setRoundRadius(30);
        // These rows are hidden as soon as the view is set up; only servicesApplyLinearLayout can
        // be shown again here, by updateServicesManageView when the user is personnel.
        contentView.findViewById(R.id.messageLinearLayout).setVisibility(View.GONE);
        contentView.findViewById(R.id.profileLinearLayout).setVisibility(View.GONE);
        contentView.findViewById(R.id.mechanicLinearLayout).setVisibility(View.GONE);
        servicesApplyLinearLayout.setVisibility(View.GONE);
        servicesGrabLinearLayout.setVisibility(View.GONE);
        commentManageLinearLayout.setVisibility(View.GONE);

        // 关于我们
        ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the about screen directly, so unlike rows using the common listener it
                // skips the login check in addOnClickListener.
                gotoCompatActivity(AppFragmentManage.setting_about);
            }
        });

        // Each call labels a row from the parallel tables and attaches the common listener. For
        // example, index 3 gives the membership row ic_zone_membership_selector, the title 我的店长卡
        // and the subtitle 店长卡.
        incluedInit(contentView.findViewById(R.id.teamManageView), 0);
        incluedInit(
                contentView.findViewById(R.id.rebateManageView), 1);
        incluedInit(contentView.findViewById(R.id.invitationManageView), 2);
        incluedInit(contentView.findViewById(R.id.membershipManageView), 3);
        incluedInit(contentView.findViewById(R.id.capitalManageView), 4);
        incluedInit(contentView.findViewById(R.id.integralManageView), 5);
        incluedInit(contentView.findViewById(R.id.messageManageView), 6);
        incluedInit(contentView.findViewById(R.id.collectManageView), 7);
        incluedInit(contentView.findViewById(R.id.couponManageView), 8);
        incluedInit(contentView.findViewById(R.id.addressManageView), 9);
        incluedInit(contentView.findViewById(R.id.commentManageView), 10);
        incluedInit(contentView.findViewById(R.id.complaintManageView), 11);
        incluedInit(contentView.findViewById(R.id.profileManageView), 12);
        incluedInit(contentView.findViewById(R.id.mechanicManageView), 13);
        incluedInit(contentView.findViewById(R.id.servicesApplyManageView), 14);
        incluedInit(contentView.findViewById(R.id.servicesGrabManageView), 15);
        // Index 17 gives this row the about icon and title with an empty subtitle.
        incluedInit(contentView.findViewById(R.id.auoutMeManageView), 17);
        // These views take the shared listener from getCommOnClickListener; addOnClickListener
        // switches on the same view ids.
        pendingPaymentRelativeLayout.setOnClickListener(getCommOnClickListener());
        pendingShipRelativeLayout.setOnClickListener(getCommOnClickListener());
        pendingCommentRelativeLayout.setOnClickListener(getCommOnClickListener());
        pendingRefundRelativeLayout.setOnClickListener(getCommOnClickListener());
        pendingShipmentsRelativeLayout.setOnClickListener(getCommOnClickListener());
        user_property.setOnClickListener(getCommOnClickListener());
        teamManageView.setOnClickListener(getCommOnClickListener());
        invitationManageView.setOnClickListener(getCommOnClickListener());
        membershipManageView.setOnClickListener(getCommOnClickListener());
        collectManageView.setOnClickListener(getCommOnClickListener());
        addressManageView.setOnClickListener(getCommOnClickListener());
        complaintManageView.setOnClickListener(getCommOnClickListener());
        contentView.findViewById(R.id.nearShopView).setOnClickListener(getCommOnClickListener());
        // Opens the base web view at the to_join sub-URL, again without going through the login
        // check.
        ll_league.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoCompatActivity(AppFragmentManage.base_webview, MMConfigKey.kBaseWebUrlType.to_join.subUrl());
            }
        });
        // The badges start hidden with text "0". onResume and updateZoneView call upateBadgeView
        // on these fields, so they must be assigned here before either runs.
        pendingPaymentBadgeView = badgeViewInit(pendingPaymentLinearLayout, 0);
        pendingShipBadgeView = badgeViewInit(pendingShipLinearLayoutt, 0);
        pendingCommentBadgeView = badgeViewInit(pendingCommentLinearLayout, 0);
        pendingRefundBadgeView = badgeViewInit(pendingRefundLinearLayout, 0);
        pendingShipmentsBadgeView = badgeViewInit(pendingShipmentsLinearLayout, 0);
        settingLinearLayout.setOnClickListener(getCommOnClickListener());
        allOrderLinearLayout.setOnClickListener(getCommOnClickListener());
        userRelativeIntegral.setOnClickListener(getCommOnClickListener());
        rl_pay_points.setOnClickListener(getCommOnClickListener());
        rl_yhq.setOnClickListener(getCommOnClickListener());
        ll_coupon_center.setOnClickListener(getCommOnClickListener());
        // Hides the business-center block; the installManageView case in addOnClickListener has no
        // listener attached in setupView.
        contentView.findViewById(R.id.installLinearLayout).setVisibility(View.GONE); //business center
    }

    /**
     * Attaches a new BadgeView to the given layout, colours it with app_main_color and sets the
     * shared badge text size. It always returns the badge hidden; the number only seeds its text
     * until upateBadgeView replaces it.
     */
    private BadgeView badgeViewInit(LinearLayout linearLayout, int nubmer) {
        BadgeView badgeView = new BadgeView(getContext(), linearLayout);
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(
                getContext(), R.color.app_main_color));

        badgeView.setText("" + nubmer);
        badgeView.setTextSize(MMCommConfigure.BADGEVIEW_TEXT_FONTSIZE);
        badgeView.hide();
        return badgeView;
    }

    /**
     * Fills a row with the given icon and title, blanks its subtitle, hides its arrow and attaches
     * the common listener. The view must contain the imageview, textview, subTitleTextView and
     * arrowImageView ids, or findViewById returns null and the setters throw.
     */
    private void incluedLogoutInit(View view, int images, String title) {
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        TextView subTextView = (TextView) view.findViewById(R.id.subTitleTextView);
        ImageView arrowImageView = (ImageView) view.findViewById(R.id.arrowImageView);
        imageView.setImageResource(images);
        textView.setText(title);
        subTextView.setText("");
        arrowImageView.setVisibility(View.GONE);
        view.setOnClickListener(getCommOnClickListener());
    }

    /**
     * Fills a row's icon, title and subtitle and attaches the common listener; the row needs the
     * imageview, textview and subTitleTextView ids.
     */
    private void incluedInit(View incluedView, Integer images, String
            title, String subTitle) {
        ImageView imageView = (ImageView) incluedView.findViewById(R.id.imageview);
        TextView textView = (TextView) incluedView.findViewById(R.id.textview);
        TextView subTextView = (TextView) incluedView.findViewById(R.id.subTitleTextView);
        imageView.setImageResource(images);
        textView.setText(title);
        subTextView.setText(subTitle);
        incluedView.setOnClickListener(getCommOnClickListener());
    }

    /**
     * index must be valid in all three tables, 0 to 17; a larger value throws
     * ArrayIndexOutOfBoundsException.
     */
    private void incluedInit(View incluedView, int index) {
        incluedInit(incluedView, imageIds[index], titles[index], subTitles[index]);
    }

    /**
     * A positive count is shown as text, so 3 shows "3". Zero or a negative count hides the badge,
     * which is how the logged-out state clears every badge.
     */
    private void upateBadgeView(BadgeView badgeView, int nubmer) {
        if (nubmer > 0) {
            badgeView.setText("" + nubmer);
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    /**
     * The most recent successful user-center result. It is null until the first success, and both
     * handlerUpdateView and the membership click check it before use.
     */
    private LoginResult userLoginResult;

    /**
     * Does nothing for null. Otherwise it saves the phone number and avatar to MMAccountManager,
     * then fills the header texts, the level icon, the five badges and the recommend and service
     * rows from the result.
     */
    private void updateZoneView(LoginResult loginResult) {
        if (loginResult != null) {
            MMAccountManager.share().setUserPhoneNubmer(loginResult.getMobile());
            // An empty avatar is stored as the literal "http", but the image view below is still
            // given the original value from the result.
            if (!MMStringUtils.isEmpty(loginResult.getAvatar())) {
                MMAccountManager.share().setUserAvatar(loginResult.getAvatar());
            } else {
                MMAccountManager.share().setUserAvatar("http");
            }
            MMImageUtil.showUserNetImage(getContext(), userIconImageView, loginResult.getAvatar());
            MMCommConfigure.setImageViewWH(userIconImageView);
            // Clears both texts before setting them so the previous user's values never remain.
            userNameTextView.setText("");
            userLevelTextView.setText("");
            userNameTextView.setText(loginResult.getNickname()); //nick name
            userLevelTextView.setText(loginResult.getLevel()); // level style
            // Concatenating with an empty string turns the value into text whatever its type; a
            // null reference would show as "null".
            tv_rank_points.setText(loginResult.getRank_points()+"");
            tv_userBalance.setText("" + loginResult.getUserBalance());
            tv_bonusCount.setText("" + loginResult.getBonusCount());
            tv_pay_points.setText("" + loginResult.getPay_points());

            iv_levelIcon.setVisibility(View.VISIBLE);
            MMImageUtil.showNetImage(getContext(), iv_levelIcon, loginResult.getLevelIcon());
            // Badge-to-count mapping: payment uses unpaid, ship uses shipped (the awaiting-receipt
            // tab), comment uses finished, refund uses refund, and shipments uses unshipped (the
            // awaiting-shipment tab).
            upateBadgeView(pendingPaymentBadgeView, loginResult.getUnpayCount());
            upateBadgeView(pendingShipBadgeView, loginResult.getShippedCount());
            upateBadgeView(pendingCommentBadgeView, loginResult.getFinishedCount());
            upateBadgeView(pendingRefundBadgeView, loginResult.getRefundCount());
            upateBadgeView(pendingShipmentsBadgeView, loginResult.getUnshippedCount());
            allowRecommendLinearLayout.setVisibility(loginResult.getAllowRecommend() == 1 ? View.VISIBLE : View.GONE); // 多次邀请

            updateServicesManageView(loginResult.isPersonnel());
            //get userMessage
            HBMainApplication mmMainApplocation = (HBMainApplication) getActivity().getApplication();
            if (!MMStringUtils.isEmpty(mmMainApplocation)) {
                mmMainApplocation.setUserMessageCount(loginResult.getMessage_count());
            }
        }
    }

    /**
     * true shows the service-apply row and false hides it; no other row is changed.
     */
    private void updateServicesManageView(boolean isPersonnel) {
        int result = isPersonnel ? View.VISIBLE : View.GONE;
        servicesApplyLinearLayout.setVisibility(result);
    }

    /**
     * Created in setupView by badgeViewInit and updated only through upateBadgeView.
     */
    private BadgeView pendingCommentBadgeView; //待评论
    private BadgeView pendingPaymentBadgeView; //待付款
    private BadgeView pendingRefundBadgeView; //退换
    private BadgeView pendingShipmentsBadgeView;
    private BadgeView pendingShipBadgeView;

    @Bind(R.id.userInfoLinearLayout)
    RelativeLayout userInfoLinearLayout;

    /**
     * In the logged-out state these texts show "--"; when logged in, updateZoneView fills them
     * from the result.
     */
    @Bind(R.id.tv_bonusCount)
    TextView tv_bonusCount;
    @Bind(R.id.iv_levelIcon)
    ImageView iv_levelIcon;
    @Bind(R.id.tv_pay_points)
    TextView tv_pay_points;
    @Bind(R.id.tv_userBalance)
    TextView tv_userBalance; // 我的钱包
    @Bind(R.id.rl_pay_points)
    RelativeLayout rl_pay_points;
    @Bind(R.id.rl_yhq)
    RelativeLayout rl_yhq;
    @Bind(R.id.ll_league)
    LinearLayout ll_league;
    @Bind(R.id.ll_coupon_center)
    LinearLayout ll_coupon_center;

    /**
     * Sends an empty BaseRequest to the user-center route. On failure it closes the progress
     * dialog and shows the server message. On success it stores the result before posting message
     * 3000, so the handler reads the new value.
     */
    private void requestUserCenter() {
        BaseRequest baseRequest = new BaseRequest();
        Router.userCenter.okHttpReuqest(baseRequest, LoginResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                dismissProgressDialog();
                userLoginResult = (LoginResult) result;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared order tab index each time this tab resumes; the order buttons in
        // addOnClickListener set it again just before opening the order screen.
        MMCommConfigure.orderIndex = 0;
        if (MMAccountManager.share().isLoginSuccess()) {
            //request user center
            userLevelTextView.setVisibility(View.VISIBLE);
            ll_rank_points.setVisibility(View.VISIBLE);
            requestUserCenter();
            requestCartList();
        } else {
            // Logged out: shows placeholder texts, hides the level icon, recommend row and service
            // row, and passes 0 to every badge so each is hidden.
            userIconImageView.setImageResource(R.mipmap.icon_user_logo);
            userNameTextView.setText("用户未登录");
            userLevelTextView.setText("请登录");
            userLevelTextView.setVisibility(View.GONE);
            ll_rank_points.setVisibility(View.GONE);
            tv_rank_points.setText("--");
            iv_levelIcon.setVisibility(View.GONE);
            allowRecommendLinearLayout.setVisibility(View.GONE);
            tv_userBalance.setText("--");
            tv_bonusCount.setText("--");
            tv_pay_points.setText("--");
            upateBadgeView(pendingPaymentBadgeView, 0);
            upateBadgeView(pendingShipBadgeView, 0);
            upateBadgeView(pendingCommentBadgeView, 0);
            upateBadgeView(pendingRefundBadgeView, 0);
            upateBadgeView(pendingShipmentsBadgeView, 0);
            updateServicesManageView(false);
        }
    }

    /**
     * Failures are ignored. On success the cart data itself is not read; posting message 3000 only
     * triggers a refresh of the activity badge and reapplies the stored userLoginResult, if any.
     */
    private void requestCartList() {
        BaseRequest baseRequest = new BaseRequest();
        Router.cartList.okHttpReuqest(baseRequest, CartListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResult result, String msg) {
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

    /**
     * Runs the same way whatever msg holds. The host activity must be an MMAppCompatActivity, or
     * the cast throws ClassCastException.
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        ((MMAppCompatActivity) getActivity()).upateBadgeView();
        // Saves the stored result through updateSaveUserInfo before redrawing the header from it;
        // if the user-center request has not yet succeeded, only the activity badge is refreshed.
        if (!MMStringUtils.isEmpty(userLoginResult)) {
            userLoginResult.updateSaveUserInfo();
            updateZoneView(userLoginResult);
        }
    }

    @Override
    public void addOnClickListener(View view) {
        super.addOnClickListener(view);
        // The settings view passes without a login check. Because of short-circuit evaluation,
        // checkLoginSuccess runs only for other ids, and when it returns false the click does
        // nothing here.
        if (view.getId() == R.id.settingLinearLayout || checkLoginSuccess()) {
            switch (view.getId()) {
                case R.id.userRelativeIntegral://积分
                    gotoCompatActivity(AppFragmentManage.user_integral);
                    break;
                case R.id.settingLinearLayout: //系统配置
                    gotoCompatActivity(AppFragmentManage.setting);
                    break;
                case R.id.allOrderLinearLayout: //全部订单
                    // The order screen opens on the tab chosen by orderIndex: 0 all orders, 1
                    // awaiting payment, 2 awaiting shipment, 3 awaiting receipt. For example,
                    // tapping pendingShipmentsRelativeLayout sets 2 before the screen opens.
                    MMCommConfigure.orderIndex = 0;
                    gotoCompatActivity(AppFragmentManage.order_manage);
                    break;
                case R.id.pendingPaymentRelativeLayout: //待付款
                    MMCommConfigure.orderIndex = 1;
                    gotoCompatActivity(AppFragmentManage.order_manage);
                    break;
                case R.id.pendingShipmentsRelativeLayout: //待发货
                    MMCommConfigure.orderIndex = 2;
                    gotoCompatActivity(AppFragmentManage.order_manage);
                    break;
                case R.id.pendingShipRelativeLayout: //待收货
                    MMCommConfigure.orderIndex = 3;
                    gotoCompatActivity(AppFragmentManage.order_manage);
                    break;
                case R.id.pendingCommentRelativeLayout: //待评论
                    gotoCompatActivity(AppFragmentManage.comment_manage);
                    break;
                case R.id.pendingRefundRelativeLayout: //退款售后
                    gotoCompatActivity(AppFragmentManage.refund_manage);
                    break;
                case R.id.user_property: //我的账户
                    gotoCompatActivity(AppFragmentManage.user_property);
                    break;
                case R.id.rl_pay_points: //我的积分
                    // Web destinations open base_webview with the sub-URL of a kBaseWebUrlType
                    // entry; rl_pay_points and integralManageView both lead to web_integral.
                    gotoCompatActivity(AppFragmentManage.base_webview, MMConfigKey.kBaseWebUrlType.web_integral.subUrl());
                    break;
                case R.id.rl_yhq: //优惠券
                    gotoCompatActivity(AppFragmentManage.coupon_manage);
                    break;
                case R.id.ll_coupon_center: //优惠券中心
                    gotoCompatActivity(AppFragmentManage.base_webview, MMConfigKey.kBaseWebUrlType.coupon_center.subUrl());
                    break;
                case R.id.invitationManageView: //invitation shoper
                    gotoCompatActivity(AppFragmentManage.base_webview, MMConfigKey.kBaseWebUrlType.invitation_shop.subUrl());
                    break;
                case R.id.membershipManageView: // 我的店长卡
                    // The membership card screen needs the mobile number from the user-center
                    // result, so the tap is ignored until that request has succeeded.
                    if (userLoginResult != null) {
                        gotoCompatActivity(AppFragmentManage.user_number, userLoginResult.getMobile());
                    }
                    break;
                case R.id.teamManageView:
                    gotoCompatActivity(AppFragmentManage.base_webview, MMConfigKey.kBaseWebUrlType.user_team.subUrl());
                    break;
                case R.id.collectManageView:
                    gotoCompatActivity(AppFragmentManage.collect_manage);
                    break;
                case R.id.addressManageView://地址
                    gotoCompatActivity(AppFragmentManage.address_manage);
                    break;
                case R.id.complaintManageView: //投诉
                    gotoCompatActivity(AppFragmentManage.complaint_list);
                    break;
                case R.id.nearShopView: //附近的店
                    gotoCompatActivity(AppFragmentManage.near_shop);
                    break;
                case R.id.rebateManageView:
                    gotoCompatActivity(AppFragmentManage.user_myrebate);
                    break;
                case R.id.capitalManageView:
                    gotoCompatActivity(AppFragmentManage.base_webview, MMConfigKey.kBaseWebUrlType.user_capital.subUrl());
                    break;
                case R.id.commentManageView:
                    gotoCompatActivity(AppFragmentManage.comment_manage);
                    break;
                case R.id.integralManageView:
                    gotoCompatActivity(AppFragmentManage.base_webview, MMConfigKey.kBaseWebUrlType.web_integral.subUrl());
                    break;
                case R.id.messageManageView://消息
                    gotoCompatActivity(AppFragmentManage.user_message_manage);
                    break;
                case R.id.couponManageView:// 优惠券
                    gotoCompatActivity(AppFragmentManage.coupon_manage);
                    break;
                case R.id.profileManageView:// 个人资料
                    // The profile screen is the only destination here that is opened with a
                    // boolean extra argument.
                    gotoCompatActivity(AppFragmentManage.user_profile, true);
                    break;
                case R.id.mechanicManageView://技工申请
                    gotoCompatActivity(AppFragmentManage.base_webview, MMConfigKey.kBaseWebUrlType.personnel_create.subUrl());
                    break;
                case R.id.servicesApplyManageView://服务申请
                    gotoCompatActivity(AppFragmentManage.base_webview, MMConfigKey.kBaseWebUrlType.services_apply.subUrl());
                    break;
                case R.id.servicesGrabManageView:
                    gotoCompatActivity(AppFragmentManage.base_webview, MMConfigKey.kBaseWebUrlType.services_apply_list.subUrl());
                    break;
                case R.id.auoutMeManageView://关于我们
                    gotoCompatActivity(AppFragmentManage.setting_about);
                    break;
                case R.id.installManageView://商家中心
                    gotoCompatActivity(AppFragmentManage.base_webview, MMConfigKey.kBaseWebUrlType.services_index.subUrl());
                    break;
                // Ids with no case here, such as views handled by the base class, are ignored.
                default:
                    break;
            }
        }
    }

}
