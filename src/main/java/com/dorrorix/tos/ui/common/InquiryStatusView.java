/*
 * Maps the inquiry status codes in Constants to localized words and badge styling, and maps words
 * back to status values. setTextView gives a TextView its text and coloured background.
 * getInquiryWordByValue and getInquiryDealingWordByValue both return a status word and differ only
 * for closed and completed, where the second uses the close and complete strings.
 * getInquiryValueByWord reverses either form and returns its value as a string, so it can also
 * yield the all and active filters. getInquiryActionById names actions by a separate set of
 * numeric codes.
 */
package com.dorrorix.tos.ui.common;

import android.content.Context;
import android.widget.TextView;

import com.dorrorix.tos.R;
import com.dorrorix.tos.config.Constants;

public class InquiryStatusView {

    /**
     * Codes that are not listed leave the TextView untouched, so it keeps whatever text and
     * background it had, which shows when views are reused.
     */
    public static void setTextView(Context context, TextView textView, int status) {
        switch (status) {
            case Constants.INQUIRY_STATUS_0:
                textView.setText(R.string.closed);
                // Closed shows on black and pending on red; making, submitted, adjusted and
                // confirmed show on grey, and completed on blue.
                textView.setBackground(context.getResources().getDrawable(R.drawable.status_black_background));
                break;
            case Constants.INQUIRY_STATUS_1:
                textView.setText(R.string.pending);
                textView.setBackground(context.getResources().getDrawable(R.drawable.status_red_background));
                break;
            case Constants.INQUIRY_STATUS_2:
                textView.setText(R.string.making);
                textView.setBackground(context.getResources().getDrawable(R.drawable.status_grey_background));
                break;
            case Constants.INQUIRY_STATUS_3:
                textView.setText(R.string.submitted);
                textView.setBackground(context.getResources().getDrawable(R.drawable.status_grey_background));
                break;
            case Constants.INQUIRY_STATUS_4:
                textView.setText(R.string.adjusted);
                textView.setBackground(context.getResources().getDrawable(R.drawable.status_grey_background));
                break;
            case Constants.INQUIRY_STATUS_5:
                textView.setText(R.string.confirmed);
                textView.setBackground(context.getResources().getDrawable(R.drawable.status_grey_background));
                break;
            case Constants.INQUIRY_STATUS_9:
                textView.setText(R.string.completed);
                textView.setBackground(context.getResources().getDrawable(R.drawable.status_blue_background));
                break;
            default:
                break;
        }
    }

    /**
     * Matching ignores case. Both the closed and close words map to INQUIRY_STATUS_0, and both
     * completed and complete map to INQUIRY_STATUS_9, so words from either word method are
     * accepted. The all word gives INQUIRY_STATUS_ALL, and incomplete or active gives
     * INQUIRY_STATUS_ACTIVE; these two are returned as they are, without String.valueOf. An
     * unknown word gives an empty string, and a null word is not allowed.
     */
    public static String getInquiryValueByWord(Context context, String inquiryWord) {
        String inquiryStatus = "";
        if (inquiryWord.equalsIgnoreCase(context.getString(R.string.closed)) || inquiryWord.equalsIgnoreCase(context.getString(R.string.close))) {
            inquiryStatus = String.valueOf(Constants.INQUIRY_STATUS_0);
        } else if (inquiryWord.equalsIgnoreCase(context.getString(R.string.pending))) {
            inquiryStatus = String.valueOf(Constants.INQUIRY_STATUS_1);
        } else if (inquiryWord.equalsIgnoreCase(context.getString(R.string.making))) {
            inquiryStatus = String.valueOf(Constants.INQUIRY_STATUS_2);
        } else if (inquiryWord.equalsIgnoreCase(context.getString(R.string.submitted))) {
            inquiryStatus = String.valueOf(Constants.INQUIRY_STATUS_3);
        } else if (inquiryWord.equalsIgnoreCase(context.getString(R.string.adjusted))) {
            inquiryStatus = String.valueOf(Constants.INQUIRY_STATUS_4);
        } else if (inquiryWord.equalsIgnoreCase(context.getString(R.string.confirmed))) {
            inquiryStatus = String.valueOf(Constants.INQUIRY_STATUS_5);
        } else if (inquiryWord.equalsIgnoreCase(context.getString(R.string.completed)) || inquiryWord.equalsIgnoreCase(context.getString(R.string.complete))) {
            inquiryStatus = String.valueOf(Constants.INQUIRY_STATUS_9);
        } else if (inquiryWord.equalsIgnoreCase(context.getString(R.string.all))) {
            inquiryStatus = Constants.INQUIRY_STATUS_ALL;
        } else if (inquiryWord.equalsIgnoreCase(context.getString(R.string.incomplete)) || inquiryWord.equalsIgnoreCase(context.getString(R.string.active))) {
            inquiryStatus = Constants.INQUIRY_STATUS_ACTIVE;
        }
        return inquiryStatus;
    }

