/*
 * Holds a base address and relative endpoint paths for the REST service. Paths with %s or %d are
 * templates for String.format, filled in order, so String.format(CustomerInfoUrl, "42") gives
 * "tos/customer/42/". Each path starts without a slash and ends with one, so appending it to
 * BASE_URL, which ends in a slash, gives exactly one separator.
 */
package com.dorrorix.tos.config;

public class Urls {
    public static final String BASE_URL = "https://rest.sample-travel.example/";
    public static final String BASE_WEB_URL = "https://web.sample-travel.example/";

    public static final String KVerificationCodeLoginUrl = "auth/phone/";
    public static final String KGetVerificationCodeUrl = "auth/send-sms-code/";

    public static final String LoginUrl = "auth/login/";
    public static final String AuthSendResetEmailUrl = "auth/send-reset-email/";
    public static final String AuthChangePasswordUrl = "auth/change-password/";
    public static final String AuthPhoneLookupUrl = "auth/phone-lookup/";
    public static final String AuthEmailLookupUrl = "auth/email-lookup/";
    /**
     * The single %s takes the user key; the three user paths below follow the same form.
     */
    public static final String UserUrl = "user/%s/";
    public static final String UserEditProfileUrl = "user/%s/edit-profile/";
    public static final String UserUpdatePhoneUrl = "user/%s/update-phone/";
    public static final String UserUpdateEmailUrl = "user/%s/update-email/";
    //组织机构
    public static final String OrganizationInfoUrl = "organization/info/";//组织机构信息
    public static final String OrganizationMembersUrl = "organization/members/";//组织机构成员
    //会员信息
    public static final String membershipInfoUrl = "tos/membership/info/";
    //图片上传
    public static final String kImageUploadUrl = "images/uploadImageData/";
    //行程手机号分享
    public static final String AuthTripPhoneShareUrl = "tos/trip/%s/phone-share/";
    public static final String AuthTripPhoneShareBatchUrl = "tos/trip/%s/phone-share/batch/";




    public static final String AddNewCustomerUrl = "tos/customer/new/";//新建客户
    public static final String BrowseCustomerListUrl = "tos/customer/find/";//浏览客户列表
    public static final String CustomerInfoUrl = "tos/customer/%s/";//客户详情
    public static final String AddNewCustomerContactRecordUrl = "tos/customer/%s/record/new/";//新建沟通记录
    /**
     * Two placeholders, filled in order: first the customer, then the record.
     */
    public static final String CustomerContactRecordUrl = "tos/customer/%s/record/%s/";//沟通记录详情
    public static final String CustomerFollowupsUrl = "tos/customer/%s/followups/";//客户沟通列表

    //询价api
    public static final String AddNewInquiryUrl = "tos/inquiry/new/";//新建询价
    public static final String InquiryFindUrl = "tos/inquiry/find/";//浏览询价列表
    public static final String InquiryDetailUrl = "tos/inquiry/%s/";//询价详情
    public static final String DealWithInquiryUrl = "tos/inquiry/%s/action/";//询价管理(购买跟进)
    public static final String InquiryDealWithLogsUrl = "tos/inquiry/%s/action/logs/";//询价处理记录
    public static final String AddNewInquiryFollowupsUrl = "tos/inquiry/%s/followups/new/";//新建沟通记录
    public static final String InquiryFollowupsUrl = "tos/inquiry/%s/followups/";//沟通列表
    /**
     * Edit and delete share this exact path, so the path alone cannot tell the two requests apart;
     * arguments go inquiry first, then follow-up.
     */
    public static final String EditInquiryFollowupsUrl = "tos/inquiry/%s/followups/%s/";//编辑沟通
    public static final String DeleteInquiryFollowupsUrl = "tos/inquiry/%s/followups/%s/";//删除沟通



    /**
     * The middle placeholder is %d and needs an integer argument, because String.format throws
     * IllegalFormatConversionException for a String there; this path also sits directly under the
     * base, without the tos/ segment the other trip paths use.
     */
    public static final String TripPdfUrl ="get-trip-pdf/%s/%d/%s/";//获取trip的PDF
    public static final String TripDocxUrl ="tos/trip/%s/docx/";//获取trip的Word
    public static final String TripShareUrl = "tos/trip/share/%s/";
    public static final String TripShareCodeUrl = "tos/trip/%s/share-code/";//分享码设置
    public static final String TripPublishSettingUrl = "tos/trip/publish/settings/%s/";//设置行程公开显示内容

    public static final String FindDestinationUrl = "tos/destination/find/";//搜索地点

}
