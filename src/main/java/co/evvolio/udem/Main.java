/*
 * Home screen of the app. It sets its layout and tints the status bar with the start color. It
 * offers four click handlers, each starting one activity: Mapa, Radio, Enlace or Servicios.
 */
package co.evvolio.udem;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Main extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        changeStatusColor(ContextCompat.getColor(this,R.color.inicio));
    }

    /**
     * Only acts on API 21 and above. The translucent-status flag is cleared and the bar-background
     * flag added because setStatusBarColor has no visible effect without them.
     */
    public void changeStatusColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Each handler is public void with a single View parameter, the form a layout's
     * android:onClick attribute calls.
     */
    public void btnMapa(View view){
        Intent mp = new Intent(this, Mapa.class);
        startActivity(mp);
    }
    public void btnRadio(View view){
        Intent r = new Intent(this, Radio.class);
        startActivity(r);
    }
    public void btnEnlace(View view){
        Intent e = new Intent(this, Enlace.class);
        startActivity(e);
    }
    public void btnServicios(View view){
        Intent s = new Intent(this, Servicios.class);
        startActivity(s);
    }
}
