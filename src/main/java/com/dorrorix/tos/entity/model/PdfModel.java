package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;

/**
 * url is where the built PDF can be downloaded.
 */
public class PdfModel extends BaseModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
