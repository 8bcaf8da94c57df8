/*
 * Supplies each Api call a new AsyncHttpClient, so one request's headers never reach another, plus
 * callback interfaces; FileApiHandle reports failure with only a code, ApiHandle adds an error
 * object.
 */
package com.dorrorix.tos.network.api;

import android.content.Context;

import com.dorrorix.tos.network.AsyncHttpClient;

public class BaseApi {

    public BaseApi() {
    }

    protected AsyncHttpClient getHttpClient(Context context) {
        return new AsyncHttpClient(context);
    }

    public interface FileApiHandle {
        void success(int resultCode, Object responseObj);

        void failure(int resultCode);

        void loadFinish();
    }

    public interface ApiHandle {
        void success(int resultCode, Object responseObj);

        void failure(int resultCode, Object errorObj);

        void loadFinish();
    }
}
