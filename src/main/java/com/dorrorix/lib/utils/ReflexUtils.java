/*
 * Reflection helpers for deep value comparison. same walks the declared instance fields of its
 * first argument. It compares basic-typed fields by their String.valueOf forms, compares List
 * fields element by element, and recurses into any other field value. isBasicType decides which of
 * these paths a field or element takes.
 */
package com.dorrorix.lib.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReflexUtils {

    /**
     * Primitives, their wrappers, void/Void and String, matched by identity, and enum types.
     */
    public static boolean isBasicType(Class clazz){
        Class<?>[] basicTypeClazzArray = new Class<?>[]{
              boolean.class,
              byte.class,
              char.class,
              short.class,
              int.class,
              long.class,
              float.class,
              double.class,
              void.class,

              Boolean.class,
              Byte.class,
              Character.class,
              Short.class,
              Integer.class,
              Long.class,
              Float.class,
              Double.class,
              Void.class,

              String.class
        };

        // Enums start out as basic, so they are compared by their string form, which is the
        // constant name unless toString is overridden.
        boolean result = Enum.class.isAssignableFrom(clazz);
        for(Class<?> basicTypeClazz : basicTypeClazzArray){
            // Matching is by identity against the table, so only these exact classes count.
            if(basicTypeClazz == clazz){
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Deep comparison by reflection. Two nulls are equal. Only t0's declared instance fields are
     * read, so inherited and static fields are not compared.
     */
    public static <T> boolean same(T t0, T t1){
        boolean result = false;
        if(t0 == null && t1 == null){
            return true;
        }
        if(t0 == null && t1 != null){
            return false;
        }
        if(t0 != null && t1 == null){
            return false;
        }
        try {
            // Fields come from t0's class and are looked up by name in t1's class; if t1 lacks
            // one, getDeclaredField throws and the catch below turns that into a RuntimeException.
            Field[] fields = t0.getClass().getDeclaredFields();
            for(Field field : fields){
                if(Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                String fiedName = field.getName();
                Field t1Filed = t1.getClass().getDeclaredField(fiedName);
                t1Filed.setAccessible(true);

                Object content = field.get(t0);
                Object t1Content =  t1Filed.get(t1);


                // Two null field values count as equal, while exactly one null makes the objects
                // differ.
                if(content == null && t1Content == null){
                   continue;
                }
                if(content == null && t1Content != null){
                    return false;
                }
                if(content != null && t1Content == null){
                    return false;
                }

                if(isBasicType(field.getType())) {
                    // The comparison is by text; for example, int fields holding 3 on both sides
                    // give "3" and "3" and match.
                    if(!String.valueOf(content).equals(String.valueOf(t1Content))) return false;
                } else {
                    Class<?> fc = field.getType();
                    Iterator iterator = null;
                    Iterator t1Iterator = null;
                    if(List.class.isAssignableFrom(fc)){
                        List contentList = (List) content;
                        List t1ContentList = (List) t1Content;

                        // Lists of different sizes differ at once; equal sizes let the two
                        // iterators advance in step below.
                        if(contentList.size() != t1ContentList.size()) return false;
                        iterator = contentList.iterator();
                        t1Iterator = t1ContentList.iterator();
                    }
                    // Array, Set and Map fields make the call throw instead of returning a result.
                    if(fc.isArray()
                            || Set.class.isAssignableFrom(fc)
                            || Map.class.isAssignableFrom(fc)
                            ){
                        throw new RuntimeException("暂不考虑这些情况");
                    }

                    if(iterator != null){
                        while (iterator.hasNext()){
                            Object obj = iterator.next();
                            // Because && binds tighter than ?:, a null obj goes to same(null,
                            // t1Obj), which is true only if t1Obj is null too. A basic obj is
                            // compared by text against any type, so Integer 1 and String "1"
                            // match.
                            Object t1Obj = t1Iterator.next();
                            // Elements are compared pairwise in order: basic ones by their string
                            // forms, the others recursively.
                            if(obj != null && isBasicType(obj.getClass())
                                    ? !String.valueOf(obj).equals(String.valueOf(t1Obj)) : !same(obj, t1Obj)){
                                return false;
                            }
                        }
                    } else if(!same(content, t1Content)){
                        // Any other field type is compared by recursing into its own declared
                        // fields.
                        return false;
                    }


                }
            }
            // Reached only when no field differed.
            result = true;
        } catch (Exception e){
            e.printStackTrace();
            // Reflection errors and the unsupported-type exception above are both rewrapped here,
            // so callers see a single RuntimeException.
            throw new RuntimeException("判断对象内容是否一致发生异常：" + e);
        }

        return result;
    }

}
