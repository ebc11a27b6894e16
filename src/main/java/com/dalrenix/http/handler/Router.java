/*
 * Maps each endpoint constant to a relative server path, signs the request's parameters, sends the
 * call asynchronously through OkHttp and turns the JSON reply into a typed result for a
 * CallBackInterface. A request flows through createSign, which fills the per-constant validParams
 * map and computes the signature. Then it goes into a GET query string or a form body, and then
 * into an enqueued call whose callback checks the envelope's code and status before parsing data
 * with fastjson. MMAccountManager holds the shared token state. The main request method can pause
 * a call, refresh the access token through the loginAuth constant, and then run the call again.
 * Cart and config results are also cached as raw JSON in MMAccountManager.
 */
package com.dalrenix.http.handler;

import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.dalrenix.comm.util.MMMD5String;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.http.request.AuthLoginRequest;
import com.dalrenix.shop.http.result.AuthLoginResult;
import com.dalrenix.shop.http.result.CartListResult;
import com.dalrenix.shop.http.result.ConfigResult;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMViewSington;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Each constant names one server endpoint and is a single object for the whole app, so callers
 * pick an endpoint by calling a request method on its constant, for example
 * cartList.okHttpReuqest(request, CartListResult.class, callback). Several constants share one
 * path and are told apart only by the HTTP method their request object returns from getMethod.
 */
public enum Router {
    //系统
    config,             /* 系统商家配置 */
    ticket,             /* 获取ticket */
    indexImages,        /* 获取首页轮播图 */
    checkUpdate,        /* 检测更新 */
    uploadImage,        /* 上传图片 */
    messageCount,       /* 消息数量 */
    messageRead,        /* 已读消息 */
    //首页
    homeTemplate,       /* 获取首页模板 */
    userProtocol,       /* 获取协议 */
    //登录
    loginSMs,           /* 短信授权 */
    login,              /* 用户名注册，登录 */
    loginAuth,              /* 刷新token */
    login_qr,           /* 获取keyCode */
    register,           /* 用户注册 */
    //用户
    userCenter,         /* 用户中心 */
    updateUserAvatar,   /* 更新头像 */
    updateUserNickName, /* 更新昵称 */
    updateUserSex,      /* 更新性别 */
    bonusList,          /* 优惠卷列表 */
    sendSMS,            /* 发送短信 */
    updatePassword,     /* 修改密码 */
    setPayPassword,     /* 设置支付密码 */
    updatePayPassword,  /* 修改支付密码 */
    resetPassword,      /* 重置密码 */
    userBonus,          /* 使用优惠卷 */
    verifyPhoneNumber,  /* 验证密码手机号 */
    shareLogin,         /* 授权登录 */
    shareBind,          /* 授权绑定 */
    userTeam,           /* 我的团队列表 */
    userBrokerage,      /* 我的佣金*/
    userPromcode,       /* 我的推荐码 */
    userDesign,         /* 获取底部配置 */
    //商品
    searchGoodsList,    /* 搜索商品列表 */
    goodsCategory,      /* 商品分类 */
    goodsCategorySub,   /* 子分类商品接口 */
    commodityDetail,    /* 获取商品详情 */
    addCart,            /* 添加到购物车 */
    minusCart,          /* 选择件数 */
    cartList,           /* 购物车列表 */
    delCart,            /* 购物车滑动删除 */
    removeAllCart,       /*购物车删除全部*/
    selectedCart,
    change_invoice,     /*  修改发票 */
    flowGoCheckout,      /* 直接购买底部 */
    flowCheckout,       /* 获取结算页面信息*/
    flowSubmit,         /* 底部提交 */
    goodsList,          /* 商品列表 */
    flowChangeBestTime,  /* 改变支付时间 */
    flowChangeAddress,  /*  改变支付地址 */
    goodsCommentList,   /* 评论列表 */
    flowChangePayment,  /* 改变支付方式 */
    receiveBonus,       /* 领取优惠券 */
    directBuy,          /* 直接购买 */
    goodsCustomer,      /* 客服接口 */
    goodsLocation,      /* 获取定位 */
    shopHome,           /* 店铺详情 */
    shopGoods,          /* 店铺商品列表 */
    shopDetail,         /* 店铺信息 */
    shopNearByStore,    /* 获取附近的店铺 */
    commodityCollectList,         /* 商品收藏列表 */
    shopCollect,        /* 添加商品、店铺收藏 */
    shopCollectList,    /* 获取店铺收藏列表 */
    collectShopTollage,  /* 收藏店铺关注店铺 */
    collectToggle,       /* 收藏店铺、商品传id取消收藏 */
    //订单
    userOrder,          /* 用户订单列表 */
    orderDetail,        /* 获取订单详情 */
    cancelOrder,        /* 取消订单 */
    confirmOrder,       /* 确认收货 */
    paymentPay,         /* 去付款 */
    cancelOrderFormDetail,  /* 取消订单 */
    confirmOrderFormDetail, /* 确认收货 */
    paymentPayFormDetail,   /* 订单詳情去付款 */
    orderDelay,         /* 订单延期收货 */
    orderRemove,        /* 订单删除 */
    orderUrge,          /* 订单催单 */
    goodsComment,       /* 商品去评价页面 */
    orderComment,       /* 订单去评价 */
    shopEvaluateComment,/* 店铺去评价页面 */
    commentManage,      /* 评价列表 */
    commentShopList,    /* 评价店铺列表 */
    commentGetGoods,    /* 商品评价 */
    commentDetail,      /* 评价详情 */
    commodityComment,   /* 商品发布评论 */
    //投诉
    complaintList,        /* 投诉列表 */
    complaintDetail,      /* 投诉详情 */
    complaintGetData,     /* 获取订单和关联de商店列表 */
    complaintCreate,      /* 创建投诉 */
    complaintEdit,        /* 编辑投诉 */
    complaintReply,       /* 回复投诉 */
    complaintClose,       /* 关闭投诉 */
    complaintPlatform,    /* 标记平台介入 */
    //消息
    userMessage,
    userMessageManage,
    userMessageList,
    //地址
    addressList,         /* 地址列表 */
    addAddress,          /* 添加地址 */
    updateAddress,       /* 更新用户地址 */
    deleteAddress,       /* 删除地址 */
    addressDefault,      /* 设置默认地址 */
    addressDetail,       /* 地址详情 */
    countryRegion,       /* 查询区域数据 */
    countryParentRegion, /* 查询省市区 */
    //售后
    refundList,             /* 售后列表 */
    refundDetail,           /* 退款详情 */
    refundRevoked,          /* 撤销售后 */
    refundInvolving,        /* 介入售后 */
    refundShipping,         /* 提交售后物流 */
    refundGetData,          /* 获取退款数据 */
    refundCreate,           /* 申请退款 */
    refundEdit,             /* 修改退款 */
    //检索
    searchLog,              /* 搜索日志 */
    //意见反馈
    userFeedback,       /* 用户反馈 */
    //关于我们
    userAbout,          /* 关于我们 */
    // 支付
    orderPayment,           /* 重新支付全部订单 */
    orderPaymentSubmit,     /* 提交支付 */
    paymentResult,          /* 查询结果 */
    createSign,             /* 生成签名 */
    //积分
    rankIntegral,    //排行榜
    activiIntegral,  //  可参加
    //充值
    pay_type,
    recharge_apply,
    user_deposit,
    user_deposit_type,
    requestDeposit,
    account_type,
    deposit_create,
    user_deposit_list,
    user_recharge_list,
    //拼享惠
    activity_flowChangePayment,
    activity_submit_payment,
    shop_title,
    show_yhq,
    //视频
    video_cate,
    special,
    special_list,
    video_list,
    video_user_comment_list,
    video_user_comment,
    video_user_like,
    video_user_favorite,
    video_detail,
    user_account,
    video_goods_list,
    //自提
    change_ship_type,
    store_lists,
    change_pick,
    pick_up_address,
    //自提拼享惠
    change_ship_type688,
    flow688_store_lists,
    change_pick_up_688,
    //特惠专场
    subject_list_detail,
    account_delete,
    subject_list_goods,
    //分销绑定
    user_code_bind,
    //门店分类
    shop_goods_glassify;
    /**
     * Compared with the "code" field of every response envelope; any other code takes the failure
     * branch, where the separate "status" field then decides whether the login screen is shown.
     */
    private static int SECCESS_CODE = 9999;      //code=9999表示请求成功
    /**
     * Code passed to onFailure when the body is empty or the envelope cannot be parsed, which
     * keeps those cases apart from the server's own codes and from 111, used for transport errors.
     */
    private static int ERROR_CODE = 10009;      //code=10009表示请求错误
    /**
     * Content type given to every file part of a multipart upload, whatever the real format of the
     * file on disk.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Per-constant state: since an enum constant is one shared object, this map is shared by every
     * request made through that constant. createSign replaces it with the current request's
     * parameters and the request methods read it straight afterwards, so createSign must run first
     * in each request. Before any signing it is empty, and getValidParamsSubUrl then returns an
     * empty string.
     */
    private TreeMap<String, String> validParams = new TreeMap<String, String>();

