/*
 * A null-safe emptiness check plus reflection helpers that pull named fields out of each element
 * of a list, either as a flat list of values or as one JSONObject per element. Any reflection
 * failure aborts the whole call with a RuntimeException.
 */
package com.dorrorix.lib.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ListUtils {

    public static boolean isEmpty(List list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        return false;
    }


    public static List getFieldValuesInList(List<?> list, String fieldName) {
        List resultList = new ArrayList();
        if (!ListUtils.isEmpty(list)) {
            for (Object obj : list) {

                try {
                    // getDeclaredField looks only at the element's own runtime class, so an
                    // inherited field is not found and throws; a null element also throws. Both
                    // end in the exception below.
                    Field field = obj.getClass().getDeclaredField(fieldName);
                    field.setAccessible(true);
                    resultList.add(field.get(obj));

                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException("从集合中的每个对象中获取指定field的值异常：" + e);
                }
            }
        }

        // Null or empty input gives an empty list; otherwise there is one value per element, in
        // element order.
        return resultList;
    }


    public static List getFieldListValuesInList(List<?> list, List<String> fieldList) {
        List resultList = new ArrayList();
        if (!ListUtils.isEmpty(list)) {
            for (Object obj : list) {

                try {
                    JSONObject jsonObject = new JSONObject();
                    for (String fieldName : fieldList) {
                        Field field = obj.getClass().getDeclaredField(fieldName);
                        field.setAccessible(true);
                        // Keys are the field names; in org.json, putting a null value removes the
                        // key, so fields holding null are absent from the object.
                        jsonObject.put(field.getName(), field.get(obj));
                    }
                    resultList.add(jsonObject);

                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException("从集合中的每个对象中获取指定field的值异常：" + e);
                }
            }
        }

        return resultList;
    }


}
