/*
 * Wraps the customer endpoints: each public method builds a relative path from the ids it gets,
 * adds query parameters or a JSON string body, and sends the request through the AsyncHttpClient
 * that BaseApi.getHttpClient returns for the Context. Each request carries an anonymous
 * ResponseHandler that relays to the caller's ApiHandle. Its success branch parses the body into a
 * model, or passes raw text or null depending on the method. Its failure branch passes the status
 * code and raw body, and its finish branch calls loadFinish. Create and edit both take their body
 * from getCustomerParams, so they send the same field set.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.tos.entity.model.ContactRecordListModel;
import com.dorrorix.tos.entity.model.ContactRecordModel;
import com.dorrorix.tos.entity.model.CustomerListModel;
import com.dorrorix.tos.entity.model.CustomerModel;
import com.dorrorix.tos.entity.primitive.Customer;
import com.dorrorix.tos.network.AsyncHttpClient;

import org.json.JSONObject;

/**
 * Description: 客户管理网络接口类
 */
public class CustomerApi extends BaseApi {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final CustomerApi ourInstance = new CustomerApi();

    public static CustomerApi getInstance() {
        return ourInstance;
    }

    /**
     * Private, so the shared instance is the only one.
     */
    private CustomerApi() {
    }

    /**
     * 1. 获取客户列表
     */
    public void getCustomerList(Context context, final ApiHandle handler, String q, int start) {
        // q and start go into the query string as given; unlike DestinationApi.findDestination,
        // start is not converted from a page number to an offset.
        RequestParams params = new RequestParams();
        params.put("q", q);
        params.put("start", start);
        getHttpClient(context).getRequest("tos/customer/find/", params, new AsyncHttpClient.ResponseHandler() {

            @Override
            public void success(int code, String responseObj) {
                // getData turns the raw JSON text into a CustomerListModel, and the handler gets
                // that model instead of the string.
                CustomerListModel responseModel = CustomerListModel.getData(responseObj, CustomerListModel.class);
                handler.success(code, responseModel);
            }

            @Override
            public void failure(int code, String responseObj) {
                // The raw response text is passed through unparsed, so callers read any error
                // content themselves.
                handler.failure(code, responseObj);
            }

            @Override
            public void finish() {
                // loadFinish comes from the client's separate finish callback, not from success or
                // failure.
                handler.loadFinish();
            }
        });
    }


