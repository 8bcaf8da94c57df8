/*
 * Wraps the inquiry endpoints: list and detail lookups, create and edit, follow-up records, and
 * the action call with its logs. Each method builds a relative path from the ids it gets, puts
 * query parameters into RequestParams for GETs or a JSON string body for PUT and POST, and sends
 * it through BaseApi.getHttpClient. The anonymous handlers forward a parsed model, or null for the
 * delete, to ApiHandle.success; the raw body and code to failure; and the finish callback to
 * loadFinish. getInquiryParams flattens an Inquiry and its nested parts into the flat field list
 * that both create and edit send. Where building a body throws, the catch only logs, so no request
 * goes out and the handler is not called.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.tos.entity.model.FollowupRecordListModel;
import com.dorrorix.tos.entity.model.FollowupRecordModel;
import com.dorrorix.tos.entity.model.InquiryActionLogListModel;
import com.dorrorix.tos.entity.model.InquiryActionLogModel;
import com.dorrorix.tos.entity.model.InquiryListModel;
import com.dorrorix.tos.entity.model.InquiryModel;
import com.dorrorix.tos.entity.primitive.Inquiry;
import com.dorrorix.tos.network.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InquiryApi extends BaseApi {
    /**
     * Created on the first Instance call and reused after that.
     */
    private static InquiryApi _Instance = null;

    public static InquiryApi Instance() {
        if (_Instance == null) {
            _Instance = new InquiryApi();
        }

        return _Instance;
    }

    /**
     * 1. 查询需求单列表
     * 请求格式：GET /tos/inquiry/find/
     *
     * @param map 查询参数
     */
    public void getInquiryList(Context context, final ApiHandle handler, Map<String, String> map) {
        // Each map entry becomes a query parameter unchanged, so the caller picks the filter keys
        // and the paging start itself.
        RequestParams params = new RequestParams(map);
        getHttpClient(context).getRequest("tos/inquiry/find/", params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String responseObj) {
                InquiryListModel inquiryListModel = InquiryListModel.getData(responseObj, InquiryListModel.class);
                handler.success(code, inquiryListModel);
            }

            @Override
            public void failure(int code, String responseObj) {
                handler.failure(code, responseObj);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }


    /**
     * 2. 获取需求单详情
     * 请求格式：GET /tos/inquiry/{tableId}/
     */
    public void getInquiryDetail(Context context, final ApiHandle handler, String inquiryId) {
        // The id fills the single path segment, and the reply is parsed as an InquiryModel.
        String url = String.format("tos/inquiry/%s/", inquiryId);
        getHttpClient(context).getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String responseObj) {
                InquiryModel inquiryModel = InquiryModel.getData(responseObj, InquiryModel.class);
                handler.success(code, inquiryModel);
            }

            @Override
            public void failure(int code, String responseObj) {
                handler.failure(code, responseObj);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }


    /**
     * 3. 编辑需求单接口
     * 请求格式：PUT /tos/inquiry/{tableId}/
     */
    public void editInquiry(Context context, final ApiHandle handler, String inquiryId, Inquiry inquiry) {
        try {
            // The body is built before anything is sent; if getInquiryParams throws, the catch
            // below logs it, nothing is sent and the handler is never called.
            String params = getInquiryParams(inquiry);
            String url = String.format("tos/inquiry/%s/", inquiryId);
            // PUT to the same path that getInquiryDetail reads; the reply is parsed as the updated
            // InquiryModel.
            getHttpClient(context).putRequest(url, params, new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int code, String responseObj) {
                    InquiryModel inquiryModel = InquiryModel.getData(responseObj, InquiryModel.class);
                    handler.success(code, inquiryModel);
                }

                @Override
                public void failure(int code, String responseObj) {
                    handler.failure(code, responseObj);
                }

                @Override
                public void finish() {
                    handler.loadFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("编辑需求单信息，封装参数异常："+e.toString());
        }
    }


    /**
     * 4. 添加新需求单
     * 请求格式：POST /tos/inquiry/new/
     */
    public void addNewInquiry(Context context, final ApiHandle handler, Inquiry inquiry) {
        try {
            // Same body as editInquiry, posted to tos/inquiry/new/; a failure while building it is
            // only logged, with no request and no callback.
            String params = getInquiryParams(inquiry);
            getHttpClient(context).postRequest("tos/inquiry/new/", params, new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int code, String responseObj) {
                    InquiryModel inquiryModel = InquiryModel.getData(responseObj, InquiryModel.class);
                    handler.success(code, inquiryModel);
                }

                @Override
                public void failure(int code, String responseObj) {
                    handler.failure(code, responseObj);
                }

                @Override
                public void finish() {
                    handler.loadFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("添加新需求单信息，封装参数异常："+e.toString());
        }
    }

    /* 将需求单封装为提交给服务器端的 JSON 字符串  */
    private String getInquiryParams(Inquiry inquiry) throws Exception {

        // Missing nested parts become fixed defaults instead of errors: no contact gives "", no
        // depart gives "" for both dates, no people gives 0 for each count, no duration gives 0
        // and false, and no budget gives amounts of 0 and currency -1.
        JSONObject params = new JSONObject();
        // Used only to hold the contact id.
        String tempStr;

        /** 添加新需求的时候 和 编辑需求单的时候，公用的参数列表如下： **/

        // 1. serial   string  流水号
        params.put("serial", inquiry.getSerial());
        // 2. contact string  联系人id
        tempStr = "";
        // If the contact exists but its id is null, put removes the contact key instead of sending
        // an empty string.
        if (inquiry.getContact() != null) {
            tempStr = inquiry.getContact().getId();
        }
        params.put("contact", tempStr);
        // 3. destinations   string[]   多目的地ID
        List<String> destinationsIdList =
                ListUtils.getFieldValuesInList(inquiry.getDestinations(), "id");
        // Sent as a JSON array of the values ListUtils.getFieldValuesInList returns for field "id"
        // of the destinations.
        params.put("destinations", new JSONArray(destinationsIdList));
        // 4. earliestDepart datetime   行程可能最早出发日期
        // 5. latestDepart datetime 行程可能最晚出发日期
        String earliestDepart = "";
        String latestDepart = "";
        // Both dates come from the same depart object, so either both take its values or both stay
        // "".
        if (inquiry.getDepart() != null) {
            earliestDepart = inquiry.getDepart().getEarliest();
            latestDepart = inquiry.getDepart().getLatest();
        }
        // The dates are sent as the strings the model holds, with no reformatting.
        params.put("earliestDepart", earliestDepart);
        params.put("latestDepart", latestDepart);
        // 6. adults   int 成人人数
        // 7. children   int 儿童人数
        // 8. babies   int 婴儿人数
        int adults = 0;
        int children = 0;
        int babies = 0;
        // The three counts are read from one People object and default to 0 together when it is
        // absent.
        Inquiry.People people = inquiry.getPeople();
        if (people != null) {
            adults = people.getAdults();
            children = people.getChildren();
            babies = people.getBabies();
        }

        // The counts are always written, even when they are 0, unlike the budget amounts below.
        params.put("adults", adults);
        params.put("children", children);
        params.put("babies", babies);
        // 9. duration   int 天数
        // 10. durationFlexible   bool  行程天数是否可以浮动
        int duration = 0;
        boolean durationFlexible = false;
        // Days and the flexible flag come from one Duration object and default to 0 and false
        // together.
        Inquiry.Duration inquiryDuration = inquiry.getDuration();
        if (inquiryDuration != null) {
            duration = inquiryDuration.getDays();
            durationFlexible = inquiryDuration.isFlexible();
        }

        params.put("duration", duration);
        params.put("durationFlexible", durationFlexible);
        // 11. avgBudget   float 人均费用
        // 12. totalBudget   float 总费用
        // 13. budgetCurrency   int 货币类型
        float avgBudget = 0;
        float totalBudget = 0;
        // Sent as -1 when the inquiry has no budget, because the currency key is always written.
        int budgetCurrency = -1;
        Inquiry.Budget budget = inquiry.getBudget();
        if (budget != null) {
            avgBudget = budget.getAvg();
            totalBudget = budget.getTotal();
            budgetCurrency = budget.getCurrency();
        }

        // 人均费用小于0.01时视为未填写，提交 null
        if (avgBudget < 0.01) {
            // org.json's put with a null value removes the key, so avgBudget is left out of the
            // body here; for example, an average of 0.005 or the default 0 is omitted, while
            // 1200.5 is sent.
            params.put("avgBudget", null);
        } else {
            params.put("avgBudget", avgBudget);
        }

        // 当没有总费用时
        if (totalBudget < 0.01) {
            // totalBudget uses the same threshold and the same omission; the two amounts are
            // checked separately, so a body can carry one and not the other.
            params.put("totalBudget", null);
        } else {
            params.put("totalBudget", totalBudget);
        }
        // Currency is written whether or not either amount passed the threshold.
        params.put("budgetCurrency", budgetCurrency);

        // 14 旅行的分类
        List<Integer> tripCategoryList = inquiry.getCategory();
        // Each category code is copied into a fresh list; a null or empty category list gives an
        // empty JSON array, and codes 35 and 50 are sent as [35,50].
        List<Integer> tripCategoryIdList = new ArrayList<>();
        // 拼出旅行的分类，服务器端，需要的是 id 组合成的数组,如：[35, 50, 41, 31]
        if (!ListUtils.isEmpty(tripCategoryList)) {
            for (int tripCategory : tripCategoryList) {
                // 添加值到新的集合中
                tripCategoryIdList.add(new Integer(tripCategory));
            }
        }

        params.put("category", new JSONArray(tripCategoryIdList));


        // 15. departCity string[] 出发点城市ID
        List<String> departCity =
                ListUtils.getFieldValuesInList(inquiry.getDepartCity(), "id");
        // departCity is sent as a JSON array of ids, gathered the same way as destinations.
        params.put("departCity", new JSONArray(departCity));

        // 16.  arrangements   string   行程备注
        params.put("arrangements", inquiry.getArrangements());

        // 17.  contactTime   string   联系时间
        params.put("contactTime", inquiry.getContactTime());


        /* 18.  travellers   string[]   重要旅行者ID数组 */
        List<String> travellers =
                ListUtils.getFieldValuesInList(inquiry.getTravellers(), "id");
        // Travellers use the same id extraction, giving a JSON array of ids.
        params.put("travellers", new JSONArray(travellers));

        /**
         * 对象需求集合 requirements
         */
        List<Integer> hotelReq = new ArrayList<>();
        List<Integer> planeReq = new ArrayList<>();
        List<Integer> diningReq = new ArrayList<>();
        List<Integer> vehicleReq = new ArrayList<>();
        List<Integer> guide = new ArrayList<>();
        List<Integer> groupLeader = new ArrayList<>();
        String memo = "";
        Inquiry.Requirements requirements = inquiry.getRequirements();
        // When requirements is present, each of its list getters must return a non-null list,
        // because addAll on null throws and that exception ends the whole build.
        if (requirements != null) {
            hotelReq.addAll(requirements.getHotels());
            planeReq.addAll(requirements.getPlane());
            diningReq.addAll(requirements.getDining());
            vehicleReq.addAll(requirements.getVehicle());
            guide.addAll(requirements.getGuide());
            groupLeader.addAll(requirements.getGroupLeader());
            // Without a requirements object the memo is sent as ""; a null memo from requirements
            // makes put remove the key.
            memo = requirements.getMemo();
        }

        // 19. hotelReq  int[]   住宿需求
        // 请求参数为[1,2,3,4]，json格式
        params.put("hotelReq", new JSONArray(hotelReq));

        // 20. planeReq  int[]   交通（飞机）需求
        params.put("planeReq", new JSONArray(planeReq));
        // 21. diningReq  int[]   用餐需求
        params.put("diningReq", new JSONArray(diningReq));
        // 22. vehicleReq  int[]   交通（陆地）需求
        params.put("vehicleReq", new JSONArray(vehicleReq));
        // 23. guideReq  int[]   导游需求
        params.put("guideReq", new JSONArray(guide));
        // 24. groupLeaderReq  int[]   领队需求
        params.put("groupLeaderReq", new JSONArray(groupLeader));
        // 25. memo  string    其它备注
        params.put("memo", memo);
        // The caller sends this whole string unchanged as the PUT or POST body.
        return params.toString();
    }

    /**
     * 5. 需求单跟进纪录的获取
     * 请求格式：GET /tos/inquiry/{tableId}/followups/
     */
    public void getInquiryFollowups(Context context, final ApiHandle handler, String inquiryId, String operator, String q, int start) {
        // 不按操作人筛选，operator 未使用
        RequestParams requestParams = new RequestParams();
        // Only q and start are sent; start is passed as given, with no page-to-offset step.
        requestParams.put("q", q);
        requestParams.put("start", start);

        // inquiryId fills the path segment before followups/, and the reply is parsed as a
        // FollowupRecordListModel.
        String url = String.format("tos/inquiry/%s/followups/", inquiryId);
        getHttpClient(context).getRequest(url, requestParams, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String responseObj) {
                FollowupRecordListModel inquiryFollowupRecordListModel = FollowupRecordListModel.getData(responseObj, FollowupRecordListModel.class);
                handler.success(code, inquiryFollowupRecordListModel);
            }

            @Override
            public void failure(int code, String responseObj) {
                handler.failure(code, responseObj);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }


    /**
     * 6. 删除一条跟进记录
     * 请求格式：DELETE /tos/inquiry/{tableId}/followups/{followupId}/
     *
     * @param inquiryId  需求单ID
     * @param followupId 跟进记录ID
     */
    public void deleteInquiryFollowupsUrl(Context context, final ApiHandle handler, String inquiryId, String followupId) {
        // Inquiry follow-ups sit under followups/, while customer contact records in CustomerApi
        // use record/.
        String url = String.format("tos/inquiry/%s/followups/%s/", inquiryId, followupId);
        // DELETE with no parameters; on success the handler gets null as its data, so only the
        // status code shows that the call worked.
        getHttpClient(context).deleteRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String responseObj) {
                // 不处理返回内容
                handler.success(code, null);
            }

            @Override
            public void failure(int code, String responseObj) {
                handler.failure(code, responseObj);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }


    /**
     * 7. 编辑一条跟进记录
     * 请求格式：PUT /tos/inquiry/{tableId}/followups/{followupId}/
     *
     * @param tableId    需求单ID
     * @param followupId 跟进记录ID
     */
    public void editInquiryFollowups(Context context, final ApiHandle handler, String tableId, String followupId, String date, int action, String memo) {
        JSONObject params = new JSONObject();
        /* date       (datetime):      接待时间
        action     (int):           接待类型
        memo       (string):        接待备注
        */

        try {
            // date is a datetime string sent as given and action an int code; a null date or memo
            // is removed from the body by put.
            params.put("date", date);
            params.put("action", action);
            params.put("memo", memo);
            // Same path as deleteInquiryFollowupsUrl; the PUT method makes this request an edit.
            String url = String.format("tos/inquiry/%s/followups/%s/", tableId, followupId);
            // 参数是 json 格式
            getHttpClient(context).putRequest(url, params.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int code, String responseObj) {
                    // The reply is parsed as a single FollowupRecordModel.
                    FollowupRecordModel inquiryFollowupRecordModel = FollowupRecordModel.getData(responseObj, FollowupRecordModel.class);
                    handler.success(code, inquiryFollowupRecordModel);
                }

                @Override
                public void failure(int code, String responseObj) {
                    handler.failure(code, responseObj);
                }

                @Override
                public void finish() {
                    handler.loadFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("编辑需求跟进记录请求异常：" + e);
        }
    }


    /**
     * 8. 添加新跟进记录
     * 请求格式:POST/tos/inquiry/{tableId}/followups/new/
     *
     * @param tableId 需求单ID
     */
    public void addNewInquiryFollowups(Context context, final ApiHandle handler, String tableId, String date, int action, String memo) {
        // Same three fields as editInquiryFollowups, posted to followups/new/ under tableId; a
        // failure while building is only logged and sends nothing.
        JSONObject params = new JSONObject();
        try {
            params.put("date", date);
            params.put("action", action);
            params.put("memo", memo);
            String url = String.format("tos/inquiry/%s/followups/new/", tableId);
            // 参数是 json 格式
            getHttpClient(context).postRequest(url, params.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int code, String responseObj) {
                    FollowupRecordModel inquiryFollowupRecordModel = FollowupRecordModel.getData(responseObj, FollowupRecordModel.class);
                    handler.success(code, inquiryFollowupRecordModel);
                }

                @Override
                public void failure(int code, String responseObj) {
                    handler.failure(code, responseObj);
                }

                @Override
                public void finish() {
                    handler.loadFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("添加需求跟进记录请求异常：" + e);
        }
    }


    /**
     * 9 处理需求单
     * 请求格式：POST/tos/inquiry/{tableId}/action/
     *
     * @param status   操作编码
     * @param assignTo 指派的用户ID
     * @param tripId   为空时不提交
     * @param memo     备注
     */
    public void dealWithInquiry(Context context, final ApiHandle handler, String tableId, String status, String assignTo, String tripId, String memo) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", status);
            // assignTo is always put, but a null value makes put remove the key.
            params.put("assignTo", assignTo);
            // trip is added only when tripId is non-empty; null and "" both leave it out.
            if (!TextUtils.isEmpty(tripId)) {
                params.put("trip", tripId);
            }
            params.put("memo", memo);
            // tableId fills the path before action/, and the reply is parsed as an
            // InquiryActionLogModel.
            String url = String.format("tos/inquiry/%s/action/", tableId);
            getHttpClient(context).postRequest(url, params.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int code, String responseObj) {
                    InquiryActionLogModel inquiryActionLogModel = InquiryActionLogModel.getData(responseObj, InquiryActionLogModel.class);
                    handler.success(code, inquiryActionLogModel);
                }

                @Override
                public void failure(int code, String responseObj) {
                    handler.failure(code, responseObj);
                }

                @Override
                public void finish() {
                    handler.loadFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("处理需求单请求失败：" + e);
        }
    }


    /**
     * 10. 获取需求单的处理记录
     * 请求格式：GET/tos/inquiry/{tableId}/action/logs/
     */
    public void getInquiryDealWithLogs(Context context, final ApiHandle handler, String tableId, int start) {
        RequestParams requestParams = new RequestParams();
        // Only the paging start is sent, as given; unlike findDestination, there is no
        // page-to-offset step.
        requestParams.put("start", start);
        String url = String.format("tos/inquiry/%s/action/logs/", tableId);
        getHttpClient(context).getRequest(url, requestParams, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String responseObj) {
                // The reply is parsed as an InquiryActionLogListModel; failure passes the raw text
                // through.
                InquiryActionLogListModel inquiryActionLogListModel = InquiryActionLogListModel.getData(responseObj, InquiryActionLogListModel.class);
                handler.success(code, inquiryActionLogListModel);
            }

            @Override
            public void failure(int code, String responseObj) {
                handler.failure(code, responseObj);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }
}
