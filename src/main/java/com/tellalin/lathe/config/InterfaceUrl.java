/*
 * Collects the server API paths as String constants and builds full request addresses from them.
 * getInterfaceUrl hands StringUtil.appand a base address, taken from the lathe.api.base system
 * property or the built-in default, together with one of the path constants. Every path constant
 * begins with a slash, while FILE_HANDLE is a complete address outside that scheme. As
 * compile-time constants, the paths are copied into calling classes when those compile, so
 * changing one needs those callers rebuilt.
 */
package com.tellalin.lathe.config;

import com.radish.framelibrary.utils.StringUtil;

public class InterfaceUrl {

    /**
     * Default base, used only when the lathe.api.base system property is absent; any value set for
     * that property replaces it entirely.
     */
    public static final String BASE_URL_NEW = "https://api.lathe.example/latheapi";


    /**
     * Reads the property on every call, so setting lathe.api.base at run time changes every
     * address built afterwards. For example, getInterfaceUrl(LOGIN_GET_LOGIN) with the property
     * unset passes the default base and /login/getLogin to StringUtil.appand and returns its
     * result.
     */
    public static String getInterfaceUrl(String part){
        return StringUtil.appand(System.getProperty("lathe.api.base", BASE_URL_NEW),part);
    }


    /**
     * Login and token paths come first; the rest are grouped loosely by their first path segment,
     * such as price, supply, card, circle, mine and member.
     */
    public static final String LOGIN_GET_LOGIN = "/login/getLogin";// 登录接口
    public static final String OAUTH_TOKEN = "/oauth/token";// 获取授权令牌
    public static final String PRICE_ADD = "/price/add";// 发布价格接口
    public static final String PRICE_DISABLE = "/price/disable";// 下架价格
    public static final String PRICE_ENABLE = "/price/enable";// 上架价格
    public static final String PRICE_GET_DETAIL = "/price/getDetail";// 获取行情详情
    public static final String PRICE_GET_LIST = "/price/getList";// 获取行情列表
    public static final String PRICE_GET_NEW_PRICE_LIST = "/price/getNewPriceList";// 获取最新价格行情列表
    public static final String PRICE_GET_RECOMMEND_LIST = "/price/getRecommendList";// 获取行情推荐列表
    public static final String PRICE_GET_RELATED_RECOMMENDATIONS_LIST = "/price/getRelatedRecommendationsList";// 获取行情相关推荐
    public static final String SUPPLY_ADD = "/supply/add";// 发布供应/需求
    public static final String SUPPLY_DISABLE = "/supply/disable";// 下架供应/需求
    public static final String SUPPLY_ENABLE = "/supply/enable";// 上架供应/需求
    public static final String SUPPLY_GET_DETAIL = "/supply/getDetail";// 获取供应/需求详情
    public static final String SUPPLY_GET_LIST = "/supply/getList";// 获取供应/需求列表
    public static final String SUPPLY_GET_NEW_SUPPLY_LIST = "/supply/getNewSupplyList";// 获取最新供应/需求列表
    public static final String SUPPLY_GET_RECOMMEND_LIST = "/supply/getRecommendList";// 获取供应/需求推荐列表
    public static final String SUPPLY_GET_UNIT = "/supply/getUnit";// 获取供应/需求单位
    public static final String SUPPLY_REMOVE = "/supply/remove";// 删除供应/需求
    public static final String SUPPLY_GET_USER_PHONE = "/supply/getUserPhone";// 获取用户手机号码
    public static final String SUPPLY_COMPLAIN = "/supply/complain/add";// 举报供应/需求
    public static final String SUPPLY_COLLECT_ADD = "/supply/collect/add";// 供应/需求收藏新增
    public static final String SUPPLY_COLLECT_CANCEL = "/supply/collect/cancel";// 供应/需求取消收藏
    public static final String SUPPLY_COLLECT_MINE = "/supply/collect/mine";// 收藏供应/需求
    public static final String SUPPLY_UPDATE = "/supply/update";// 更新供应/需求
    public static final String CARD_GET_LIST = "/card/getList";// 获取用户名片列表
    public static final String CARD_GET_DETAIL = "/card/getDetail";// 获取名片详情
    public static final String CARD_GET_RECOMMEND_LIST = "/card/getRecommendList";// 获取名片推荐列表
    public static final String CARD_GET_RECOMMEND_ALL_LIST = "/card/getRecommendAllList";// 首页获取名片推荐列表
    /**
     * The four category paths extend /category/getList with /all, /root and /root/all, so they
     * differ only by suffix.
     */
    public static final String CATEGORY_GET_LIST = "/category/getList";// 根据所属类目获取类目列表
    public static final String CATEGORY_GET_LIST_ALL = "/category/getList/all";// 根据所属类目获取全量类目列表
    public static final String CATEGORY_GET_LIST_ROOT = "/category/getList/root";// 根据根类目获取供应/需求列表
    public static final String CATEGORY_GET_LIST_ROOT_ALL = "/category/getList/root/all";// 根据根类目获取全量供应/需求列表
    public static final String FACTORY_GET_LIST = "/factory/getList";// 获取厂家列表
    public static final String USER_USER_INFO_GET = "/user/userInfo/get";// 获取用户信息
    public static final String USER_USER_UPDATE = "/user/userInfo/update";// 更新用户信息
    public static final String USER_USER_TYPE_GET_LIST = "/user/userType/getList";// 获取用户类型列表
    /**
     * The circle paths include add, enable, disable, update and remove, plus nested
     * /circle/comment and /circle/collect groups.
     */
    public static final String CIRCLE_ADD = "/circle/add";// 新增商业圈
    public static final String CIRCLE_DISABLE = "/circle/disable";// 下架商业圈
    public static final String CIRCLE_ENABLE = "/circle/enable";// 上架商业圈
    public static final String CIRCLE_GET_DETAIL = "/circle/getDetail";// 获取商业圈详情
    public static final String CIRCLE_GET_LIST = "/circle/getList";// 获取商业圈列表
    public static final String CIRCLE_GET_USER_INFO = "/circle/getUserInfo";// 获取发布用户信息
    public static final String CIRCLE_GET_USER_INFO_BY_USER_ID = "/circle/getUserInfoByUserId";// 根据用户id获取发布用户信息
    public static final String CIRCLE_REMOVE = "/circle/remove";// 删除商业圈
    public static final String CIRCLE_UPDATE = "/circle/update";// 修改商业圈
    public static final String CIRCLE_COMPLAIN_ADD = "/circle/complain/add";// 商业圈举报
    public static final String CIRCLE_COMMENT_ADD = "/circle/comment/add";// 发表商业圈评论
    public static final String CIRCLE_COMMENT_GET_LIST = "/circle/comment/getList";// 获取商业圈评论
    public static final String CIRCLE_COMMENT_delete = "/circle/comment/delete";// 删除商业圈评论
    public static final String CIRCLE_COLLECT_ADD = "/circle/collect/add";// 商业圈收藏
    public static final String CIRCLE_COLLECT_CANCEL = "/circle/collect/cancel";// 商业圈取消收藏
    public static final String CIRCLE_COLLECT_MINE = "/circle/collect/mine";// 收藏商业圈
    /**
     * AD_GET_LIST and AD_GET_RANDOM_AD share /ad, while CARD_GET_AD_DETAIL lives under /card.
     */
    public static final String AD_GET_LIST = "/ad/getList";// 获取首页广告列表
    public static final String AD_GET_RANDOM_AD = "/ad/getRandomAd";// 获取随机广告
    public static final String USER_RESET_PASSWORD = "/user/resetPassword";// 重设密码
    public static final String USER_SMS_GET_VERIFY = "/user/sms/getVerify";// 获取短信验证码
    public static final String USER_REG = "/user/reg";// 注册
    public static final String CIRCLE_CIRCLE_STATISTICS = "/circle/circleStatistics";// 获取商业圈相关数量统计
    /**
     * ORDER_OK points to /mine/order/confirm, while the field named confirm further down points to
     * /mine/fuseOrder/confirm; they are separate endpoints.
     */
    public static final String ORDER_DETAIL = "/mine/getOrderDetail";// 获取充值订单详情
    public static final String ORDER_OK = "/mine/order/confirm";// 会员订单申请
    public static final String AUTHENTICA_GET_AUTHENTICA = "/authentica/get/authentica";// 政企服务信息
    public static final String AUTHENTICA_ADD_AUTHENTICA = "/authentica/add/authentica";// 提交认证信息
    public static final String CONFIG_GET_NEW_VERSION = "/config/getNewVersion";// 获取最新版本信息
    /**
     * This path extends MEMBER_MODEL_GET_LIST's /member/model/getList with /getSingle.
     */
    public static final String MODEL_GET_LIST_GET_SINGLE = "/member/model/getList/getSingle";// 获取单独会员模块及会员服务信息 vvvv
    public static final String MINE_SUGGEST = "/mine/suggest";// 用户意见提交
    /**
     * This path carries the same contact-star description as the *_MEMBER_ADD service codes in
     * ClassificationModule; ADDRESS_BOOK_GET_LIST reads the list back.
     */
    public static final String ADDRESS_BOOK_ADD_ADDRESS_BOOKS = "/addressBook/addAddressBooks";// 联系人加星

