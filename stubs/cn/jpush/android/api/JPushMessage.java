// Stands in for JPushMessage of the JPush SDK (cn.jpush.android.api): the result of an alias
// operation, handed to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {
}
