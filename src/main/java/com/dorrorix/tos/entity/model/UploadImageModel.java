package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;

/**
 * imageFile is the URL of the uploaded image.
 */
public class UploadImageModel extends BaseModel {

    private String imageFile;

    public String getImageFile() {
        return imageFile;
    }
}
