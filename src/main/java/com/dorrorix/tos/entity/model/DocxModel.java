/*
 * Wraps a single Docx value in a BaseModel subclass through a plain getter and setter pair.
 */
package com.dorrorix.tos.entity.model;

import com.dorrorix.tos.entity.BaseModel;
import com.dorrorix.tos.entity.primitive.Docx;

public class DocxModel extends BaseModel{


    private Docx docx;

    public Docx getDocx() {
        return docx;
    }

    public void setDocx(Docx docx) {
        this.docx = docx;
    }
}
