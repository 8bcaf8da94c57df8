/*
 * Chooses between two strings, preferring the one that fits the system language or the one that is
 * non-empty.
 */
package com.dorrorix.lib.utils;

import java.util.Locale;

public class BussinessUtils {

    /**
     * 根据当前系统语言返回中文名或英文名
     * @return
     */
    public static String getName(String name_cn, String name_en){
        String name = name_en;
        // Prefers the name that matches the locale and falls back to the other one; for example, a
        // Chinese locale with an empty name_cn returns name_en, even if that is empty too.
        if(isZh()){
            name = !android.text.TextUtils.isEmpty(name_cn) ? name_cn : name_en;
        } else {
            name = !android.text.TextUtils.isEmpty(name_en)  ? name_en : name_cn;
        }
        return name;
    }

    /**
     * 判断当前系统语言是否中文
     * @return
     */
    public static boolean isZh(){
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Only the language code is checked, so "zh" matches whatever the region is.
        return language.endsWith("zh");
    }

    /**
     * 获取路书背包的图片链接地址
     * @param coverPic
     * @param routePic
     * @return
     */
    public static String getBackpackPic(String coverPic, String routePic){
        // The cover picture wins when it is non-empty; otherwise the route picture is returned.
        return !android.text.TextUtils.isEmpty(coverPic) ? coverPic : routePic;
    }

}
