/*
 * Base for the app's Robolectric tests. Before each test it makes binds to LoginService and
 * RssCloudService return real binders and starts a local HTTP server. It offers helpers to serve
 * bytes, sign in, run the main looper and read launched activities. Subclasses point the app's
 * server URLs at what serve returns and use waitFor to let background work finish.
 */
package com.gartetor.superlibhepingqushaoertu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.gartetor.logic.RssCloudService;
import com.gartetor.school.AccountPrefs;
import com.gartetor.school.LoginService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Plays the phone: binds the app's own services, and serves answers from 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    Application app;
    HttpServer server;

    @Before
    public void setUpPhone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each service is created through Robolectric and its onBind result registered, so a
        // bindService call from the app with that intent connects to this binder.
        for (Class<? extends Service> service : java.util.Arrays.asList(LoginService.class, RssCloudService.class)) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                    new ComponentName(app, service), Robolectric.buildService(service).create().get().onBind(null));
        }
        // Port 0 lets the system pick a free port, which serve reads back from getAddress. Each
        // test gets a new server, so paths can be reused across tests.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Serves the bytes at the path and returns its address. */
    String serve(String path, byte[] body) {
        // createContext throws IllegalArgumentException when the path is already served, so each
        // path can be served once per test.
        server.createContext(path, exchange -> {
            // The length header is the body size. An empty body gives 0, which this server sends
            // as a chunked reply.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    String serve(String path, String text) {
        return serve(path, text.getBytes(StandardCharsets.UTF_8));
    }

    /** A small PNG image. */
    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    void signIn() {
        // Other tests expect this 7079 to reappear in formatted URLs.
        AccountPrefs.saveAccount(app, "u1", "小明", 1, 7079, "和平区少儿图书馆");
    }

    static void idle() {
        // Runs the main-looper tasks that are due, so posted UI work and AsyncTask results are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the ten seconds. On timeout it returns without failing, so the
        // caller's own assertion reports it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
    }

    static Intent next(Activity activity) {
        // Takes the next launch off Robolectric's record, so each launch can be read only once.
        return shadowOf(activity).getNextStartedActivity();
    }
}
