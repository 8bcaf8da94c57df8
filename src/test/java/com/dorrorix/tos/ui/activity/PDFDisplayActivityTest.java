/*
 * Tests PDF export from a trip's road book. The test chooses a public config, ticks two options
 * and taps the see-PDF container. It then checks the file URI passed to PDFActivity and the share
 * settings the server stored for that file.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrorix.tos.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class PDFDisplayActivityTest extends TripTestBase {

    @Test
    public void chosenConfigWithOptionsOpensThePdf() throws Exception {
        SeeDorroRixActivity hub = roadBook("501");
        click(hub, R.id.tv_pdf_display);
        PDFDisplayActivity screen = follow(hub, PDFDisplayActivity.class);
        assertEquals("日本关西亲子七日游", text(screen, R.id.tv_trip_name));
        waitFor(() -> count(screen, R.id.recyc_public_config_pdf) == 2);
        assertEquals("完整版", rowText(screen, R.id.recyc_public_config_pdf, 1, R.id.tv_config_name));

        clickRow(screen, R.id.recyc_public_config_pdf, 0);
        click(screen, R.id.ck_PDFLargeImageDisplay);
        click(screen, R.id.ck_showTravelQuotes);
        // the visible button takes no click itself: the tap lands on the bound container
        assertFalse(screen.findViewById(R.id.btnSeePDF).isClickable());
        click(screen, R.id.btn_see_pdf);
        // waitStarted waits until the export has started the next activity.
        waitStarted(screen);
        PDFActivity pdf = follow(screen, PDFActivity.class);

        String uri = pdf.getIntent().getStringExtra(PDFActivity.PARAM_URI);
        // The file name holds the trip id followed by an eight-character code of lowercase letters
        // and digits.
        assertTrue(uri, uri.matches(server.baseUrl() + "files/trip-201-1-[a-z0-9]{8}\\.pdf"));
        assertEquals(context.getString(R.string.pdf), pdf.getIntent().getStringExtra(PDFActivity.PARAM_EXTRA_NAME));
        // The code is the eight characters before ".pdf", from length minus 12 to length minus 4.
        String code = uri.substring(uri.length() - 12, uri.length() - 4);
        JsonObject viewConfig = server.shareSettings(code).getAsJsonObject("viewConfig");
        // The flags read back from the server show that the ticked options reached it.
        assertTrue(viewConfig.get("showQuote").getAsBoolean());
        assertTrue(viewConfig.getAsJsonObject("agenda").get("pdfLargePicture").getAsBoolean());
        assertTrue(viewConfig.get("hideScheduleDetails").getAsBoolean());

        waitFor(() -> shows(pdf, R.string.share));
        checkDownloaded(uri);
    }
}
