// Stands in for OnPageChangeListener of the android-pdfview library (com.lidong.pdf): told the
// shown page and the page count.
package com.lidong.pdf.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
