/*
 * Tests the WeChat road-book screen opened from the hub. It waits for the two public configs, with
 * the second preselected, then picks the first, ticks show quotes and requests the shared road
 * book. The test reads the share code from the end of the loaded URL and asks the test server for
 * the settings stored under it, to check the viewConfig that was sent.
 */
package com.dorrorix.tos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorrorix.tos.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class WeChatRoadbookAcitivityTest extends TripTestBase {

    private static final String PREFIX = "https://trips.example/trip/share/";

    @Test
    public void chosenConfigWithQuotesOpensTheSharedRoadBook() throws Exception {
        SeeDorroRixActivity hub = roadBook("501");
        click(hub, R.id.tv_weChatRoadbook);
        WeChatRoadbookAcitivity screen = follow(hub, WeChatRoadbookAcitivity.class);
        assertEquals("日本关西亲子七日游", text(screen, R.id.tv_trip_name));
        // The configs arrive from the network, so the test waits until the list holds both rows
        // before reading them.
        waitFor(() -> count(screen, R.id.recyc_public_config_we_chat) == 2);
        // the second config is preselected
        assertEquals("完整版", rowText(screen, R.id.recyc_public_config_we_chat, 1, R.id.tv_config_name));
        assertTrue(row(screen, R.id.recyc_public_config_we_chat, 1).findViewById(R.id.img_config_selected).isShown());

        // Picking row 0 replaces the preselected row 1; the server's viewConfig below shows
        // hideScheduleDetails for this choice.
        clickRow(screen, R.id.recyc_public_config_we_chat, 0);
        click(screen, R.id.ck_showTravelQuotes);
        click(screen, R.id.btn_see_we_chat_trip);
        waitStarted(screen);
        WebActivity web = follow(screen, WebActivity.class);

        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(PREFIX));
        assertTrue(shows(web, R.string.weChatRoadbook));
        // the share code carries the brief config, with the quotes shown
        JsonObject viewConfig = server.shareSettings(url.substring(PREFIX.length())).getAsJsonObject("viewConfig");
        assertTrue(viewConfig.get("showQuote").getAsBoolean());
        assertTrue(viewConfig.get("hideScheduleDetails").getAsBoolean());
    }
}