    public static final String MINE_GET_EQUIPMENT_SUPPLY_LIST = "/mine/getEquipmentSupplyList";// 根据发布供需主动获取设备供应用户信息列表
    public static final String MEMBER_APPLY = "/member/apply";// 线下报单 vvvv
    public static final String CONFIG_SYSTEM_GET = "/config/system/get";// 获取系统公共参数 vvvv
    public static final String USER_CHANGE_PASSWORD = "/user/changePassword";// 首页修改密码

    public static final String MINE_GET_MEMBER_LIST = "/mine/getMemberList";// 获取用户办理的方案列表 vvvv
    public static final String MEMBER_MODEL_GET_LIST = "/member/model/getList";// 获取会员模块及会员服务信息 vvvv
    public static final String MEMBER_RENEW = "/member/renew";// 线下报单续费 vvvv
    public static final String MEMBER_GET_ONE_PIECE_DETAIL = "/member/getOnePieceDetail";// 获取单次数据查看信息 vvvv
    public static final String ADDRESS_BOOK_GET_LIST = "/addressBook/getList";// 获取通讯录列表 vvvv


    public static final String MINE_GET_SUPPLY_LIST = "/mine/getSupplyList";// 获取供需主动获取设备供应用户信息历史记录
    public static final String CARD_GET_AD_DETAIL = "/card/getAdDetail";// 获取广告详情 vvvv
    public static final String USER_PERSONALIZED_RECOMMENDATION_STATUS = "/user/personalizedRecommendationStatus";// 获取用户开启的个性化推送状态 vvvv
    public static final String CONFIG_SYSTEM_GET_MEMBER_SHOW = "/config/system/get/memberShow";// 获取member_show的值 vvvv

