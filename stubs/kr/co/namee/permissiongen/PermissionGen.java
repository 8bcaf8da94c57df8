// Stands in for PermissionGen of the PermissionGen library (kr.co.namee.permissiongen): asks the
// system for runtime permissions and then calls the activity's @PermissionSuccess or
// @PermissionFail method of that request code.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * PermissionGen.with(activity).addRequestCode(code).permissions(...).request(); the activity hands
 * the system's answer back through onRequestPermissionsResult.
 */
public class PermissionGen {
    private final Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions = new String[0];

    private PermissionGen(Activity activity) {
        mActivity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * Asks for the permissions not yet granted; when all are granted already, the success method
     * is called at once.
     */
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callAnnotated(mActivity, true, mRequestCode);
        } else {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[missing.size()]), mRequestCode);
        }
    }

    /**
     * Success when every permission was granted, failure otherwise (an empty answer means the
     * request was cancelled).
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        callAnnotated(activity, granted, requestCode);
    }

    private static void callAnnotated(Object target, boolean success, int requestCode) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            boolean match;
            if (success) {
                PermissionSuccess annotation = method.getAnnotation(PermissionSuccess.class);
                match = annotation != null && annotation.requestCode() == requestCode;
            } else {
                PermissionFail annotation = method.getAnnotation(PermissionFail.class);
                match = annotation != null && annotation.requestCode() == requestCode;
            }
            if (match) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
