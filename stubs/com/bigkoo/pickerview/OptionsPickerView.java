// Stands in for OptionsPickerView of the Android-PickerView library (com.bigkoo.pickerview): a
// picker for one option out of a list. Here it is a single-choice AlertDialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

/**
 * Shows the options (their toString) with the preselected one checked; tapping an option closes
 * the dialog and hands its index to the listener as the first option.
 */
public class OptionsPickerView {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private List<?> mOptions;
    private int mSelected;

    private OptionsPickerView(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
        mTitle = builder.title;
    }

    public void setPicker(List<?> options) {
        mOptions = options;
    }

    public void setSelectOptions(int option) {
        mSelected = option;
    }

    public void show() {
        CharSequence[] items = new CharSequence[mOptions.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(mOptions.get(i));
        }
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setSingleChoiceItems(items, mSelected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelected = which;
                        View listView = ((AlertDialog) dialog).getListView();
                        dialog.dismiss();
                        mListener.onOptionsSelect(which, 0, 0, listView);
                    }
                })
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
