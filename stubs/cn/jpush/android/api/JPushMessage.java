// Stands in for JPushMessage of the JPush SDK (cn.jpush.android.api): the result of an alias
// operation, handed to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {
    String alias;
    int sequence;
    int errorCode;

    public String getAlias() {
        return alias;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