    /**
     * This path has no comment of its own; it sits with the two fuse-plan paths that follow and
     * parallels MINE_GET_MEMBER_LIST above.
     */
    public static final String MINE_GET_MEMBER_FUSE_LIST = "/mine/getMemberFuseList";
    public static final String MEMBER_RENEW_FUSE = "/member/renewFuse"; //政企方案续费 vvvv ---- 线上办理复制 续费复制 动词必须在前面 如  renewFuse 错误填写 fuseRenew
    public static final String MEMBER_APPLY_MEMBER_FUSE = "/member/applyMemberFuse"; //政企方案新增 vvvv

    /**
     * DELECTHOTO_URL and SAVE_FILE_URL are bare paths like the rest, not full addresses like
     * FILE_HANDLE, so the base they are joined to is left to the caller.
     */
    public static final String DELECTHOTO_URL= "/deleteFile";         //删除图片
    public static final String MEMBER_FUSE_MODEL_GET_LIST= "/member/fuseModel/getList";              //获取政企服务列表
    public static final String MEMBER_MODEL_GET_FUSE_MODEL_DETAIL= "/member/fuseModel/getFuseModelDetail";             //获取政企服务详情
    public static final String GET_VIDEO_LIST= "/video/getList";                                    //获取视频列表
    /**
     * The two prepay paths differ only in the payment-provider segment, wx or zfb, so each payment
     * flow must pick its own constant.
     */
    public static final String PAY_WX_PREPAY= "/pay/wx/prepay";                               //微信换取预支付交易会话标识（线上） vvvv
    public static final String PAY_ZFB_PREPAY= "/pay/zfb/prepay";                          //支付宝换取预支付交易会话标识（线上）
    public static final String ANN_GET_LIST= "/ann/getList";                         //获取公告列表vvvv
    public static final String GET_COLLECT_VIDEO_LIST= "/video/collect/mine";                             //获取收藏视频vvvv
    public static final String SAVE_FILE_URL= "/uploadFile";             //上传文件
    public static final String GET_MESSAGE_LIST= "/systemMessage/getMessageList";                              //获取系统消息
    public static final String NEWS_GET_LIST= "/news/getList";                               //新闻列表
    public static final String NEWS_GET_DETAIL= "/news/getDetail";                              //新闻详情
    public static final String MY_DISCOUNT_LIST="/mine/getMyCouponList";//获取用户优惠券列表
    public static final String USER_USER_JG_PUSH_STATUS="/user/jgPushStatus";//刷新用户极光推送的状态

