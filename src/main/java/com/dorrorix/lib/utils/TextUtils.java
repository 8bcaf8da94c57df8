/*
 * String helpers covering several jobs: choosing between two names; case-insensitive membership,
 * containment and equality checks that treat empty input as no match; trimming newlines and spaces
 * from styled text; and null-safe TextView setting.
 */
package com.dorrorix.lib.utils;

import android.text.Spanned;
import android.widget.TextView;

public class TextUtils {

    public static String getName(String nameCn, String nameEn){
        String name;
        // Unlike BussinessUtils.getName, this ignores the locale: nameCn wins whenever it is
        // non-empty, and two empty names give "".
        if(!android.text.TextUtils.isEmpty(nameCn)){
            name = nameCn;
        } else if(!android.text.TextUtils.isEmpty(nameEn)) {
            name = nameEn;
        } else {
            name = "";
        }
        return name;
    }

    public static boolean contain(String[] strArray, String arg){
        boolean result = false;
        // An empty array or an empty arg never matches.
        if(strArray == null || strArray.length == 0 || android.text.TextUtils.isEmpty(arg)){
            return false;
        }
        for(String attr : strArray){
            if(attr.toLowerCase().equalsIgnoreCase(arg.toLowerCase())){
                result = true;
                break;
            }
        }
        return result;
    }


    public static boolean containIngnoreCase(String text, String part){
        // An empty part gives false here, although String.contains would accept it.
        if(!android.text.TextUtils.isEmpty(text) && !android.text.TextUtils.isEmpty(part)){
            return text.toLowerCase().contains(part.toLowerCase());
        }
        return false;
    }

    public static boolean equalsIgnoreCase(String str0, String str1){
        if(!android.text.TextUtils.isEmpty(str0) && !android.text.TextUtils.isEmpty(str1)){
            // Two empty or null strings give false, not true.
            return str0.toLowerCase().equalsIgnoreCase(str1.toLowerCase());
        }
        return false;
    }

    /**
     * 去除文本首尾的\n和空格
     * @param span
     * @return
     */
    public static CharSequence trim(Spanned span) {
        if (!android.text.TextUtils.isEmpty(span)) {
              int length = span.length();
                 int start = 0;
                 int end = length - 1;
                 //这里需要来处理一下\n回车符号
                 while (start <= end && (span.charAt(start) == '\n' || span.charAt(start) == ' ')) {
                         start++;
                     }
                 while (end >= start && (span.charAt(end) == '\n' || span.charAt(end) == ' ')) {

                         end--;
                     }
                 return span.subSequence(start, end + 1);
            }
        return "";
    }

    /**
     * 加粗字体
     * @param tv
     */
    public static void fontWeight(TextView tv){
        // Fake bold draws the current typeface thicker instead of switching to a bold face.
        tv.getPaint().setFakeBoldText(true);
    }


    public static void setText(TextView tv, String str){
        // Null and empty both clear the text.
        if(!android.text.TextUtils.isEmpty(str)){
            tv.setText(str);
        } else {
            tv.setText("");
        }
    }
}
