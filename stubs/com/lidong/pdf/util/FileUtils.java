// Stands in for FileUtils of the android-pdfview library (com.lidong.pdf): fetches a document from
// its URL into a local file for PDFView.
package com.lidong.pdf.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {

    public interface FileListener {
        void setFile(File file);
    }

    /**
     * Downloads url on a background thread into fileName under the app's temporary directory
     * (java.io.tmpdir, which Android points at the app's cache directory) and hands the file to the
     * listener on the main thread. A failed download is logged and not reported.
     */
    public static void fileFromLocalStorage(final String url, final String fileName, final FileListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(System.getProperty("java.io.tmpdir"), "pdf");
                    dir.mkdirs();
                    final File file = new File(dir, fileName);
                    download(url, file);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.setFile(file);
                        }
                    });
                } catch (IOException e) {
                    Log.e("FileUtils", "download failed: " + url, e);
                }
            }
        }).start();
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
