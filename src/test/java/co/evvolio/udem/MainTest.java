/*
 * Robolectric tests for the home screen. Every button must start its own screen, the status bar
 * must use the start color, and the map and links screens must close from their up arrow. Each
 * started intent is turned into a live activity through the Pantallas helpers.
 */
package co.evvolio.udem;

import static co.evvolio.udem.Pantallas.abrirMain;
import static co.evvolio.udem.Pantallas.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void cadaBotonAbreSuPantalla() {
        Main main = abrirMain();
        assertEquals(ContextCompat.getColor(main, R.color.inicio), main.getWindow().getStatusBarColor());
        // botones and pantallas are parallel arrays, so entry i of one pairs with entry i of the
        // other, for example R.id.radio with Radio.
        int[] botones = {R.id.mapa, R.id.radio, R.id.enlaces, R.id.servicios};
        Class<?>[] pantallas = {Mapa.class, Radio.class, Enlace.class, Servicios.class};
        for (int i = 0; i < botones.length; i++) {
            main.findViewById(botones[i]).performClick();
            // getNextStartedActivity takes the oldest queued intent, so each click is checked
            // against its own target before the next click queues another.
            assertEquals(pantallas[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void mapaYEnlaceSeCierranConArriba() {
        Main main = abrirMain();
        main.findViewById(R.id.mapa).performClick();
        Activity mapa = siguiente(main, Mapa.class);
        main.findViewById(R.id.enlaces).performClick();
        Activity enlace = siguiente(main, Enlace.class);
        // getUrls() returns the URL spans on the text, so a nonempty result shows that the links
        // text was made clickable.
        assertTrue(((TextView) enlace.findViewById(R.id.txtEnlaces)).getUrls().length > 0);

        // Both screens stay created side by side, so the up handler of each one is tested on its
        // own.
        shadowOf(mapa).clickMenuItem(android.R.id.home);
        shadowOf(enlace).clickMenuItem(android.R.id.home);
        assertTrue(mapa.isFinishing());
        assertTrue(enlace.isFinishing());
    }
}
