/*
 * Serializable record for one tagged piece of content: a tag, an image URL, attributes, a picture
 * index and a list of TagContent entries nested under it. It has only getters and setters with no
 * checks, and every field starts null or zero until it is set.
 */
package com.dorrorix.lib.entity;

import java.io.Serializable;
import java.util.List;

public class Part implements Serializable {
    private String tag;//标签
    private String imgUrl;//图片
    /**
     * The setter stores the given list itself and the getter hands it back, so changes made
     * through either reference show up in both.
     */
    private List<TagContent> part;
    private Attribute attributes;//标签属性
    private int pictureIndex;//图片索引

    public String getTag() {
        return tag;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<TagContent> getPart() {
        return part;
    }

    public void setPart(List<TagContent> part) {
        this.part = part;
    }

    public void setAttributes(Attribute attributes) {
        this.attributes = attributes;
    }

    public Attribute getAttributes() {
        return attributes;
    }

    public int getPictureIndex() {
        return pictureIndex;
    }

    public void setPictureIndex(int pictureIndex) {
        this.pictureIndex = pictureIndex;
    }
}