    /**
     * Returns the path that the request methods append to NetworkEnvironment.URL_BASE with no
     * separator added. A constant with no case in this switch, such as createSign, keeps the empty
     * string and so resolves to the base URL alone.
     */
    public String getSubUrl() {
        String address = "";
        switch (this) {
            case config:        /* 系统商家配置 */
                address = "v1/config";
                break;
            case ticket:
                address = "v1/ticket";
                break;
            case indexImages: /* 获取首页轮播图 */
                address = "v1/config/index-images";
                break;
            case checkUpdate:
                address = "v1/config/up-grade";
                break;
            case uploadImage:
                address = "v1/upload/image";
                break;
            case messageCount:
                address = "v1/message/count";
                break;
            case messageRead:
                address = "v1/message/read";
                break;
            case homeTemplate:
                address = "v1/template";
                break;
            case userProtocol:
                address = "v1/config/user-protocol";
                break;
            case login:
                address = "v1/login";
                break;
            case loginSMs:
                address = "v1/login-sms";
                break;
            case login_qr:
                address = "v1/login-qr";
                break;
            case register:
                address = "v1/register";
                break;
            // updateUserAvatar, updateUserNickName and updateUserSex all resolve to the same
            // profile path; which field changes depends only on the parameters each request object
            // carries.
            case updateUserAvatar:
                address = "v1/user-center/profile";
                break;
            case updateUserNickName:
                address = "v1/user-center/profile";
                break;
            case updateUserSex:
                address = "v1/user-center/profile";
                break;
            case bonusList:
                address = "v1/user-center/bonus";
                break;
            case userCenter:
                address = "v1/user-center";
                break;
            case sendSMS:
                address = "v1/send-sms";
                break;
            case updatePassword:
                address = "v1/user-center/update-password";
                break;
            case setPayPassword:
                address = "v1/user-center/set-pay-password";
                break;
            case updatePayPassword:
                address = "v1/user-center/update-pay-password";
                break;
            case resetPassword:
                address = "v1/reset-password";
                break;
            case userBonus:
                address = "v1/user-center/bonus";
                break;
            case verifyPhoneNumber:
                address = "v1/request-password-reset";
                break;
            case shareLogin:
                address = "v2/share/login";
                break;
            case shareBind:
                address = "v2/share/bind";
                break;
            case userTeam:
                address = "v1/user-center/team";
                break;
            case userBrokerage:
                address = "v1/user-center/brokerage";
                break;
            case userPromcode:
                address = "v1/user-center/prom-code";
                break;
            case userDesign:
                address = "v1/design";
                break;
            case searchGoodsList:
                address = "v1/goods/list";
                break;
            case goodsCategory:
                address = "v1/goods-category";
                break;
            case goodsCategorySub:
                address = "v1/goods/category";
                break;
            case goodsList:
                address = "v1/goods/list";
                break;
            case commodityDetail:
                address = "v1/goods/detail";
                break;
            // addCart and cartList both resolve to "v1/cart"; only the HTTP method of the request
            // object separates adding an item from listing the cart. shopCollect and
            // shopCollectList share a path in the same way.
            case addCart:
                address = "v1/cart";
                break;
            case minusCart:
                address = "v1/cart/change-number";
                break;
            case cartList:
                address = "v1/cart";
                break;
            case delCart:
                address = "v1/cart/delete";
                break;
            case removeAllCart:
                address = "v1/cart/remove-all";
                break;
            case selectedCart:
                address = "v1/cart/is-selected";
                break;
            case change_invoice:
                address = "v1/flow/change-invoice";
                break;
            case flowGoCheckout:
                address = "v1/flow/go-checkout";
                break;
            case flowCheckout:
                address = "v1/flow/checkout";
                break;
            case flowSubmit:
                address = "v1/flow/submit";
                break;
            case flowChangeBestTime:
                address = "v1/flow/change-best-time";
                break;
            case flowChangeAddress:
                address = "v1/flow/change-address";
                break;
            case goodsCommentList:
                address = "v1/goods/comment";
                break;
            case flowChangePayment:
                address = "v1/flow/change-payment";
                break;
            case receiveBonus:
                address = "v1/user-center/receive-bonus";
                break;
            case directBuy:
                address = "v1/cart/direct-buy";
                break;
            case goodsCustomer:
                address = "v1/goods/get-customer";
                break;
            case goodsLocation:
                address = "v1/goods/location";
                break;
            case commodityCollectList:
                address = "v1/collect";
                break;
            case shopCollect:
                address = "v1/collect/shop";
                break;
            case shopCollectList:
                address = "v1/collect/shop";
                break;
            case collectShopTollage:
                address = "v1/collect/shop-toggle";
                break;
            case collectToggle:
                address = "v1/collect/toggle";
                break;
            case shopHome:
                address = "v1/shop";
                break;
            case shopGoods:
                address = "v1/shop/goods";
                break;
            case shopDetail:
                address = "v1/shop/detail";
                break;
            case shopNearByStore:
                address = "v1/shop/near-by-store";
                break;
            case userOrder:
                address = "v1/order";
                break;
            case orderDetail:
                address = "v1/order/detail";
                break;
            case cancelOrder:
                address = "v1/order/cancel";
                break;
            case confirmOrder:
                address = "v1/order/confirm";
                break;
            case paymentPay:
                address = "v1/payment/pay-url";
                break;
            case cancelOrderFormDetail:
                address = "v1/order/cancel";
                break;
            case confirmOrderFormDetail:
                address = "v1/order/confirm";
                break;
            case paymentPayFormDetail:
                address = "v1/payment/pay-url";
                break;
            case orderDelay:
                address = "v1/order/delay";
                break;
            case orderRemove:
                address = "v1/order/remove";
                break;
            case orderUrge:
                address = "v1/order/urge";
                break;
            case goodsComment:
                address = "v1/comment";
                break;
            case orderComment:
                address = "v1/comment/detail";
                break;
            case shopEvaluateComment:
                address = "v1/comment/shop-evaluate";
                break;
            case commentManage:
                address = "v1/comment";
                break;
            case commentShopList:
                address = "v2/comment/user/shop-list";
                break;
            case commentGetGoods:
                address = "v2/comment/user/get-goods-data";
                break;
            case commentDetail:
                address = "v1/comment/detail";
                break;
            case commodityComment:
                address = "v2/comment/user/publish";
                break;
            case complaintList:
                address = "v1/complaint";
                break;
            case complaintDetail:
                address = "v1/complaint/detail";
                break;
            case complaintGetData:
                address = "v1/complaint/get-data";
                break;
            case complaintCreate:
                address = "v1/complaint";
                break;
            case complaintEdit:
                address = "v1/complaint/update";
                break;
            case complaintReply:
                address = "v1/complaint/reply";
                break;
            case complaintClose:
                address = "v1/complaint/close";
                break;
            case complaintPlatform:
                address = "v1/complaint/platform";
                break;
            case userMessage:
                address = "v1/message";
                break;
            case userMessageManage:
                address = "v1/message";
                break;
            case userMessageList:
                address = "v1/message/list";
                break;
            case addressList:
                address = "v1/user-address";
                break;
            case addAddress:
                address = "v1/user-address";
                break;
            case updateAddress:
                address = "v1/user-address/update";
                break;
            case deleteAddress:
                address = "v1/user-address/delete";
                break;
            case addressDetail:
                address = "v1/user-address/detail";
                break;
            case addressDefault:
                address = "v1/user-address/is-default";
                break;
            case countryRegion:
                address = "v1/country/get-region";
                break;
            case countryParentRegion:
                address = "v1/country/get-region";
                break;
            case refundList:
                address = "v1/refund";
                break;
            case refundDetail:
                address = "v1/refund/detail";
                break;
            case refundRevoked:
                address = "v1/refund/revoked";
                break;
            case refundInvolving:
                address = "v1/refund/involving";
                break;
            case refundShipping:
                address = "v1/refund/shipping";
                break;
            case refundGetData:
                address = "v1/refund/get-data";
                break;
            case refundCreate:
                address = "v1/refund";
                break;
            case refundEdit:
                address = "v1/refund/update";
                break;
            case searchLog:
                address = "v1/search/log";
                break;
            case userFeedback:
                address = "v1/feedback";
                break;
            case userAbout:
                address = "v1/config/about";
                break;
            case orderPayment:
                address = "v1/payment";
                break;
            case orderPaymentSubmit:
                address = "v1/payment/re-submit";
                break;
            case paymentResult:
                address = "v1/payment/result";
                break;
            case rankIntegral:
                address = "v1/user-points/rank";
                break;
            case activiIntegral:
                address = "v1/user-points/pay";
                break;
            case pay_type:
                address = "v1/user-recharge/payment-list";
                break;
            case recharge_apply:
                address = "v1/user-recharge/apply";
                break;
            case user_deposit:
                address = "v1/user-deposit-account";
                break;
            case user_deposit_type:
                address = "v1/user-deposit/deposit-type";
                break;
            case requestDeposit:
                address = "v1/user-deposit/apply";
                break;
            case account_type:
                address = "v1/user-deposit-account/account-type";
                break;
            case deposit_create:
                address = "v1/user-deposit-account/create";
                break;
            case user_deposit_list:
                address = "v1/user-deposit";
                break;
            case user_recharge_list:
                address = "v1/user-recharge";
                break;
            case activity_flowChangePayment:
                address = "v1/flow688/checkout";
                break;
            case activity_submit_payment:
                address = "v1/flow688/submit";
                break;
            case shop_title:
                address = "v1/user-center/shop-title";
                break;
            case show_yhq:
                address = "v1/config/index-ad";
                break;
            case video_cate:
                address = "v1/video/cate-lists";
                break;
            case video_list:
                address = "v1/video/lists";
                break;
            case video_user_comment_list:
                address = "v1/subject-list/comment-lists";
                break;
            case video_user_favorite:
                address = "v1/video-user/favorite";
                break;
            case video_user_like:
                address = "v1/subject-user/like";
                break;
            case video_detail:
                address = "v1/video/detail";
                break;
            case video_user_comment:
                address = "v1/subject-user/comment";
                break;
            case user_account:
                address = "v1/user-account";
                break;
            case video_goods_list:
                address = "v1/video/goods";
                break;
            case change_ship_type:
                address = "v1/flow/change-ship-type";
                break;
            case store_lists:
                address = "v1/flow/store-lists";
                break;
            case change_pick:
                address = "v1/flow/change-pick-up";
                break;
            case pick_up_address:
                address = "v1/flow/pick-up-address";
                break;
            case change_ship_type688:
                address = "v1/flow688/change-ship-type";
                break;
            case flow688_store_lists:
                address = "v1/flow688/store-lists";
                break;
            case change_pick_up_688:
                address = "v1/flow688/change-pick-up";
                break;
            case special:
                address = "v1/subject-category/list";
                break;
            case special_list:
                address = "v1/subject-list/list";
                break;
            case subject_list_detail:
                address = "v1/subject-list/detail";
                break;
            case account_delete:
                address = "v1/user-deposit-account/delete-wei";
                break;
            case subject_list_goods:
                address = "v1/subject-list/goods";
                break;
            case shop_goods_glassify:
                address = "v2/shop/goods/category";
                break;
            // refreshTokenRequst always sends through this constant, so a token refresh overwrites
            // loginAuth's validParams and never those of the constant whose request is waiting.
            case loginAuth:
                address = "v2/auth/token";
                break;
            case user_code_bind:
                address = "v2/user/distributor/bind";
                break;
        }
        return address;
    }

