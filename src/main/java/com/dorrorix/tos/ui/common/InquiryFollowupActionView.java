/*
 * Converts between follow-up action codes 1 to 5 and their localized names, in both directions,
 * using the same five string resources.
 */
package com.dorrorix.tos.ui.common;

import android.content.Context;

import com.dorrorix.tos.R;

public class InquiryFollowupActionView {

    /**
     * Codes outside 1 to 5 give an empty string.
     */
    public static String getFollowupName(Context context, int followupAction) {
        String followupActionName = "";
        switch (followupAction) {
            case 1:
                followupActionName = context.getString(R.string.initialConsultation);
                break;
            case 2:
                followupActionName = context.getString(R.string.demandCommunication);
                break;
            case 3:
                followupActionName = context.getString(R.string.strokeDetermination);
                break;
            case 4:
                followupActionName = context.getString(R.string.offer);
                break;
            case 5:
                followupActionName = context.getString(R.string.deal);
                break;
        }

        return followupActionName;
    }

    /**
     * Names are compared, ignoring case, with the strings of the current locale. A name that
     * matches none falls back to 1, the same code the first name yields, so a miss can't be told
     * apart from a match. The name must not be null, because equalsIgnoreCase is called on it.
     */
    public static int getFollowupAction(Context context, String followupActionName) {
        int followupAction = 1;
        if (followupActionName.equalsIgnoreCase(context.getString(R.string.initialConsultation))) {
            followupAction = 1;
        } else if (followupActionName.equalsIgnoreCase(context.getString(R.string.demandCommunication))) {
            followupAction = 2;
        } else if (followupActionName.equalsIgnoreCase(context.getString(R.string.strokeDetermination))) {
            followupAction = 3;
        } else if (followupActionName.equalsIgnoreCase(context.getString(R.string.offer))) {
            followupAction = 4;
        } else if (followupActionName.equalsIgnoreCase(context.getString(R.string.deal))) {
            followupAction = 5;
        }

        return followupAction;
    }

}
