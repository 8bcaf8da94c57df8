// Stands in for OnLoadCompleteListener of the android-pdfview library (com.lidong.pdf): told the
// page count once a document is loaded.
package com.lidong.pdf.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
