/*
 * Serializable record for one tag's content: text, a tag name, an image URL and attributes, set
 * and read through plain accessors with no checks. It has the same tag, image and attribute fields
 * as Part, but holds text instead of a nested list.
 */
package com.dorrorix.lib.entity;

import java.io.Serializable;

/**
 * 标签内容
 */
public class TagContent implements Serializable {
    private String contents;
    private String tag;//标签
    private String imgUrl;//图片
    private Attribute attributes;//标签属性

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContents() {
        return contents;
    }

    public String getTag() {
        return tag;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setAttributes(Attribute attributes) {
        this.attributes = attributes;
    }

    public Attribute getAttributes() {
        return attributes;
    }
}
