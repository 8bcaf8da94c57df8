/*
 * Wraps one follow-up action code and overrides isValid to accept it only when it equals one of
 * five Constants values.
 */
package com.dorrorix.tos.entity.primitive.category;

import com.dorrorix.tos.config.Constants;
import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class FollowupAction extends BasePrimitive implements Serializable {

    private int followupAction;

    public int getFollowupAction() {
        return followupAction;
    }

    public void setFollowupAction(int followupAction) {
        this.followupAction = followupAction;
    }

    @Override
    public boolean isValid() {

        // The cases fall through to one return true, and any other value falls out to false. An
        // unset field holds 0, which passes only if a listed constant is 0.
        switch (getFollowupAction()) {
            case Constants.FOLLOWUP_ACTION_1:
            case Constants.FOLLOWUP_ACTION_2:
            case Constants.FOLLOWUP_ACTION_3:
            case Constants.FOLLOWUP_ACTION_4:
            case Constants.FOLLOWUP_ACTION_5:
                return true;
        }
        return false;
    }
}
