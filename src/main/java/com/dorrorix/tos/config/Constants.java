/*
 * Central table of app-wide constants: integer codes for inquiry states, follow-up and inquiry
 * actions, trip categories and service levels, plus arrays of Android string resource ids that
 * turn those codes into display text. Each *_STR_IDS or *_STRING_IDS array is indexed directly by
 * its matching code, so code 2 reads element 2. The inquiry status table instead pairs codes with
 * ids row by row, because its codes jump from 5 to 9. CURRENCY_SYMBOL and CURRENCY_STRING_IDS run
 * in parallel, one position per currency. Adding a code means adding its array entry at the same
 * position.
 */
package com.dorrorix.tos.config;

import com.dorrorix.tos.R;

/**
 * Every member is static final, so the class carries no instance state.
 */
public class Constants {

    public static final String ITINERARY = "itinerary";
    public static final String SPACES = "                                                                                ";
    /**
     * Prefix for an online document viewer: the document's address goes after src=, so the full
     * link is this string followed by that address.
     */
    public static final String OFFICE_WEB = "https://view.officeapps.live.com/op/view.aspx?src=";

    //sequence
    public static final int JPUSH_SEQUENCE = 10001;

    //sex
    public static final int SEX_UNKNOWN = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;


    //购买跟进 Pre-Purchase Follow-up
    public static final int FOLLOWUP_ACTION_1 = 1;//对接
    public static final int FOLLOWUP_ACTION_2 = 2;//报价
    public static final int FOLLOWUP_ACTION_3 = 3;//调整
    public static final int FOLLOWUP_ACTION_4 = 4;//付款
    public static final int FOLLOWUP_ACTION_5 = 5;//确认


    //询价管理 Inquiry management
    public static final String INQUIRY_STATUS_ALL = "all";
    /**
     * Filter values kept as text rather than numbers; they sit in INQUIRY_STATUS beside the
     * numeric codes, so one table also labels the all and active choices.
     */
    public static final String INQUIRY_STATUS_ACTIVE = "active";
    public static final int INQUIRY_STATUS_0 = 0;//已关闭
    public static final int INQUIRY_STATUS_1 = 1;//待对接
    public static final int INQUIRY_STATUS_2 = 2;//报价中
    public static final int INQUIRY_STATUS_3 = 3;//报价待确
    public static final int INQUIRY_STATUS_4 = 4;//确认调整
    public static final int INQUIRY_STATUS_5 = 5;//成功待付
    public static final int INQUIRY_STATUS_9 = 9;//已完成
    /**
     * Each row is {status code as text, resource id as decimal text}, so the id has to go back
     * through Integer.parseInt before it can be used as a resource id. Lookup must match on the
     * first column, not the row index: codes 6 to 8 are absent and the last two rows hold words,
     * so row 6 holds code 9.
     */
    public static final String[][] INQUIRY_STATUS = {
            {String.valueOf(INQUIRY_STATUS_0), String.valueOf(R.string.closed)},
            {String.valueOf(INQUIRY_STATUS_1), String.valueOf(R.string.pending)},
            {String.valueOf(INQUIRY_STATUS_2), String.valueOf(R.string.making)},
            {String.valueOf(INQUIRY_STATUS_3), String.valueOf(R.string.submitted)},
            {String.valueOf(INQUIRY_STATUS_4), String.valueOf(R.string.adjusted)},
            {String.valueOf(INQUIRY_STATUS_5), String.valueOf(R.string.confirmed)},
            {String.valueOf(INQUIRY_STATUS_9), String.valueOf(R.string.completed)},
            {String.valueOf(INQUIRY_STATUS_ALL), String.valueOf(R.string.all)},
            {String.valueOf(INQUIRY_STATUS_ACTIVE), String.valueOf(R.string.active)},
    };


    //询价处理 Inquiry Processing
    public static final int INQUIRY_ACTION_0 = 0;//关闭询价
    public static final int INQUIRY_ACTION_1 = 1;//完成对接
    public static final int INQUIRY_ACTION_2 = 2;//进行中询价
    public static final int INQUIRY_ACTION_3 = 3;//确认付款
    public static final int INQUIRY_ACTION_4 = 4;//询价付款成功(临时)
    public static final int INQUIRY_ACTION_9 = 9;//完成询价

    //币种
    public static final String[] CURRENCY_SYMBOL = {"¥", "$", "$", "$", "$", "￡", "€","¥","$","$","฿","₩","$","$","kr","kr","₽","$","₱","$","Rp","$","$","$","R."};
    /**
     * Position i names the currency whose symbol is CURRENCY_SYMBOL[i]; both arrays hold 25
     * entries, so position 5 gives the GBP label and the ￡ symbol. Several currencies share "$" or
     * "kr", so a symbol alone cannot identify a currency.
     */
    public static final int[] CURRENCY_STRING_IDS = {
            R.string.rmb, //人民币
            R.string.dollars, //美元
            R.string.australianDollar,//澳元
            R.string.canadianDollar,//加元
            R.string.hongKongDollar,//港元
            R.string.GBP,//英镑
            R.string.EUR,//欧元
            R.string.JPY,//日元
            R.string.newZealandDollar,//新西兰元
            R.string.singaporeDollar,//新加坡元
            R.string.thaiBaht,//泰铢
            R.string.won,//韩元
            R.string.NT,//新台币
            R.string.swissFranc,//瑞士法郎
            R.string.swedishKrona,//瑞典克朗
            R.string.danishKrone,//丹麦克朗
            R.string.ruble,//卢布
            R.string.norwegianKrone,//挪威克朗
            R.string.philippinePeso,//菲律宾比索
            R.string.MOP,//澳门元
            R.string.indonesianRupiah,//印尼盾
            R.string.brazilianRial,//巴西雷亚尔
            R.string.arabEmiratesDirham,//阿联酋迪拉姆
            R.string.indianRupee,//印度卢比
            R.string.southAfricanRand,//南非兰特
    };

