/*
 * Shows a one-column OptionsPickerView over a list of strings, preselects the entry matching a
 * given name and reports the chosen index to an OnResultListener.
 */
package com.dorrorix.tos.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.List;

/**
 * 类描述：选择的帮助类
 */
public class ChooseUtils {

    /**
     * 单选对话框
     *
     * @param context        context
     * @param optionList     数据列表
     * @param selectName     默认选择的名字
     * @param title          标题
     * @param resultListener 点击回调
     */
    public static void singleChoice(Context context, List optionList, String selectName, String title, OnResultListener resultListener) {
        // A null title becomes an empty one before it reaches setTitleText.
        title = title == null ? "" : title;
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column's index is passed on, since the picker holds a single
                // list.
                resultListener.selectedPosition(options1);
            }
        }).setTitleText(title).build();
        pvOptions.setPicker(optionList);
        int i = 0;
        // Preselects the first item equal to selectName, ignoring case; for example, "Red" matches
        // "red" at index 1 of [blue, red]. With no match the picker keeps its default. Each item
        // must be a String, or the cast throws.
        for (Object name : optionList) {
            if (((String) name).equalsIgnoreCase(selectName)) {
                pvOptions.setSelectOptions(i);
                break;
            }
            ++i;
        }
        pvOptions.show();
    }

    public interface OnResultListener {

        /**
         * 选中位置回调
         */
        void selectedPosition(int position);
    }

}
