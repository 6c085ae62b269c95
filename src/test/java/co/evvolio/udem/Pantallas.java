/*
 * Shared helpers for the Robolectric tests. They open Main from the launcher intent, follow each
 * started intent into a fully set-up activity, read texts and click tiles, and wait for images
 * that load off the main thread. Every step to a new screen goes through controlador, which first
 * checks that the intent names the expected class. A wrong destination therefore fails at once
 * with a class-name mismatch instead of failing later on a missing view.
 */
package co.evvolio.udem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does and follows it from one screen to the next. */
final class Pantallas {

    static Main abrirMain() {
        // The launcher intent comes from the manifest, so the check in siguiente also confirms
        // that Main is the launcher screen.
        Intent lanzar = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("co.evvolio.udem");
        return siguiente(lanzar, Main.class);
    }

    static Servicios abrirServicios() {
        Main main = abrirMain();
        main.findViewById(R.id.servicios).performClick();
        return siguiente(main, Servicios.class);
    }

    /** Clicks the tile that holds the image view {@code imagen}. */
    static void tocar(Servicios servicios, int imagen) {
        ((View) servicios.findViewById(imagen).getParent()).performClick();
    }

    static String texto(View raiz, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if
        // raiz holds no view with that id.
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /** The screen that the last click on {@code desde} started, created and shown. */
    static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        // If nothing was started, getNextStartedActivity gives null, and controlador then fails
        // when it reads the component.
        return siguiente(shadowOf(desde).getNextStartedActivity(), clase);
    }

    static <T extends Activity> T siguiente(Intent intent, Class<T> clase) {
        return controlador(intent, clase).get();
    }

    /** Like {@link #siguiente(Intent, Class)}, with the controller that can later destroy the screen. */
    static <T extends Activity> ActivityController<T> controlador(Intent intent, Class<T> clase) {
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        // setup() drives create, start, post-create, resume and visible, so the returned screen is
        // fully shown.
        ActivityController<T> controlador = Robolectric.buildActivity(clase, intent).setup();
        // Runs what startup posted to the main looper, such as layout passes, before the caller
        // inspects any views.
        shadowOf(Looper.getMainLooper()).idle();
        return controlador;
    }

    /** Picasso decodes on its own threads and delivers on the main looper some time later. */
    static Drawable esperarImagen(ImageView imagen) throws InterruptedException {
        // There are at most 250 rounds of 20 ms real sleep plus 50 ms of looper time, about 5
        // seconds of wall clock. If no image arrived by then, the method returns null.
        for (int i = 0; i < 250 && imagen.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return imagen.getDrawable();
    }
}
