/*
 * Tests the road-book hub reached from inquiry 501. The hub shows the trip name. Its direct links
 * start the WeChat road book, PDF display and phone authorization screens, and back finishes it.
 * Its three itinerary links first wait for a network answer, then open a web page, a downloaded
 * PDF or an Office viewer page. The share helper completes a web page's load when needed, taps
 * share and unwraps the chooser intent to return the shared text. Each test checks that text for
 * the trip name, a label and the URL.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorrorix.tos.R;

import org.junit.Test;

public class SeeDorroRixActivityTest extends TripTestBase {

    private static final String TRIP_NAME = "日本关西亲子七日游";

    @Test
    public void hubShowsTheTripAndOpensItsScreens() throws Exception {
        // roadBook logs in as admin, opens inquiry 501's detail and follows its road-book row, so
        // each test starts on a fresh hub.
        SeeDorroRixActivity hub = roadBook("501");
        assertEquals(TRIP_NAME, text(hub, R.id.tv_trip_name));

        click(hub, R.id.tv_weChatRoadbook);
        // Each direct link is checked only by the class name in the intent it starts; the target
        // screen is never created here.
        assertEquals(WeChatRoadbookAcitivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        click(hub, R.id.tv_pdf_display);
        assertEquals(PDFDisplayActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        click(hub, R.id.tv_mobile_application);
        Intent phones = nextStarted(hub);
        assertEquals(MobileApplicationActivity.class.getName(), phones.getComponent().getClassName());
        // The phone list receives trip id 201, not the inquiry id 501 the hub was reached through.
        assertEquals("201", phones.getStringExtra(MobileApplicationActivity.PARAM_TRIP_ID));

        click(hub, R.id.img_back_see_dorrorix);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void itineraryWebPageOpensWithItsShareCodeAndShares() throws Exception {
        SeeDorroRixActivity hub = roadBook("501");
        click(hub, R.id.tv_itinerary_wechat);
        // The itinerary links start their screen only after the server answers, so the test waits
        // before following it.
        waitStarted(hub);
        WebActivity web = follow(hub, WebActivity.class);

        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL ends in an eight-character code of lowercase letters and digits that is not
        // fixed, so it is matched by pattern.
        assertTrue(url, url.matches("https://trips\\.example/trip/itinerary/[a-z0-9]{8}"));
        assertTrue(shows(web, R.string.weChatItinerary));

        String shared = share(web);
        // The shared text is the trip name, the label in parentheses and a space, and it ends with
        // the manager's name on one line and the loaded URL on the next.
        assertTrue(shared, shared.startsWith(TRIP_NAME + " (" + context.getString(R.string.travelItinerary) + ") "));
        assertTrue(shared, shared.endsWith("王经理\n" + url));
    }

    @Test
    public void itineraryPdfIsDownloadedOpenedAndShared() throws Exception {
        SeeDorroRixActivity hub = roadBook("501");
        click(hub, R.id.tv_itinerary_pdf);
        waitStarted(hub);
        PDFActivity pdf = follow(hub, PDFActivity.class);
        String uri = pdf.getIntent().getStringExtra(PDFActivity.PARAM_URI);
        // The URI points into the test server's files path and carries trip 201, then 1, then the
        // varying code.
        assertTrue(uri, uri.matches(server.baseUrl() + "files/trip-201-1-[a-z0-9]{8}-itinerary\\.pdf"));

        // the download runs on a thread and the PDF opens when it is back on the main thread
        waitFor(() -> shows(pdf, R.string.share));
        // A single child in rel_pdf shows the PDF view was added once the download came back.
        assertEquals(1, ((ViewGroup) pdf.findViewById(R.id.rel_pdf)).getChildCount());
        // checkDownloaded finds the file by the URI's last path segment, checks its PDF header and
        // trailer, and deletes it.
        checkDownloaded(uri);
        String shared = share(pdf);
        assertTrue(shared, shared.startsWith(TRIP_NAME + " (" + context.getString(R.string.travelItineraryPDF) + ") "));
        assertTrue(shared, shared.endsWith("\n" + uri));
    }

    @Test
    public void itineraryWordOpensInTheOfficeViewer() throws Exception {
        SeeDorroRixActivity hub = roadBook("501");
        click(hub, R.id.tv_itinerary_docx);
        waitStarted(hub);
        WebActivity web = follow(hub, WebActivity.class);

        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The Word file is shown through the Office online viewer, with the server's file URL
        // appended unencoded as src.
        assertTrue(url, url.matches("https://view\\.officeapps\\.live\\.com/op/view\\.aspx\\?src="
                + server.baseUrl() + "files/trip-201-1-[a-z0-9]{8}\\.docx"));
        assertTrue(shows(web, R.string.wordItinerary));
    }

    /** Finishes the page load, taps share and returns the shared text. */
    private String share(Activity screen) {
        // The PDF test waits for its share label before calling this, so only a web screen gets
        // its load pushed to 100 here.
        if (screen instanceof WebActivity) {
            WebView webView = screen.findViewById(R.id.webView);
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        }
        clickText(screen, R.string.share);
        Intent chooser = nextStarted(screen);
        // Sharing goes through a chooser; the text sits in the wrapped send intent under
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
