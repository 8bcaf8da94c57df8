// Stands in for OnDrawListener of the android-pdfview library (com.lidong.pdf): called when a
// page layer is drawn (the stand-in PDFView draws nothing, so it is never called).
package com.lidong.pdf.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
