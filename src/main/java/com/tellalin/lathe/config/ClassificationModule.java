/*
 * Holds shared code constants and no logic: String module codes, int status and membership-state
 * values, and int service codes for each module's membership benefits. Values overlap across
 * groups; for example, NO, DISCOUNT_NO_USE and APPROVED are all 0, so a raw int only has meaning
 * together with the field it came from. As compile-time constants they are copied into callers
 * when those are compiled, so a changed value needs those callers rebuilt.
 */
package com.tellalin.lathe.config;

public class ClassificationModule {

    /**
     * Module codes are Strings while the status and service codes below are ints, so module codes
     * must be compared with equals; MODULE_PRICE "1" never equals an int 1.
     */
    public static final String MODULE_PRICE = "1";
    public static final String MODULE_SUPPLY = "2";
    public static final String MODULE_CARD = "3";
    public static final String MODULE_DEMADN = "4";
    public static final String MODULE_CIRCLE = "5";
    public static final String MODULE_SUP_DEM = "6";
    public static final String MODULE_INDEX = "7";
    public static final String MODULE_HELLO = "8";
    // 设备供应
    public static final String MODULE_EQUIPMENT_SUPPLY = "9";
    /**
     * The equipment modules take the codes past single digits, to 9, 10 and 11.
     */
    public static final String MODULE_EQUIPMENT_DEMADN = "10";
    public static final String MODULE_EQUIPMENT_SUP_DEM = "11";


    // 用户信息状态
    public static final int authentication_Submit = 1; // 提交认证中
    /**
     * The authentication states are 1, 2 and -1; -1 is also REJECT, and 2 is also TURN_2_CARD and
     * DISCOUNT_LOSE.
     */
    public static final int authentication_adopt = 2; // 认证通过
    public static final int authentication_refuse = -1; // 认证拒绝

    // 政企服务人工赠送会员审核状态
    public static final int APPROVED = 0;                //审核通过
    /**
     * NOT_APPROVED is 32, apart from the 0 and -1 of the other two review states.
     */
    public static final int NOT_APPROVED = 32;           //审核未通过
    public static final int REJECT = -1;                 //审核驳回




    //公司详情的权限
    public static final int CompanyDetail = 4;
    //member_show:会员显示标识0：未开通会员服务1：已开通会员服务但已失效2：中级会员3：中级会员到期4：高级会员5：高级会员到期
    public static final int NO = 0;//member_show:未开通会员服务
    /**
     * Only member_show values 0 and 2 get constants here, NO and TURN_2_CARD. The lines around
     * them interleave coupon states and the call and link actions, which reuse 0 to 3.
     */
    public static final int DISCOUNT_NO_USE = 0;// 优惠券未使用
    public static final int TURN_2_CARD = 2;//member_show:1：已开通会员服务但已失效2：中级会员3：中级会员到期4：高级会员5：高级会员到期
    public static final int CALL = 1;// 拨打电话
    public static final int OUT_LINK = 3;// 放链接
    public static final int DISCOUNT_LOSE = 2;// 优惠券已失效

    /**
     * VIP states are Strings, like the module codes.
     */
    public static final String VIP_STATE_OPEN = "1";//已开通，使用中
    public static final String VIP_STATE_CLOSE = "2";//已开通，已失效

    // 模块+服务
    // 供应
    public static final int OFFER_MEMBER = 111;               //供应服务
    /**
     * Most service codes here begin with a module code and end in a two-digit suffix shared across
     * blocks. OFFER_MEMBER_NOTICE 112 is MODULE_PRICE "1" followed by 12, and DEMAND_MEMBER_NOTICE
     * 412 is "4" followed by 12. The suffixes 11, 14, 16 and 17 recur for service, advertisement,
     * contact star and top placement.
     */
    public static final int OFFER_MEMBER_NOTICE = 112;        //供应公告
    public static final int OFFER_MEMBER_SINGLE = 128;        //供应单次查看
    public static final int OFFER_MEMBER_ADVERTISEMENT = 114; //供应首页推荐---------推荐广告
    public static final int OFFER_MEMBER_ADD = 116;           //供应页面联系人加星


    // 需求
    public static final int DEMAND_MEMBER = 411;               //需求服务
    public static final int DEMAND_MEMBER_NOTICE = 412;        //需求公告
    public static final int DEMAND_MEMBER_ADVERTISEMENT = 414; //需求首页推荐---------推荐广告
    public static final int DEMAND_MEMBER_ROOF = 417;          //需求置顶---------推荐
    public static final int DEMAND_MEMBER_ADD = 416;           //需求页面联系人加星