    //出行类型
    public static final int TRIP_CATEGORY_0 = 0;//其他
    public static final int TRIP_CATEGORY_1 = 1;//公司建筑出行
    public static final int TRIP_CATEGORY_2 = 2;//商务出行
    public static final int TRIP_CATEGORY_3 = 3;//医疗实习
    public static final int TRIP_CATEGORY_4 = 4;//休闲旅游
    public static final int TRIP_CATEGORY_5 = 5;//主题旅游
    public static final int TRIP_CATEGORY_6 = 6;//度假旅游
    /**
     * Indexed by TRIP_CATEGORY code: element 4 is leisureTravel, and a new category needs its id
     * appended at index 7.
     */
    public static final int[] TRAVEL_TYPE_STRING_IDS = {R.string.Other, R.string.companyBuilding, R.string.businessTravel, R.string.medicalInternship,
            R.string.leisureTravel, R.string.themeTravel, R.string.vacationTravel};


    //住宿等级 Accommodation level
    public static final int HOTEL_CLASS_0 = 0;
    public static final int HOTEL_CLASS_1 = 1;
    public static final int HOTEL_CLASS_2 = 2;
    public static final int HOTEL_CLASS_3 = 3;
    /**
     * Index equals class code; code 0 maps to noNeed, so code 1 is three star and code 3 is five
     * star.
     */
    public static final int[] HOTEL_STR_IDS = {R.string.noNeed, R.string.hotelThreeStar, R.string.hotelFourStar, R.string.hotelFiveStar};

    //餐饮标准 Dining standards
    public static final int DINING_CLASS_0 = 0;//no need
    public static final int DINING_CLASS_1 = 1;//Chinese food
    public static final int DINING_CLASS_2 = 2;//western food
    public static final int DINING_CLASS_3 = 3;//local specialties
    public static final int DINING_CLASS_4 = 4;//business food
    public static final int DINING_CLASS_5 = 5;//Michelin star restaurant
    /**
     * Six ids for DINING_CLASS_0 to DINING_CLASS_5 in code order; code 4 reads businessDinner.
     */
    public final static int[] DINING_REQUIREMENTS_STR_IDS = {
            R.string.noNeed,
            R.string.chineseFood,
            R.string.westernFood,
            R.string.localSpecialties,
            R.string.businessDinner,
            R.string.michelinStarRestaurant
    };

    //交通标准 transportation standards
    public static final int PLANE_CLASS_0 = 0;
    public static final int PLANE_CLASS_1 = 1;
    public static final int PLANE_CLASS_2 = 2;
    public static final int PLANE_CLASS_3 = 3;
    /**
     * Four ids indexed by PLANE_CLASS code, with 0 meaning no flight is needed.
     */
    public static final int[] PLANE_STR_IDS = {
            R.string.noNeed,//不需要
            R.string.economyClass,//经济舱
            R.string.businessClass,//公务舱
            R.string.firstClass//头等舱
    };



    //用车标准
    public static final int VEHICLE_CLASS_0 = 0;
    public static final int VEHICLE_CLASS_1 = 1;
    public static final int VEHICLE_CLASS_2 = 2;
    public static final int VEHICLE_CLASS_3 = 3;
    /**
     * Indexed by VEHICLE_CLASS code; the array name differs from the constants' prefix, but
     * positions 0 to 3 line up with codes 0 to 3.
     */
    public final static int[] CAR_STR_IDS = {
            R.string.noNeed,//不需要
            R.string.economic,//经济型
            R.string.comfortable,//舒适型
            R.string.luxury//豪华型
    };





    //导游等级
    public static final int GUIDE_CLASS_0 = 0;//不需要
    public static final int GUIDE_CLASS_1 = 1;//汉语导游
    public static final int GUIDE_CLASS_2 = 2;//外语陪同
    public static final int GUIDE_CLASS_3 = 3;//普通陪同
    public static final int GUIDE_CLASS_4 = 4;//专业或特殊陪同
    public static final int GUIDE_CLASS_5 = 5;//资深陪同
    public static final int GUIDE_CLASS_6 = 6;//商务陪同
    public static final int GUIDE_CLASS_7 = 7;//专业翻译
    public static final int GUIDE_CLASS_8 = 8;//秘书和导游
    /**
     * Nine ids, one per GUIDE_CLASS code from 0 to 8; code 7 reads professionTranslate.
     */
    public final static int[] GUIDE_STR_IDS = {
            R.string.noNeed,//不需要
            R.string.chineseTourGuide,//汉语导游
            R.string.foreignLanguageGuide,//外语陪同
            R.string.generalGuide,//普通陪同
            R.string.professionalOrPecialGuide,//专业或特殊陪同
            R.string.seniorTourGuide,//资深陪同
            R.string.businessAccompanied,//商务陪同
            R.string.professionTranslate,//专业翻译
            R.string.secretaryAndDirector//秘书和导游
    };
    //领队标准
    public static final int GROUPLEADER_CLASS_0 = 0;
    public static final int GROUPLEADER_CLASS_1 = 1;
    public static final int GROUPLEADER_CLASS_2 = 2;
    /**
     * Three ids indexed by GROUPLEADER_CLASS code; code 2 reads professionalTeamLeader.
     */
    public final static int[] TEAM_LEADER_STR_IDS = {
            R.string.noNeed,//不需要
            R.string.regularTeamLeader,//普通领队
            R.string.professionalTeamLeader//专业领队
    };

}
