/*
 * Service bindings are registered before the splash screen is built, because any bindService made
 * during its setup() is answered from that registry. The home screen is built from the intent the
 * splash screen started, so it gets whatever extras the splash set. It is then made visible, which
 * gives its decor view a size to draw.
 */
package com.gartetor.superlibhepingqushaoertu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.gartetor.logic.RssCloudService;
import com.gartetor.school.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Starts the app on Robolectric, which plays the phone: it launches the splash as the launcher
 * does, follows it to the home screen, prints the home screen's entries and writes its picture
 * to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * NATIVE graphics mode makes the Canvas below draw real pixels; in Robolectric's legacy mode
     * the picture would come out blank.
     */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The phone binds the app's own services.
        for (Class<? extends Service> service : Arrays.asList(LoginService.class, RssCloudService.class)) {
            // Each service is created once and its onBind(null) binder is registered, so a
            // bindService with an intent equal to new Intent(app, service) receives that binder.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                    new ComponentName(app, service), Robolectric.buildService(service).create().get().onBind(null));
        }

        LogoHePingQuActivity logo = Robolectric.buildActivity(LogoHePingQuActivity.class).setup().get();
        Intent next = shadowOf(logo).getNextStartedActivity();
        HePingQuMainActivity home = Robolectric.buildActivity(HePingQuMainActivity.class, next).setup().visible().get();
        // Runs the tasks posted during setup, so the menu and buttons are filled before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = home.findViewById(R.id.menu_grid);
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("menu: " + grid.getItemAtPosition(i));
        }
        for (int id : new int[] { R.id.book_self_button, R.id.news_button, R.id.reader_guide_button, R.id.mine_button }) {
            System.out.println("button: " + ((Button) home.findViewById(id)).getText());
        }

        View screen = home.getWindow().getDecorView();
        // The decor view has a size only because of visible(); a width or height of zero would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder must already exist, or
        // FileOutputStream throws.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen: " + png.getAbsolutePath());
    }
}