    /**
     * 2. 根据id，获取客户信息
     */
    public void getCustomerInfo(Context context, final ApiHandle handler, String customerId) {
        // The id fills one path segment through %s; a null id turns into the text "null" inside
        // the URL.
        String url = String.format("tos/customer/%s/", customerId);
        // Sent as a GET with no query parameters; the reply is parsed as a single CustomerModel.
        getHttpClient(context).getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String responseObj) {
                CustomerModel responseModel = CustomerModel.getData(responseObj, CustomerModel.class);
                handler.success(code, responseModel);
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
     * 3. 编辑客户信息
     */
    public void editCustomerInfo(Context context, final ApiHandle handler, Customer customer) {
        // The target path comes from the Customer itself, so one object supplies both the id and
        // the new field values; customer must be non-null because getId is called on it here.
        String url = String.format("tos/customer/%s/", customer.getId());
        // The edit is a PUT whose body is the JSON string from getCustomerParams, and the reply is
        // parsed as the updated CustomerModel.
        getHttpClient(context).putRequest(url, getCustomerParams(customer), new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String responseObj) {
                CustomerModel responseModel = CustomerModel.getData(responseObj, CustomerModel.class);
                handler.success(code, responseModel);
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

    // 封装参数
    private String getCustomerParams(Customer customer) {
        // Fields are added in a fixed order inside one try; if anything throws partway, the catch
        // only logs it and the fields already added are still serialized and returned.
        JSONObject jsonObject = new JSONObject();
        try {
            // 值为null的字段不会写入 JSON
            jsonObject.put("name", customer.getName());
            jsonObject.put("isOrg", customer.isOrg());
            jsonObject.put("sex", customer.getSex());
            jsonObject.put("birthyear", customer.getBirthyear());
            jsonObject.put("birthday", customer.getBirthday());
            jsonObject.put("phone", customer.getPhone());
            jsonObject.put("email", customer.getEmail());
            jsonObject.put("idCard", customer.getIdCard());
            jsonObject.put("passport", customer.getPassport());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("封装客户参数异常：" + e);
        }
        // The result is always a JSON object string: for a null customer the first getName call
        // throws, the catch logs it, and "{}" is returned.
        return jsonObject.toString();
    }


    /**
     * 4. 添加新客户
     */
    public void addNewCustomer(Context context, final ApiHandle handler, Customer customer) {
        // Uses the same body builder as editCustomerInfo, so a field added to getCustomerParams is
        // sent by both create and edit; the reply is parsed as the new CustomerModel.
        getHttpClient(context).postRequest("tos/customer/new/", getCustomerParams(customer), new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String responseObj) {
                CustomerModel responseModel = CustomerModel.getData(responseObj, CustomerModel.class);
                handler.success(code, responseModel);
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
     * 5. 客户联系记录查询
     */
    public void getCustomerFollowups(Context context, final ApiHandle handler, String tableId, String q, String operator, int start) {
        RequestParams params = new RequestParams();
        params.put("q", q);
        // operator is left out when null or empty, so the query string carries no operator key
        // instead of an empty one.
        if (!TextUtils.isEmpty(operator)) {
            params.put("operator", operator);
        }
        params.put("start", start);
        // tableId fills the path segment before followups/, and the reply is parsed as a
        // ContactRecordListModel.
        String url = String.format("tos/customer/%s/followups/", tableId);
        getHttpClient(context).getRequest(url, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String responseObj) {
                ContactRecordListModel responseModel = ContactRecordListModel.getData(responseObj, ContactRecordListModel.class);
                handler.success(code, responseModel);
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
     * 6. 编辑客户联系记录
     */
    public void editCustomerContactRecord(Context context, final ApiHandle handler, String tableId, String followupId, String date, String memo) {
        // The body holds only date and memo; org.json's put removes a key whose value is null, so
        // a null memo is omitted instead of being sent empty.
        JSONObject jsonObject = new JSONObject();
        // Body building, URL formatting and the request all sit in one try: if anything there
        // throws, it is only logged, no request goes out, and the handler gets no success, failure
        // or loadFinish call.
        try {
            jsonObject.put("date", date);
            jsonObject.put("memo", memo);
            // This path is the same one deleteCustomerContactRecord uses; only the PUT method
            // makes this request an edit.
            String url = String.format("tos/customer/%s/record/%s/", tableId, followupId);
            getHttpClient(context).putRequest(url, jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int code, String responseObj) {
                    ContactRecordModel bean = ContactRecordModel.getData(responseObj, ContactRecordModel.class);
                    // 解析结果不使用，直接回传原始响应
                    handler.success(code, responseObj);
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
            LogUtils.e("编辑客户联系记录请求异常：" + e);
        }
    }

    /**
     * 7. 删除客户联系记录
     */
    public void deleteCustomerContactRecord(Context context, final ApiHandle handler, String tableId, String followupId) {
        // Shares the record path with editCustomerContactRecord and is sent as DELETE with no
        // parameters.
        String url = String.format("tos/customer/%s/record/%s/", tableId, followupId);
        // On success the handler receives null as its data, so the status code is all a caller can
        // check.
        getHttpClient(context).deleteRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int code, String responseObj) {
                // 不处理返回对象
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
     * 8. 添加客户联系记录
     */
    public void addNewCustomerContactRecord(Context context, final ApiHandle handler, String tableId, String date, String memo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", date);
            jsonObject.put("memo", memo);
            // The path ends in record/new under tableId; the body fields and the try handling
            // match editCustomerContactRecord, but the request is a POST.
            String url = String.format("tos/customer/%s/record/new/", tableId);
            getHttpClient(context).postRequest(url, jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int code, String responseObj) {
                    ContactRecordModel bean = ContactRecordModel.getData(responseObj, ContactRecordModel.class);
                    // 解析结果不使用，直接回传原始响应
                    handler.success(code, responseObj);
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
            LogUtils.e("添加客户联系记录请求异常：" + e);
        }
    }
}
