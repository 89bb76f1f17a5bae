/*
 * Tests the svtai service. They cover its lifecycle events, file names built from a starpost and
 * sent to the DownloadManager by _cmdtai1file, the single-mode answers of _tai1file that queue no
 * request, batch downloads fetched from a local HTTP server, and the text helpers. start must run
 * before any call that uses svtai.processBA.
 */
package com.tellavan.songdownloader.forstarmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

public class SvtaiTest extends AppCase {
    static svtai start() {
        // Creating and starting the service gives svtai its processBA.
        return Robolectric.buildService(svtai.class).create().startCommand(0, 0).get();
    }

    /** What _tai1file gives its caller's wait. */
    static Object tai1file(String url, String kind, String name, boolean batch) throws Exception {
        ArrayList<Object[]> got = new ArrayList<Object[]>();
        // _tai1file returns a resumable sub; the recorder waits for its "complete" event, and the
        // loop runs the message loop and sleeps for at most 500 rounds until a result arrives.
        Common.WaitFor("complete", svtai.processBA, recorder(got), svtai._tai1file(url, kind, name, batch).getObject());
        for (int i = 0; got.isEmpty() && i < 500; i++) {
            idle();
            Thread.sleep(10);
        }
        return got.get(0)[0];
    }

    @Test
    public void startsAndRaisesCreateStartAndDestroy() throws Exception {
        // The first service is destroyed before the waits are registered, so the three recorded
        // events come from the second service, which the broadcast starts.
        start().onDestroy();
        ArrayList<Object[]> got = new ArrayList<Object[]>();
        for (String event : new String[] {"service_create", "service_start", "service_destroy"})
            BA.waitFor(event, svtai.processBA, recorder(got), null);
        Application app = RuntimeEnvironment.getApplication();
        // Receiving any broadcast starts the service, and the broadcast intent is passed on to the
        // service_start event.
        new svtai.svtai_BR().onReceive(app, new Intent("some.broadcast"));
        Robolectric.buildService(svtai.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 0).destroy();
        assertEquals(3, got.size());
        assertEquals("some.broadcast", ((IntentWrapper) got.get(1)[0]).getObject().getAction());
    }

    @Test
    public void cmdtai1fileHandsEachKindToTheDownloadManager() throws Exception {
        start();
        starpost post = new starpost();
        post._title = "AC/DC";
        post._artist = "Art";
        post._namuser = "me";
        post._urlmp4record = "http://h/v.mp4";
        post._linkinstrument = "http://h/b.m4a";
        post._coverimage = "http://h/c.jpg";
        // The slash in the title becomes "_"; the video and cover names join title, artist and
        // user, while the beat name has only title and artist.
        String[][] expected = {{"Video", "AC_DC-Art-me.mp4", post._urlmp4record}, {"Beat", "AC_DC-Art.m4a", post._linkinstrument}, {"Cover", "AC_DC-Art-me.jpg", post._coverimage}};
        ShadowDownloadManager dm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
        for (int kind = 0; kind < 3; kind++) {
            // The list holds the post, then the kind index.
            svtai._cmdtai1file(Common.ArrayToList(new Object[] {post, kind}));
            idle();
            String name = expected[kind][1];
            // Checks the request queued last, the one for this kind.
            ShadowDownloadManager.ShadowRequest r = shadowOf(dm.getRequest(dm.getRequestCount() - 1));
            assertEquals(expected[kind][2], r.getUri().toString());
            assertEquals("file://" + codechung._duongdanmacdinh(null, expected[kind][0]) + "/" + name, r.getDestination().toString());
            assertEquals("File " + name, r.getTitle().toString());
            assertEquals("File " + name, r.getDescription().toString());
            assertTrue(r.getVisibleInDownloadsUi());
            assertEquals("Downloading file " + name, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void singleDownloadAnswersAlreadyOrError() throws Exception {
        start();
        file("Video", "x.mp4", new byte[1]);
        // A file already on disk gives ALREADY and a toast.
        assertEquals("ALREADY", tai1file("http://h/x.mp4", "Video", "x.mp4", false));
        assertEquals("File x.mp4 is already downloaded", ShadowToast.getTextOfLatestToast());
        // An ftp URL gives ERROR.
        assertEquals("ERROR", tai1file("ftp://h/y.mp4", "Video", "y.mp4", false));
        assertEquals("Error when downloading, please check and try again", ShadowToast.getTextOfLatestToast());
        // Neither answer queues a download request.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void batchDownloadWritesTheFileOverHttp() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = ex.getRequestURI().getPath().getBytes();
            // The server answers with the requested path as the body, and with status 404 for
            // paths that contain "missing".
            ex.sendResponseHeaders(ex.getRequestURI().getPath().contains("missing") ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            start();
            String at = "http://127.0.0.1:" + server.getAddress().getPort();
            File dir = new File(codechung._duongdanmacdinh(null, "Beat"));
            assertEquals("OK", tai1file(at + "/a.m4a", "Beat", "a.m4a", true));
            assertEquals("/a.m4a", new String(Files.readAllBytes(new File(dir, "a.m4a").toPath())));
            // A second download to an existing name still answers OK but leaves the first file's
            // content in place.
            assertEquals("OK", tai1file(at + "/b.m4a", "Beat", "a.m4a", true));
            assertEquals("/a.m4a", new String(Files.readAllBytes(new File(dir, "a.m4a").toPath())));
            // A 404 also answers OK, but writes no file.
            assertEquals("OK", tai1file(at + "/missing.m4a", "Beat", "missing.m4a", true));
            assertFalse(new File(dir, "missing.m4a").exists());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void travetenfileGivesTheFileNameOfTheUrl() throws Exception {
        start();
        assertEquals("song.mp3", svtai._travetenfile("http://h/a/song.mp3?x=1"));
        // Text that is not a URL gives an empty name.
        assertEquals("", svtai._travetenfile("not a url"));
    }

    @Test
    public void textHelpers() throws Exception {
        assertEquals("Abc", svtai._capitalize("abc"));
        assertEquals("mp3", svtai._getfileext("a/b.mp3"));
        String text = "see http://a.com/x?y=1 and https://b.org/z";
        // extractUrls gives only the first URL found, while extractUrls2 gives all of them in
        // order; with no URL they give "" and null.
        assertEquals("http://a.com/x?y=1", svtai.extractUrls(text));
        assertEquals(Arrays.asList("http://a.com/x?y=1", "https://b.org/z"), svtai.extractUrls2(text));
        assertEquals("", svtai.extractUrls("none"));
        assertNull(svtai.extractUrls2("none"));
    }
}
