/*
 * Builds a map from resource entry names to views by walking a view tree, and uses it to fill an
 * object's View-typed fields whose names equal those entry names. inject(Activity) starts from the
 * first child of the content frame, so the activity's layout must already be set. inject(Object,
 * View) calls getComponentMap once and then assigns fields by reflection. getComponentMap recurses
 * into every ViewGroup, as decided by isSimpleView, and rejects a name that appears in two child
 * subtrees.
 */
package com.dorrorix.lib.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ViewUtils {

    /**
     * 获取 Activity 的自定义根 view
     */
    public static ViewGroup getAtyRootView(Activity aty) {
        return (ViewGroup) aty.findViewById(android.R.id.content);
    }

    /**
     * 获取 Activity 绑定的 view
     */
    public static View getAtyBoundView(Activity aty) {
        // Returns the first child of the content frame, which is the layout given to
        // setContentView, or null when the frame has no child.
        return ((ViewGroup) aty.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * 注入 Activity View的id组件
     */
    public static void inject(Activity aty) {
        // With no layout set, atyView is null and the tree walk fails on it, which the other
        // inject reports as a RuntimeException.
        ViewGroup contentParent = (ViewGroup) aty.findViewById(android.R.id.content);
        View atyView = contentParent.getChildAt(0);
        inject(aty, atyView);
    }

    /**
     * 注入id组件
     *
     * @param injectObj 被注入的对象
     * @param rootView 指定的根View
     */
    public static <T> void inject(T injectObj, View rootView) {
        try {
            Map<String, Object> componentMap = getComponentMap(rootView);
            // Only fields declared on the runtime class itself are visited, so inherited fields
            // are not injected. A field stays untouched when no view carries its name: a field
            // tvTitle is set only if some view's id entry name is tvTitle.
            Field[] fields = injectObj.getClass().getDeclaredFields();
            String name;
            Object componentObj;
            for (Field field : fields) {
                // 只注入 View 类型的字段
                if (View.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);  // 设置属性是可以访问的
                    name = field.getName();
                    componentObj = componentMap.get(name);
                    if (componentObj != null) {
                        field.set(injectObj, componentObj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection or tree-walk failure, including a duplicate id thrown by
            // getComponentMap, reaches callers as an unchecked exception.
            throw new RuntimeException("注入Id异常: " + e);
        }
    }

    /**
     * 获取指定的根View内的 id 组件集合 (获取View树的所有id组件)
     *
     * @param rootView 根view
     * @return 组件ID-组件的映射集合
     */
    public static Map<String, Object> getComponentMap(View rootView) {
        Map<String, Object> parentComponentMap = new HashMap<>();
        // 判断是否为简单View
        if (!isSimpleView(rootView)) {
            ViewGroup parent = (ViewGroup) rootView;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // 获取子组件
                View child = parent.getChildAt(i);
                // 获取组件的Id名称存入集合
                int id = child.getId();
                // 判断子view是否有id值
                if (id > -1) {
                    // Children with a negative id, such as View.NO_ID (-1), are not mapped but are
                    // still descended into below.
                    String idName;
                    try {
                        // getResourceEntryName gives the bare name of the id, so R.id.tv_title
                        // maps to tv_title.
                        idName = rootView.getContext().getResources().getResourceEntryName(id);
                        // Direct children are put without a duplicate check, so a repeated name at
                        // this level replaces the earlier view.
                        parentComponentMap.put(idName, child);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("获取id组件异常：" + e);
                        LogUtils.e("获取id组件异常的组件：" + child);
                        // continue also skips the recursion below, so views under a child whose
                        // lookup failed are left out of the map.
                        continue;
                    }
                }
                // 子组件是组件容器类型才递归进行遍历
                if (!isSimpleView(child)) {
                    Map<String, Object> childComponentMap = getComponentMap(child);
                    // 递归获取子组件的id组件后存入集合
                    if (!childComponentMap.isEmpty()) {
                        Set<String> keySet = childComponentMap.keySet();
                        Iterator<String> keyIterator = keySet.iterator();
                        String key;
                        while (keyIterator.hasNext()) {
                            key = keyIterator.next();
                            // 判断子组件是否存在重复的Id属性
                            if (parentComponentMap.containsKey(key)) {
                                // Names from child subtrees are checked against those already
                                // collected. If two nested containers both hold tv_name, the whole
                                // walk aborts.
                                throw new RuntimeException("发现重复的Id属性：" + key);
                            } else {
                                parentComponentMap.put(key, childComponentMap.get(key));
                            }
                        }
                    }
                }
            }
        }

        return parentComponentMap;
    }

    /**
     * 判断是否为简单view
     *
     * @param view 要判断的组件
     * @return true，简单view；否则为复杂视图
     */
    public static boolean isSimpleView(View view) {
        // Any ViewGroup subclass counts as a container, even one with no children.
        return !ViewGroup.class.isAssignableFrom(view.getClass());
    }

    /**
     * 在指定的根View内查找 id 组件
     */
    public static <T extends View> T getId(View rootView, int id) {
        // The return type is whatever the caller assigns to, so a mismatch shows up as a
        // ClassCastException at the call site.
        return rootView.findViewById(id);
    }
}
