/*
 * Shows a screen with a toolbar whose up arrow finishes the activity, and lets a subclass change
 * only the layout by overriding layout().
 */
package co.evvolio.udem;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Campus map. Its toolbar's up closes the screen, as in Radio.
 */
public class Mapa extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout() is resolved before the toolbar lookup, so any layout returned by a subclass
        // needs its own R.id.toolbar view for the next lines to work.
        setContentView(layout());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    int layout() {
        return R.layout.activity_mapa;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here, and any other item goes to the framework.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
