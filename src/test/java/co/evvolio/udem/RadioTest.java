package co.evvolio.udem;

import static co.evvolio.udem.Pantallas.abrirMain;
import static co.evvolio.udem.Pantallas.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    static final String URL = "http://127.0.0.1:8100/test.mp3";

    @Test
    public void playAlternaYArribaDetieneYCierra() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("url_radio", URL).commit();
        Main main = abrirMain();
        main.findViewById(R.id.radio).performClick();
        Radio radio = siguiente(main, Radio.class);
        ImageView control = (ImageView) radio.findViewById(R.id.imageView5);

        control.performClick();
        assertEquals(R.drawable.pause, shadowOf(control.getDrawable()).getCreatedFromResId());
        for (int i = 0; i < 250 && !radio.mp.isPlaying(); i++) {
            Thread.sleep(20);
        }
        assertTrue(radio.mp.isPlaying());
        assertEquals(DataSource.toDataSource(URL), shadowOf(radio.mp).getDataSource());

        control.performClick();
        assertFalse(radio.mp.isPlaying());
        assertEquals(R.drawable.play, shadowOf(control.getDrawable()).getCreatedFromResId());

        shadowOf(radio).clickMenuItem(android.R.id.home);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(radio.mp).getState());
        assertTrue(radio.isFinishing());
    }
}