    public static final String MY_ORDER_LIST="/mine/getMemberOrderList";//获取会员订单列表
    public static final String MY_DISCOUNT_NOT_VIEW_LIST="/mine/getCouponNotViewedList";//获取优惠券未查看数量列表

    /**
     * GET_MEMBER_COUPONS and getAvailableCoupons live under /coupon, while the user's own
     * coupon-list paths above live under /mine.
     */
    public static final String GET_MEMBER_COUPONS = "/coupon/getSingleMemberAvailableCoupons";                           //获取会员可使用优惠券列表
    public static final String getAvailableCoupons = "/coupon/getAvailableCoupons";   //获取会员可用优惠券

    public static final String SHARE_SHARE_AFTER = "/Share/shareAfter";   //分享成功 / 分享
    /**
     * Video paths are spread over this class: /video for listing, random, top, collect, add and
     * remove, with /video/collect/mine and /mine/getVideoList as the user-scoped lists.
     */
    public static final String VIDEO_GET_RANDOM_VIDEO = "/video/getRandomVideo";//首页获取随机视频
    public static final String VIDEO_GET_TOP_VIDEO = "/video/getTopVideo";//首页顶置视频列表

    public static final String VIDEO_COLLECT_ADD = "/video/collect/add";  //用户收藏视频
    public static final String VIDEO_COLLECT_CANCEL = "/video/collect/cancel";//取消收藏视频
    public static final String videoAdd = "/video/add"; //视频上传接口
  public static final String VideoRemove = "/video/remove";  //视频删除接口



    //文件上传地址

    public static final String FILE_HANDLE = "https://files.lathe.example/FileHandle";
    /**
     * SAVEPHOTO_URL and SAVEPHOTOIMAGELIST_URL hold the same /uploadImage path, so choosing either
     * yields the same address; FILE_HANDLE just above is a full address that the lathe.api.base
     * property does not affect.
     */
    public static final String SAVEPHOTO_URL = "/uploadImage";
    public static final String SAVEPHOTOIMAGELIST_URL = "/uploadImage";


    public static final String MINE_GET_CIRCLE_LIST= "/mine/getCircleList";             // 个人中心商业圈数据列表 vvvv

    //议价
    public static final String powerfulEnterprise2Apply = "/user/powerfulEnterprise2Apply";             // 线上办理复制（我要议价+线下办理复制）
    /**
     * This path and powerfulEnterprise2Apply just above differ only by the 2 before Apply, so a
     * one-character slip switches endpoints.
     */
    public static final String USER_POWERFUL_ENTERPRISE_APPLY = "/user/powerfulEnterpriseApply";             // 线上办理
    //赠送
    public static final String getTopManufactor = "/card/getTopManufactor";             // 首页赠送和厂家列表
    /**
     * Both gifting paths live under /card, while the gift confirmation and order-detail paths that
     * follow live under /mine.
     */
    public static final String getFabricantDetail = "/card/getFabricantDetail";                // 赠送会员列表

    public static final String confirm = "/mine/fuseOrder/confirm";             // 用于厂家套现确认赠送（送会员套现++线上办理后的确认赠送）
    public static final String getMemberFuseOrderList = "/mine/getMemberFuseOrderList";             // 赠送会员方案详情
    public static final String getFuseOrderDetail = "/mine/getFuseOrderDetail";             // 查询厂家赠送会员详情


    public static final String getVideoList = "/mine/getVideoList";             // 获取用户视频列表（厂家/办单，赠送视频统计）

    /**
     * getRecommend2AllList is the only path under /manufactor; getIsOrderNotViewed sits with the
     * other /mine paths.
     */
    public static final String getRecommend2AllList = "/manufactor/getRecommend2AllList"; //用指定供需id获取供需推荐人列表
    public static final String getIsOrderNotViewed = "/mine/getIsOrderNotViewed"; //获取未查看个人中心（是否有各项更新）


    /**
     * The account-removal path sits under /user with reg, resetPassword and changePassword.
     */
    public static final String USER_USER_USER_REMOVE = "/user/userRemove"; //注销
}
