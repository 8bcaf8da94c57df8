/*
 * Holds a reply's members list; unlike the other list models, it has no hasMore flag.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.Member;

import java.util.List;

public class MemberListModel extends BaseModel {

    private List<Member> members;

    public List<Member> getMembers() {
        return members;
    }
}
