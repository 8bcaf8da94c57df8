/*
 * Exposes the trip phone-share endpoints through one shared singleton: each method formats the
 * trip id into the path, builds a JSON body and starts a request on a fresh client from
 * BaseApi.getHttpClient. The inner ResponseHandler parses the result text into a model on success,
 * passes failure text through unchanged and maps finish to loadFinish, so an ApiHandle sees the
 * same callback order as AsyncHttpClient.ResponseHandler. The list and batch calls yield
 * AuthorizationListModel; the single add, update and delete yield CustomerModel.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;

import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.tos.entity.model.AuthorizationListModel;
import com.dorrorix.tos.entity.model.CustomerModel;
import com.dorrorix.tos.entity.primitive.Authorization;
import com.dorrorix.tos.entity.primitive.AuthorizationBatch;
import com.dorrorix.tos.network.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthorizationApi extends BaseApi {

    /**
     * Created eagerly at class load and shared by all callers; the class holds no other fields, so
     * calls do not affect each other.
     */
    private static final AuthorizationApi ourInstance = new AuthorizationApi();

    public static AuthorizationApi getInstance() {
        return ourInstance;
    }

    private AuthorizationApi() {
    }

    // 获取行程手机授权列表
    public void getTripPhoneShareList(Context context, final ApiHandle handler, String trip_id){
        // Example: trip id 42 gives tos/trip/42/phone-share/, and a null trip_id formats as the
        // text null in the path.
        String url = String.format("tos/trip/%s/phone-share/", trip_id);
        // No query parameters are sent; the list is selected by path alone.
        getHttpClient(context).getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int resultCode, String responseObj) {
                // responseObj is the envelope's result text, not the whole body, so the model is
                // parsed from that inner JSON.
                AuthorizationListModel model = AuthorizationListModel.getData(responseObj, AuthorizationListModel.class);
                handler.success(resultCode, model);
            }

            @Override
            public void failure(int resultCode, String responseObj) {
                handler.failure(resultCode, responseObj);
            }

            @Override
            public void finish() {
                handler.loadFinish();
            }
        });
    }

    // 批量增加删除更新行程授权手机
    public void postTripPhoneShareBatch(Context context, final ApiHandle handler, String trip_id, List<AuthorizationBatch> add_model, List<AuthorizationBatch> update_model, List<AuthorizationBatch> delete_model){
        // Sends adds, updates and deletes for one trip in a single POST, and reads the reply as
        // the trip's list model rather than a single customer.
        String url = String.format("tos/trip/%s/phone-share/batch/", trip_id);
        JSONObject jsonObject = new JSONObject();
        try {
            // Added entries are handed to ListUtils with customerName, phone and config only, so
            // no id goes with them.
            List<String> addField = new ArrayList<>();
            addField.add("customerName");
            addField.add("phone");
            addField.add("config");
            List<Authorization> addList = ListUtils.getFieldListValuesInList(add_model, addField);
            jsonObject.put("addCustomers", new JSONArray(addList));

            // Updates use the same field names plus id.
            List<String> updateField = new ArrayList<>();
            updateField.add("id");
            updateField.add("customerName");
            updateField.add("phone");
            updateField.add("config");
            List<Authorization> updateList = ListUtils.getFieldListValuesInList(update_model, updateField);
            jsonObject.put("updateCustomers", new JSONArray(updateList));

            // Deletions send only the id values, under the key deleteAuths rather than a customers
            // key.
            List<String> deleteField = ListUtils.getFieldValuesInList(delete_model, "id");
            jsonObject.put("deleteAuths", new JSONArray(deleteField));

            getHttpClient(context).postRequest(url, jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int resultCode, String responseObj) {
                    AuthorizationListModel model = AuthorizationListModel.getData(responseObj, AuthorizationListModel.class);
                    handler.success(resultCode, model);
                }

                @Override
                public void failure(int resultCode, String responseObj) {
                    handler.failure(resultCode, responseObj);
                }

                @Override
                public void finish() {
                    handler.loadFinish();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.e("批量增加授权行程客户手机请求异常：" + e);
        }
    }

    // 增加行程授权客户手机
    public void postTripPhoneShare(Context context, final ApiHandle handler, String trip_id, String customer_name, String phone, String config){
        String url = String.format("tos/trip/%s/phone-share/", trip_id);
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put removes the key for a null value, so a null customer_name, phone or
            // config is left out of the body rather than sent as null.
            jsonObject.put("customerName", customer_name);
            jsonObject.put("phone", phone);
            jsonObject.put("config", config);
            getHttpClient(context).postRequest(url, jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int resultCode, String responseObj) {
                    CustomerModel model = CustomerModel.getData(responseObj, CustomerModel.class);
                    handler.success(resultCode, model);
                }

                @Override
                public void failure(int resultCode, String responseObj) {
                    handler.failure(resultCode, responseObj);
                }

                @Override
                public void finish() {
                    handler.loadFinish();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.e("增加授权行程客户手机请求异常：" + e);
        }
    }

    // 更新行程授权客户手机
    public void putTripPhoneShare(Context context, final ApiHandle handler, String trip_id, String id, String customer_name, String phone, String config){
        String url = String.format("tos/trip/%s/phone-share/", trip_id);
        JSONObject jsonObject = new JSONObject();
        try {
            // The record id travels in the body while the path stays the collection path shared
            // with add and delete.
            jsonObject.put("id", id);
            jsonObject.put("customerName", customer_name);
            jsonObject.put("phone", phone);
            jsonObject.put("config", config);
            getHttpClient(context).putRequest(url, jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int resultCode, String responseObj) {
                    CustomerModel model = CustomerModel.getData(responseObj, CustomerModel.class);
                    handler.success(resultCode, model);
                }

                @Override
                public void failure(int resultCode, String responseObj) {
                    handler.failure(resultCode, responseObj);
                }

                @Override
                public void finish() {
                    handler.loadFinish();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.e("更新授权行程客户手机请求异常：" + e);
        }
    }

    // 删除行程授权客户手机
    public void deleteTripPhoneShare(Context context, final ApiHandle handler, String trip_id, String id){
        String url = String.format("tos/trip/%s/phone-share/", trip_id);
        JSONObject jsonObject = new JSONObject();
        try {
            // The serialised object is never empty, at least {}, so deleteRequest always attaches
            // this body rather than sending none.
            jsonObject.put("id", id);
            getHttpClient(context).deleteRequest(url, jsonObject.toString(), new AsyncHttpClient.ResponseHandler() {
                @Override
                public void success(int resultCode, String responseObj) {
                    // The delete reply is parsed as CustomerModel, the same as add and update.
                    CustomerModel model = CustomerModel.getData(responseObj, CustomerModel.class);
                    handler.success(resultCode, model);
                }

                @Override
                public void failure(int resultCode, String responseObj) {
                    handler.failure(resultCode, responseObj);
                }

                @Override
                public void finish() {
                    handler.loadFinish();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.e("删除授权行程客户手机请求异常：" + e);
        }
    }
}
