/*
 * Plays a network audio stream behind a single play/pause button. Pressing it while nothing plays
 * shows a spinner and prepares and starts the player on a worker thread. Pressing it while playing
 * stops and releases the player and replaces it with a new one. Connection failures reset the
 * player and restore the play icon on the UI thread. The toolbar's home item and onDestroy both
 * release the player.
 */
package co.evvolio.udem;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Streams audio from the URL kept in the default preferences under "url_radio". The single play
 * button toggles between starting and stopping.
 */
public class Radio extends AppCompatActivity{
    /**
     * Replaced by a new instance after each stop, because a released player cannot be used again.
     */
    MediaPlayer mp;
    ImageView img;
    /**
     * Shown while the stream is being prepared. It cannot be cancelled, so it covers the screen
     * until preparation ends or fails.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        changeStatusColor(ContextCompat.getColor(this, R.color.radio));
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        pd.setMessage("Cargando...");
        img = (ImageView) findViewById(R.id.imageView5);
        mp = new MediaPlayer();
    }

    public void play(View view){
        if(mp.isPlaying()){
            mp.stop();
            mp.release();
            // The new player starts idle, so the next press can set a data source on it.
            mp = new MediaPlayer();
            img.setImageResource(R.drawable.play);
        }else{
            pd.show();
            // prepare() blocks until enough of the stream is buffered, so it runs here rather than
            // on the main thread.
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The address is read from the default shared preferences on every press.
                        // The second argument is used only when "url_radio" is not set.
                        mp.setDataSource(PreferenceManager.getDefaultSharedPreferences(Radio.this).getString("url_radio", "http://203.0.113.10:8100/test.mp3"));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare(); // might take long! (for buffering, etc)
                        mp.start();
                        pd.dismiss();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Back to idle, so that the next press can set the address again.
                        mp.reset();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pd.dismiss();
                                img.setImageResource(R.drawable.play);
                                Toast.makeText(Radio.this, "No se pudo conectar con la radio", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
            // The icon switches to pause right away, before buffering finishes, and back to play
            // when the stream cannot be reached.
            img.setImageResource(R.drawable.pause);
            th.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving by the back key also ends playback and frees the player.
        mp.release();
        super.onDestroy();
    }

    /**
     * Same status bar tint as on the home screen, only on API 21 and above.
     */
    public void changeStatusColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_radio, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow stops and releases the player before closing the screen.
        switch (item.getItemId()){
            case android.R.id.home:
                mp.stop();
                mp.release();
                finish();
                break;
            // The share item is consumed and does nothing.
            case R.id.compartir:
                break;
            default:
                // Items not handled here go to the superclass, which decides whether they are
                // consumed.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
