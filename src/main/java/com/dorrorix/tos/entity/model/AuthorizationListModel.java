/*
 * Carries the authorizations list from a reply; the getter returns the stored list itself, not a
 * copy.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.Authorization;

import java.util.List;

public class AuthorizationListModel extends BaseModel {

    private List<Authorization> authorizations;

    public List<Authorization> getAuthorizations() {
        return authorizations;
    }
}