    /**
     * 请求接口
     *
     * @param baseRequest
     * @param clazz
     * @param kCallBack
     * @param <T>
     * @param <U>
     */
    public <T extends BaseRequest, U extends BaseResult> void okHttpReuqest(T baseRequest,
                                                                            final Class<U> clazz,
                                                                            final CallBackInterface kCallBack) {
        // Main request path. It builds the URL and signed parameters and refreshes a missing
        // access token first when a refresh token exists. It then sends asynchronously and reports
        // through kCallBack on OkHttp's background thread, not the Android main thread.
        String kUrl = HttpRequestHandler.NetworkEnvironment.URL_BASE;
        String subUrl = this.getSubUrl();
        // createSign also fills validParams, which both the GET query string and the form body
        // below read, so this call has to come before either is built.
        String sign = createSign(baseRequest);
        String method = getHttpMethodName(baseRequest.getMethod());
        StringBuilder builder = new StringBuilder();
        builder.append(kUrl).append(subUrl);
        // A new client is built for each call, with 10-second connect and read timeouts; a timeout
        // reaches onFailure as an IOException.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // Stays null for GET because OkHttp rejects a request body on GET; every other verb gets a
        // form body, which POST and PUT require.
        FormBody formBody = null;
        if ("GET".equals(method)) {
            // For GET the sorted parameters and the signature travel in the query. Example:
            // parameters {page=1, cat_id=3} give
            // "<base>v1/goods/list?cat_id=3&page=1&sign=<sign>". With no parameters the URL ends
            // in "?&sign=<sign>".
            builder.append("?").append(getValidParamsSubUrl());
            builder.append("&sign=").append(sign);
        } else {

            FormBody.Builder formBuilder = new FormBody.Builder();
            Set<String> set = validParams.keySet();
            for (String key : set) {
                // addEncoded is used because createSign already URL-encoded each value, and plain
                // add would encode them a second time. The "sign" field below goes through add, so
                // OkHttp encodes it itself.
                formBuilder.addEncoded(key, validParams.get(key));
            }
            formBuilder.add("sign", sign);

            formBody = formBuilder.build();
        }
        // Refresh happens only when the user is marked as logged in, the stored access token is
        // empty and a refresh token is present. In every other case, including a logged-out user,
        // the request goes out with whatever getToken returns, possibly an empty header.
        if (MMAccountManager.share().isLoginSuccess() && MMStringUtils.isEmpty(MMAccountManager.share().getAccesstoken()) && !MMStringUtils.isEmpty(MMAccountManager.share().getRefreshToken())) {
            // On this branch the URL and form body built above are discarded, and nothing is sent
            // until the refresh succeeds.
            this.refreshTokenRequst(MMAccountManager.share().getRefreshToken(), new Runnable() {
                @Override
                public void run() {
                    // The retry reruns this whole method, so the URL, signature, form body and
                    // Authorization header are rebuilt with the tokens refreshTokenRequst has just
                    // stored. If the refresh fails this runnable never runs, and kCallBack
                    // receives neither success nor failure.
                    okHttpReuqest(baseRequest, clazz, kCallBack);
                }
            });
        } else {

            Printlog.iAttr(builder.toString());
            // Authorization is "Bearer <token>", or an empty string when no access token is
            // stored; Client-Agent names the platform and its release.
            Request request = new Request.Builder()
                    .header("Authorization", getToken())
                    .header("Client-Agent", getClientAgent())
                    .url(builder.toString())
                    .method(method, formBody)
                    .build();

            Call call = mOkHttpClient.newCall(request);
            // enqueue returns at once; both callbacks below run later on an OkHttp worker thread,
            // so kCallBack implementations must switch threads themselves before touching views.
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // Reached for transport problems such as no connection, a timeout or a
                    // cancelled call; all of them are reported with code 111 and the same message.
                    Printlog.iError(e.toString());
                    kCallBack.onFailure(111, "网络不给力");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body and closes it, so the body can be consumed
                    // only once per response.
                    String jsonStr = response.body().string();
                    Printlog.idata("result :" + jsonStr);
                    U result = null;
                    if (!MMStringUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject kObject = JSON.parseObject(jsonStr);
                            // getInteger returns a boxed Integer. If "code" or "status" is
                            // missing, unboxing throws NullPointerException, which the catch below
                            // turns into an ERROR_CODE failure, so both fields must be present
                            // even on success.
                            int code = kObject.getInteger("code");
                            int status = kObject.getInteger("status");
                            String message = kObject.getString("message");

                            if (code == SECCESS_CODE) {
                                String data = kObject.getString("data");
                                // A data value of three characters or fewer, such as "[]", "{}" or
                                // "0", is not parsed. onSuccess still fires, but with a null
                                // result, so callers must handle null on success.
                                if (!MMStringUtils.isEmpty(data) && data.length() > 3) {
                                    result = JSON.parseObject(data, clazz);
                                    saveNetData(data);
                                    // Only cart and config result types are cached; for every
                                    // other clazz this call does nothing.
                                    saveNetData(clazz, data);
                                }
                                kCallBack.onSuccess(result, message);
                            } else {//返回其他值
                                // The check uses status, not code. A 401 opens the login screen
                                // and reports failure with an empty message; any other failure
                                // passes the server's message through unchanged.
                                if (status == 401) {
                                    MMViewSington.getInstance().gotoLoginFragment();
                                    kCallBack.onFailure(code, "");
                                } else {
                                    kCallBack.onFailure(code, message);
                                }
                            }

                        } catch (Exception e) {
                            Printlog.iError("*请求报错* Router error: ");

                            // Covers malformed JSON, a data value that does not fit clazz, missing
                            // envelope fields, and any exception thrown by kCallBack.onSuccess
                            // itself, because that call sits inside this try. A caller can
                            // therefore see onSuccess followed by onFailure.
                            kCallBack.onFailure(ERROR_CODE, "系统繁忙，请稍后再试");
                            LogUtils.d("*请求报错* Router error: " + e.toString());
                        }

                    } else {
                        // An empty or null body is reported as a failure with ERROR_CODE; no
                        // parsing is attempted.
                        kCallBack.onFailure(ERROR_CODE, "请求数据为空");
                    }

                }
            });
        }
    }

    /**
     * 请求接口专用于自动验证刷新token的方法；
     *
     * @param baseRequest
     * @param clazz
     * @param kCallBack
     * @param <T>
     * @param <U>
     */
    public <T extends BaseRequest, U extends BaseResult> void okHttpReuqestRefreshToken(T baseRequest, final Class<U> clazz, final CallBackInterface kCallBack) {
        // refreshTokenRequst sends the token refresh through this method. It never checks or
        // refreshes tokens itself, so it cannot recurse back into refreshTokenRequst. Apart from
        // that and the Authorization header, URL building, signing and body building match
        // okHttpReuqest step for step.
        String kUrl = HttpRequestHandler.NetworkEnvironment.URL_BASE;
        String subUrl = this.getSubUrl();
        String sign = createSign(baseRequest);
        String method = getHttpMethodName(baseRequest.getMethod());
        StringBuilder builder = new StringBuilder();
        builder.append(kUrl).append(subUrl);
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        FormBody formBody = null;
        if ("GET".equals(method)) {
            builder.append("?").append(getValidParamsSubUrl());
            builder.append("&sign=").append(sign);
        } else {

            FormBody.Builder formBuilder = new FormBody.Builder();
            for (String key : validParams.keySet()) {
                formBuilder.addEncoded(key, validParams.get(key));
            }
            formBuilder.add("sign", sign);

            formBody = formBuilder.build();
        }

        Printlog.iAttr(builder.toString());
        // The refresh token travels among the signed parameters, so this request carries an empty
        // Authorization header instead of the current bearer token.
        Request request = new Request.Builder()
                .header("Authorization", "")
                .header("Client-Agent", getClientAgent())
                .url(builder.toString())
                .method(method, formBody)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Printlog.iError(e.toString());
                kCallBack.onFailure(111, "网络不给力");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                Printlog.idata("result :" + jsonStr);
                U result = null;
                if (!MMStringUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject kObject = JSON.parseObject(jsonStr);
                        int code = kObject.getInteger("code");
                        int status = kObject.getInteger("status");
                        String message = kObject.getString("message");

                        if (code == SECCESS_CODE) {
                            String data = kObject.getString("data");
                            if (!MMStringUtils.isEmpty(data) && data.length() > 3) {
                                result = JSON.parseObject(data, clazz);
                                saveNetData(data);
                                saveNetData(clazz, data);
                            }
                            // For the refresh call this onSuccess is refreshTokenRequst's handler,
                            // so the stored tokens and the retried request are both set up on this
                            // OkHttp worker thread.
                            kCallBack.onSuccess(result, message);
                        } else {//返回其他值
                            // A 401 here only reports failure; the login screen is opened by
                            // refreshTokenRequst's onFailure, so a failed refresh does not
                            // navigate twice.
                            if (status == 401) {
                                kCallBack.onFailure(code, "");
                            } else {
                                kCallBack.onFailure(code, message);
                            }
                        }

                    } catch (Exception e) {
                        Printlog.iError("*请求报错* Router error: ");

                        kCallBack.onFailure(ERROR_CODE, "系统繁忙，请稍后再试");
                    }

                } else {
                    kCallBack.onFailure(ERROR_CODE, "请求数据为空");
                }

            }
        });

    }

    /**
     * 请求接口，带数组类型；
     *
     * @param baseRequest
     * @param clazz
     * @param isArray
     * @param kCallBack
     * @param <T>
     * @param <U>
     */
    public <T extends BaseRequest, U extends BaseResult> void okHttpReuqest(T baseRequest,
                                                                            final Class<U> clazz,
                                                                            final boolean isArray,
                                                                            final CallBackInterface kCallBack) {
        // Variant for endpoints whose reply is parsed from the whole envelope. It performs no
        // token refresh check, so an expired access token is sent as is. With isArray true the
        // full response text, not its data field, is parsed into clazz, so clazz is filled from
        // the top-level fields such as code, message and data.
        String kUrl = HttpRequestHandler.NetworkEnvironment.URL_BASE;
        String subUrl = this.getSubUrl();
        String sign = createSign(baseRequest);
        String method = getHttpMethodName(baseRequest.getMethod());
        StringBuilder builder = new StringBuilder();
        builder.append(kUrl).append(subUrl);
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        FormBody formBody = null;
        if ("GET".equals(method)) {
            builder.append("?").append(getValidParamsSubUrl());
            builder.append("&sign=").append(sign);
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (String key : validParams.keySet()) {
                formBuilder.addEncoded(key, validParams.get(key));
            }
            formBuilder.add("sign", sign);
            formBody = formBuilder.build();
        }

        Log.i("ping - url", builder.toString());
        Request request = new Request.Builder()
                .header("Authorization", getToken())
                .header("Client-Agent", getClientAgent())
                .url(builder.toString())
                .method(method, formBody)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("ping", e.toString());
                kCallBack.onFailure(111, "网络不给力");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                Printlog.idata("result :" + jsonStr);
                U result = null;
                if (!MMStringUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject kObject = JSON.parseObject(jsonStr);
                        int code = kObject.getInteger("code");
                        int status = kObject.getInteger("status");
                        String message = kObject.getString("message");
                        // data is read before the code check and serves both the isArray branches
                        // below.
                        String data = kObject.getString("data");

                        if (code == SECCESS_CODE) {
                            // There is no length guard here, unlike the other variants: "[]" or
                            // "{}" in data is parsed, and only an empty or missing data value
                            // leaves the result null.
                            if (!MMStringUtils.isEmpty(data)) {
                                if (isArray) {
                                    result = JSON.parseObject(jsonStr, clazz);
                                    saveNetData(jsonStr);
                                    // With isArray set, the cache receives the whole envelope
                                    // rather than the data value, so a cached cart or config
                                    // string then has a different shape from the one the other
                                    // variants store.
                                    saveNetData(clazz, jsonStr);
                                } else {
                                    result = JSON.parseObject(data, clazz);
                                    saveNetData(data);
                                    saveNetData(clazz, data);
                                }
                            }
                            kCallBack.onSuccess(result, message);
                        } else {//返回其他值
                            if (status == 401) {
                                MMViewSington.getInstance().gotoLoginFragment();
                                kCallBack.onFailure(code, "");
                            } else {
                                kCallBack.onFailure(code, message);
                            }
                        }

                    } catch (Exception e) {
                        Printlog.e("*请求报错* Router error: " + e.toString());

                        // Parse errors and empty bodies reuse the network message here. The code
                        // ERROR_CODE still separates them from transport failures, which use 111.
                        kCallBack.onFailure(ERROR_CODE, "网络不给力");
                    }

                } else {
                    kCallBack.onFailure(ERROR_CODE, "网络不给力");
                }

            }
        });
    }

    /**
     * Uploads image files as multipart form data: each path becomes one part named "img", typed
     * image/png and carrying the file's own name as its filename.
     */
    public <T extends BaseRequest, U extends BaseResult> void okHttpReuqest(T baseRequest,
                                                                            final Class<U> clazz,
                                                                            final List<String> imagePathList,
                                                                            final CallBackInterface kCallBack) {
        String kUrl = HttpRequestHandler.NetworkEnvironment.URL_BASE;
        String subUrl = this.getSubUrl();
        // createSign still runs and fills validParams. Only the GET branch below uses them, so for
        // any other method neither the parameters nor the signature reach the server; the body
        // holds only the image parts.
        String sign = createSign(baseRequest);
        String method = getHttpMethodName(baseRequest.getMethod());
        StringBuilder builder = new StringBuilder();
        builder.append(kUrl).append(subUrl);

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File f = null;
        for (int i = 0; i < imagePathList.size(); i++) {
            // The file is read only when OkHttp writes the body, so a missing or unreadable path
            // shows up later as an IOException in onFailure, not here.
            f = new File(imagePathList.get(i));
            if (f != null) {
                multipartBodyBuilder.addFormDataPart("img",f.getName(),  RequestBody.create(MEDIA_TYPE_PNG, f));
            }
        }
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();

        if ("GET".equals(method)) {
            builder.append("?").append(getValidParamsSubUrl());
            builder.append("&sign=").append(sign);
        }
        Log.i("ping - url", builder.toString());
        // MultipartBody.Builder throws IllegalStateException when no part was added, so an empty
        // imagePathList fails here synchronously and neither callback ever runs.
        MultipartBody requestBody = multipartBodyBuilder.build();
        // Always POST with the multipart body, whatever getMethod returned, even when a GET query
        // was appended above. Unlike the other variants, no Client-Agent header is set and no
        // token refresh is attempted.
        Request request = new Request.Builder()
                .header("Authorization", getToken())
                .url(builder.toString())
                .post(requestBody)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("ping", e.toString());
                kCallBack.onFailure(111, "网络不给力");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                Log.i("ping", jsonStr);
                // getClass() here is the anonymous Callback class, so the tag names that inner
                // class rather than Router.
                Log.d(getClass().toString(), "result :" + jsonStr);
                U result = null;
                if (!MMStringUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject kObject = JSON.parseObject(jsonStr);
                        int code = kObject.getInteger("code");
                        int status = kObject.getInteger("status");
                        String message = kObject.getString("message");

                        if (code == SECCESS_CODE) {
                            String data = kObject.getString("data");
                            if (!MMStringUtils.isEmpty(data) && data.length() > 3) {
                                result = JSON.parseObject(data, clazz);
                                saveNetData(data);
                                saveNetData(clazz, data);
                            }
                            kCallBack.onSuccess(result, message);
                        } else {//返回其他值
                            if (status == 401) {
                                MMViewSington.getInstance().gotoLoginFragment();
                                kCallBack.onFailure(code, "");
                            } else {
                                kCallBack.onFailure(code, message);
                            }
                        }

                    } catch (Exception e) {
                        Printlog.e("*请求报错* Router error: " + e.toString());

                        kCallBack.onFailure(ERROR_CODE, "网络不给力");
                    }

                } else {
                    kCallBack.onFailure(ERROR_CODE, "网络不给力");
                }

            }
        });
    }


    /**
     * Converts the request's method enum to an OkHttp verb; any value without a case falls back to
     * "GET", and a null method throws NullPointerException at the switch. The returned verb also
     * decides whether the request methods append a query string or build a form body.
     */
    public String getHttpMethodName(BaseRequest.HttpMethod method) {
        String txt = "GET";
        switch (method) {
            case get:
                txt = "GET";
                break;
            case post:
                txt = "POST";
                break;
            case put:
                txt = "PUT";
                break;
            case delete:
                txt = "DELETE";
                break;
        }
        return txt;
    }

    private void saveNetData(String data) {
    }

    /**
     * 保存全局请求数据
     *
     * @param data
     */
    private <U extends BaseResult> void saveNetData(Class<U> clazz, String data) {
        if (CartListResult.class == clazz) {//购物车
            MMAccountManager.share().setCartListData(data);
        } else if (ConfigResult.class == clazz) {//配置
            MMAccountManager.share().setConfigtData(data);
        }
    }

    /**
     * 生成签名
     *
     * @param reuest
     * @param <T>
     * @return
     */
    public <T extends BaseRequest> String createSign(T reuest) {
        // fastjson serializes the request object's readable properties by name, and under its
        // default settings properties holding null are omitted, so they are neither signed nor
        // sent.
        String jsonString = JSON.toJSONString(reuest);
        JSONObject kObject = JSON.parseObject(jsonString);
        Set<Entry<String, Object>> set = kObject.entrySet();
        // compareTo gives natural string order by UTF-16 code unit, so "cat_id" sorts before
        // "page" and "Z" before "a". The signature and the query string are both built from this
        // one ordered map, so they list the parameters in the same order.
        validParams = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }

        });
        for (Entry<String, Object> kEntry : set) {
            // The request's getMethod property serializes under the key "method"; it is dropped
            // here so the HTTP verb is neither signed nor sent as a parameter.
            if (!"method".equals(kEntry.getKey())) {//剔除method 方法名
                Printlog.i("key:" + kEntry.getKey() + " value:" + kEntry.getValue());
                // Values are stored already URL-encoded, and the signature below is computed over
                // these encoded values; that is why the form bodies add them with addEncoded.
                String urlencoder = MMStringUtils.URLEncoder(kEntry.getValue());
                validParams.put(kEntry.getKey(), urlencoder);
            }
        }
        Printlog.i("validParams:" + validParams.toString());
        String secret = HttpRequestHandler.NetworkEnvironment.APP_SECRET;
        String sign = "";
        try {
            // If getSignature throws IOException, sign stays an empty string and the request still
            // goes out with an empty sign value.
            sign = MMMD5String.getSignature(validParams, secret);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Printlog.i("sign:" + sign);
        return sign;
    }

    /**
     * 有效参数字段
     *
     * @return
     */
    public String getValidParamsSubUrl() {
        // Joins the sorted entries as key=value pairs, each preceded by "&", then drops the first
        // "&". Example: {cat_id=3, page=1} builds "&cat_id=3&page=1" and returns
        // "cat_id=3&page=1". Values arrive encoded from createSign; keys are used raw.
        StringBuilder buffer = new StringBuilder();
        if (validParams.size() > 0) {
            Set<Entry<String, String>> set = validParams.entrySet();
            for (Entry<String, String> kEntry : set) {
                Printlog.i("key:" + kEntry.getKey() + " value:" + kEntry.getValue());
                buffer.append("&");
                buffer.append(kEntry.getKey());
                buffer.append("=");
                buffer.append(kEntry.getValue());
            }
            // Once the map has an entry the buffer holds at least "&=", so this check never fails
            // on that path; an empty map falls through to the empty string.
            if (!buffer.toString().isEmpty()) {
                return buffer.substring(1);
            }
        }
        return "";
    }

    private String getToken() {
        // The access token comes from MMAccountManager on every call, so a token stored by
        // refreshTokenRequst is picked up by the next request without other changes.
        String token = MMAccountManager.share().getAccesstoken();
        if (MMStringUtils.isEmpty(token)) {
            return "";
        }
        return "Bearer " + token;
    }

    public void refreshTokenRequst(String refreshToken, final Runnable then) {
        // Builds a refresh_token grant request carrying the stored refresh token; then is the work
        // to resume once new tokens are stored.
        AuthLoginRequest authLoginRequest = new AuthLoginRequest();
        authLoginRequest.setGrant_type("refresh_token");
        authLoginRequest.setRefresh_token(refreshToken);
        Log.d("REFRESHTOKEN：", "getRefresh过期了");

        // Always sent through loginAuth, which resolves to "v2/auth/token", whichever constant
        // called this method, and through the variant that neither checks tokens nor opens the
        // login screen on 401.
        loginAuth.okHttpReuqestRefreshToken(authLoginRequest, AuthLoginResult.class, new CallBackInterface() {
            @Override
            public void onSuccess(BaseResult data, String message) {
                AuthLoginResult authLoginResult = (AuthLoginResult) data;
                String accessToken = authLoginResult.getAccess_token();
                // Both tokens are replaced: the access token is stored with its expires_in value,
                // and the old refresh token is overwritten by the one just returned.
                MMAccountManager.share().setAccesstoken(accessToken,authLoginResult.getExpires_in());
                MMAccountManager.share().setRefreshToken(authLoginResult.getRefresh_token());
                Log.d("REFRESHTOKEN", "refresh:" + message);
                // then runs on the OkHttp worker thread that delivered this response, and for
                // okHttpReuqest it resends the original request.
                then.run();
            }

            @Override
            public void onFailure(int code, String message) {
                // On any failure, including a 401 or an unreadable reply, the user is sent to the
                // login screen and then is not run, so the waiting request is abandoned.
                MMViewSington.getInstance().gotoLoginFragment();
            }
        });
    }

    private  String getClientAgent(){
        // The release string is appended directly after "Android" with no separator in between.
        return "Android" + Build.VERSION.RELEASE;
    }
}
