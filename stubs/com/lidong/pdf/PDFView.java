// Stands in for PDFView of the android-pdfview library (com.lidong.pdf), a PDF renderer. This
// plain stand-in opens the file, counts its pages and reports them to the listeners; it draws
// nothing.
package com.lidong.pdf;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    /** A page object; "/Type /Pages" is the page tree, not a page. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static int countPages(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        Matcher matcher = PAGE.matcher(new String(bytes.toByteArray(), "ISO-8859-1"));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * Settings for loading one document into a PDFView; load() reads it.
     */
    public static class Configurator {
        private final Uri mUri;
        private int mDefaultPage = 1;
        private OnPageChangeListener mOnPageChangeListener;
        private OnLoadCompleteListener mOnLoadCompleteListener;

        /** pdfView is the view the document is for; nothing is drawn on it. */
        private Configurator(PDFView pdfView, Uri uri) {
            mUri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            mDefaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            mOnPageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            mOnLoadCompleteListener = listener;
            return this;
        }

        /** Nothing is drawn, so this listener is never called. */
        public Configurator onDraw(OnDrawListener listener) {
            return this;
        }

        // Display settings of the renderer; nothing is shown here, so they change nothing.

        public Configurator showMinimap(boolean showMinimap) {
            return this;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        /** Reads the file (a file Uri) and reports its page count, then the default page. */
        public void load() {
            int pageCount;
            try {
                pageCount = countPages(mUri.getPath());
            } catch (IOException e) {
                throw new RuntimeException("cannot read " + mUri, e);
            }
            if (mOnLoadCompleteListener != null) {
                mOnLoadCompleteListener.loadComplete(pageCount);
            }
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChanged(mDefaultPage, pageCount);
            }
        }
    }
}