    // 名片单次查看
    public static final int BUSINESS_CARD_MEMBER = 321;               //名片服务_供应
    /**
     * The card service code is 321 rather than 3 followed by 11; suffix 28 for single viewing
     * appears only here and in OFFER_MEMBER_SINGLE.
     */
    public static final int BUSINESS_CARD_MEMBER_NOTICE = 312;        //名片公告
    public static final int BUSINESS_CARD_MEMBER_SINGLE = 328;        //名片单次查看
    public static final int BUSINESS_CARD_MEMBER_ADVERTISEMENT = 314; //名片首页推荐---------推荐广告


    //===========商业圈=================
    public static final int CIRCLE_MEMBER_NOTICE = 512;//  商业圈公告
    public static final int CIRCLE_MEMBER_ADVERTISEMENT = 514;//  商业圈首页推荐---------推荐广告
    public static final int CIRCLE_MEMBER = 511;//  商业圈权益----------用作认证,不能单独使用
    public static final int CIRCLE_MEMBER_ROOF = 517;//  商业圈置顶
    public static final int CIRCLE_MEMBER_ADD = 516;//  商业圈联系人加星

    //===========供需会员权益=================
    public static final int SUPPLY_DEMAND_MEMBER_NOTICE = 612;//  供需公告
    public static final int SUPPLY_DEMAND_MEMBER = 611;//  供需服务
    public static final int SUPPLY_DEMAND_MEMBER_ADVERTISEMENT = 614;//  供需首页推荐---------推荐广告
    public static final int SUPPLY_DEMAND_MEMBER_ADD = 616;//  供需联系人加星
    public static final int SUPPLY_DEMAND_MEMBER_ROOF = 617;//  供需置顶

    //===========供应服务（设备）会员权益=================
    public static final int SUPPLY_MEMBER_NOTICE = 212;//  供需公告
    public static final int SUPPLY_MEMBER = 211;//  供需服务
    public static final int SUPPLY_MEMBER_ADVERTISEMENT = 214;//  供需首页推荐---------推荐广告
    public static final int SUPPLY_MEMBER_ADD = 216;//  供需联系人加星
    public static final int SUPPLY_MEMBER_ROOF = 217;//  供需置顶


    //===========供需服务（设备）会员权益=================
    public static final int EQUIPMENT_SUPPLY_DEMAND_MEMBER_NOTICE = 1112;//  供需公告
    /**
     * The equipment blocks use module codes 11, 9 and 10 as prefixes, so 1112 is
     * MODULE_EQUIPMENT_SUP_DEM "11" followed by notice suffix 12.
     */
    public static final int EQUIPMENT_SUPPLY_DEMAND_MEMBER = 1111;//  供需服务
    public static final int EQUIPMENT_SUPPLY_DEMAND_MEMBER_ADVERTISEMENT = 1114;//  供需首页推荐---------推荐广告
    public static final int EQUIPMENT_SUPPLY_DEMAND_MEMBER_ADD = 1116;//  供需联系人加星
    public static final int EQUIPMENT_SUPPLY_DEMAND_MEMBER_ROOF = 1117;// 供需置顶

    //===========尺寸复测服务（设备）会员权益=================
    public static final int EQUIPMENT_SUPPLY_MEMBER_NOTICE = 912;//  公告
    public static final int EQUIPMENT_SUPPLY_MEMBER = 911;//  服务
    public static final int EQUIPMENT_SUPPLY_MEMBER_ADVERTISEMENT = 914;//  首页推荐---------推荐广告
    public static final int EQUIPMENT_SUPPLY_MEMBER_ADD = 916;//  联系人加星
    public static final int EQUIPMENT_SUPPLY_MEMBER_ROOF = 917;// 置顶

    //===========尺寸复测服务（设备）会员权益=================
    public static final int EQUIPMENT_DEMAND_MEMBER_NOTICE = 1012;//  公告
    public static final int EQUIPMENT_DEMAND_MEMBER = 1011;//  服务
    public static final int EQUIPMENT_DEMAND_MEMBER_ADVERTISEMENT = 1014;//  首页推荐---------推荐广告
    public static final int EQUIPMENT_DEMAND_MEMBER_ADD = 1016;//  联系人加星
    public static final int EQUIPMENT_DEMAND_MEMBER_ROOF = 1017;// 置顶


    //===========保险箱会员权益=================
    public static final int FUSE_MEMBER_NOTICE = 1212;// 公告
    /**
     * The fuse block uses prefix 12, which has no module code in this class.
     */
    public static final int FUSE_MEMBER= 1211;// 服务
    public static final int FUSE_MEMBER_ADVERTISEMENT = 1214;// 首页推荐---------推荐广告
    public static final int FUSE_MEMBER_ADD= 1216;// 联系人加星
    public static final int FUSE_MEMBER_ROOF = 1217;// 置顶

}