    /**
     * Same switch as getInquiryWordByValue, except that INQUIRY_STATUS_0 uses close and
     * INQUIRY_STATUS_9 uses complete; codes not listed return an empty string.
     */
    public static String getInquiryDealingWordByValue(Context context, int inquiryValue) {
        String inquiryStatus = "";
        switch (inquiryValue) {
            case Constants.INQUIRY_STATUS_0:
                inquiryStatus = context.getString(R.string.close);
                break;
            case Constants.INQUIRY_STATUS_1:
                inquiryStatus = context.getString(R.string.pending);
                break;
            case Constants.INQUIRY_STATUS_2:
                inquiryStatus = context.getString(R.string.making);
                break;
            case Constants.INQUIRY_STATUS_3:
                inquiryStatus = context.getString(R.string.submitted);
                break;
            case Constants.INQUIRY_STATUS_4:
                inquiryStatus = context.getString(R.string.adjusted);
                break;
            case Constants.INQUIRY_STATUS_5:
                inquiryStatus = context.getString(R.string.confirmed);
                break;
            case Constants.INQUIRY_STATUS_9:
                inquiryStatus = context.getString(R.string.complete);
                break;
            default:
                break;
        }

        return inquiryStatus;
    }

    /**
     * Codes not listed return an empty string.
     */
    public static String getInquiryWordByValue(Context context, int inquiryValue) {
        String inquiryStatus = "";
        switch (inquiryValue) {
            case Constants.INQUIRY_STATUS_0:
                inquiryStatus = context.getString(R.string.closed);
                break;
            case Constants.INQUIRY_STATUS_1:
                inquiryStatus = context.getString(R.string.pending);
                break;
            case Constants.INQUIRY_STATUS_2:
                inquiryStatus = context.getString(R.string.making);
                break;
            case Constants.INQUIRY_STATUS_3:
                inquiryStatus = context.getString(R.string.submitted);
                break;
            case Constants.INQUIRY_STATUS_4:
                inquiryStatus = context.getString(R.string.adjusted);
                break;
            case Constants.INQUIRY_STATUS_5:
                inquiryStatus = context.getString(R.string.confirmed);
                break;
            case Constants.INQUIRY_STATUS_9:
                inquiryStatus = context.getString(R.string.completed);
                break;
            default:
                break;
        }

        return inquiryStatus;
    }

    /**
     * Action codes are the literals 0, 1, 2, 3, 4 and 9, apart from the Constants status codes.
     * Any other code, 5 included, returns the empty ret at once without looking up a string.
     */
    public static String getInquiryActionById(Context context, int inquiryAction) {
        int id;
        String ret = "";

        if (inquiryAction == 0) {
            id = R.string.closeDemandForm;
        } else if (inquiryAction == 1) {
            id = R.string.createRequisition;
        } else if (inquiryAction == 2) {
            id = R.string.modifyRequisition;
        } else if (inquiryAction == 3) {
            id = R.string.startMakingRoadBooks;
        } else if (inquiryAction == 4) {
            id = R.string.submitRoadBookStr;
        } else if (inquiryAction == 9) {
            id = R.string.completeRequisition;
        } else {
            return ret;
        }

        return context.getString(id);
    }

}
