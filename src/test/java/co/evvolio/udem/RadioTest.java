/*
 * Exercises the radio screen against Robolectric's shadow media player. Before each test opens
 * Radio, the stream address is stored in the default preferences, and the shadow is told
 * beforehand either what media sits there or that it fails. Each test reaches Radio from Main's
 * button, taps the play control, then checks the icon, the player state, and what up, back or a
 * failed connection does. Playback runs on Radio's worker thread, so the tests poll with real
 * sleeps.
 */
package co.evvolio.udem;

import static co.evvolio.udem.Pantallas.abrirMain;
import static co.evvolio.udem.Pantallas.controlador;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    /**
     * The same value is registered with the shadow player and stored under url_radio, so the
     * player's data source can be matched against it.
     */
    static final String URL = "http://127.0.0.1:8100/test.mp3";

    @Test
    public void playAlternaYArribaDetieneYCierra() throws Exception {
        // MediaInfo(60000, 0) gives a 60 second duration and no preparation delay, so prepare
        // finishes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Radio radio = abrirRadio().get();
        ImageView control = (ImageView) radio.findViewById(R.id.imageView5);

        control.performClick();
        // The pause icon is already set right after the click, before any sound starts.
        assertEquals(R.drawable.pause, shadowOf(control.getDrawable()).getCreatedFromResId());
        esperarSonido(radio);
        assertTrue(radio.mp.isPlaying());
        assertEquals(DataSource.toDataSource(URL), shadowOf(radio.mp).getDataSource());

        control.performClick();
        assertFalse(radio.mp.isPlaying());
        assertEquals(R.drawable.play, shadowOf(control.getDrawable()).getCreatedFromResId());

        shadowOf(radio).clickMenuItem(android.R.id.home);
        // END is the shadow state after release(), so up must release the player as well as finish
        // the screen.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(radio.mp).getState());
        assertTrue(radio.isFinishing());
    }

    @Test
    public void sinConexionQuitaLaEsperaYVuelveAPlay() throws Exception {
        // Setting this data source now throws IOException, which makes the connection fail.
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new IOException("sin red"));
        Radio radio = abrirRadio().get();
        ImageView control = (ImageView) radio.findViewById(R.id.imageView5);

        control.performClick();
        // Each round gives the worker 20 ms and then runs whatever it posted to the main looper.
        // The 250 rounds cap the wait at about 5 seconds.
        for (int i = 0; i < 250 && radio.pd.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(radio.pd.isShowing());
        assertEquals(R.drawable.play, shadowOf(control.getDrawable()).getCreatedFromResId());
        assertEquals("No se pudo conectar con la radio", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void atrasMientrasSuenaLiberaElReproductor() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<Radio> controlador = abrirRadio();
        Radio radio = controlador.get();
        radio.findViewById(R.id.imageView5).performClick();
        esperarSonido(radio);
        assertTrue(radio.mp.isPlaying());

        // The player is checked only after the controller drives pause, stop and destroy, so the
        // release may happen in any of those callbacks.
        radio.onBackPressed();
        assertTrue(radio.isFinishing());
        controlador.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(radio.mp).getState());
    }

    /** Opens Radio from Main's button, pointed at this machine, with the controller that drives it. */
    private static ActivityController<Radio> abrirRadio() {
        // commit() writes synchronously, so the address is stored before Radio is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("url_radio", URL).commit();
        Main main = abrirMain();
        main.findViewById(R.id.radio).performClick();
        // Returns the controller rather than the activity, so a test can drive the lifecycle
        // through to destroy.
        return controlador(shadowOf(main).getNextStartedActivity(), Radio.class);
    }

    /** prepare() and start() run on Radio's worker thread. */
    private static void esperarSonido(Radio radio) throws InterruptedException {
        // There is no looper idling here, because the worker starts playback on its own. After
        // about 5 seconds the loop gives up silently and leaves the failure to the next assert.
        for (int i = 0; i < 250 && !radio.mp.isPlaying(); i++) {
            Thread.sleep(20);
        }
    }
}
