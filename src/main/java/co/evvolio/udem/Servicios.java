/*
 * Builds a services menu screen that shows ten resized images and opens a follow-up screen when
 * one of them is tapped. Some tap handlers pass only a section index to Segundo. The others read
 * the bundled udem.json asset, look up a top-level section by the key from seccionEntrante, and
 * pass the first entry of that section's "servicios" array to Prueba as a JSON string. The JSON is
 * read from the asset again on every tap and is not cached.
 */
package co.evvolio.udem;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Servicios extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicios);
        // The toolbar becomes the action bar, so the up arrow set below is delivered to
        // onOptionsItemSelected as android.R.id.home.
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        Drawable arrow = ContextCompat.getDrawable(this, R.drawable.arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        getSupportActionBar().setTitle("");

        // Must run after setContentView so that the window already has its content when the status
        // bar colour is applied.
        changeStatusColor(ContextCompat.getColor(this, R.color.lab));
        setImagesPicc();

    }

    /**
     * Only acts on API 21 and above; older devices keep the default status bar. Clearing the
     * translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both needed, or the window
     * ignores setStatusBarColor.
     */
    public void changeStatusColor(int darkColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(darkColor);
        }


    }


    /**
     * The toolbar arrow finishes this activity, which returns to the previous screen in the back
     * stack; any other menu item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean response;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                response = true;
                break;
            default:
                response = super.onOptionsItemSelected(item);
        }
        return response;
    }

    /**
     * Each btnN handler takes a View parameter, which matches the signature that a layout onClick
     * attribute requires.
     */
    public void btn0(View view) {
        Intent segundo = new Intent(Servicios.this, Segundo.class);
        // Only the integer index is passed here; unlike btn3, no section lookup happens in this
        // activity for this button.
        segundo.putExtra("seccion", 0);

        startActivity(segundo);
    }

    public void btn1(View view) {
        Intent segundo = new Intent(Servicios.this, Segundo.class);
        segundo.putExtra("seccion", 1);

        startActivity(segundo);
    }

    public void btn2(View view) {
        Intent segundo = new Intent(Servicios.this, Segundo.class);
        segundo.putExtra("seccion", 2);

        startActivity(segundo);
    }

    /**
     * Tapping runs this trace: the whole asset is parsed, index 3 maps to the key
     * "division_de_relaciones_internacionales", and element 0 of its "servicios" array is
     * serialized and sent as the "json" extra. If the key or the array is missing, or the array is
     * empty, a JSONException is caught and no screen opens.
     */
    public void btn3(View view) {
        Intent prueba = new Intent(Servicios.this, Prueba.class);
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONObject jSeccion = obj.getJSONObject(seccionEntrante(3));
            JSONArray jArry = jSeccion.getJSONArray("servicios");
            JSONObject jObj = jArry.getJSONObject(0);
            Log.e("FAFAFAFA", jObj.toString());
            prueba.putExtra("json", jObj.toString());
            // startActivity sits inside the try block, so Prueba only starts once the "json" extra
            // has actually been set.
            startActivity(prueba);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same lookup as btn3, but index 4 selects the "libreria" section.
     */
    public void btn4(View view) {
        Intent prueba = new Intent(Servicios.this, Prueba.class);
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONObject jSeccion = obj.getJSONObject(seccionEntrante(4));
            JSONArray jArry = jSeccion.getJSONArray("servicios");
            JSONObject jObj = jArry.getJSONObject(0);
            Log.e("FAFAFAFA", jObj.toString());
            prueba.putExtra("json", jObj.toString());
            startActivity(prueba);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same lookup as btn3, but index 5 selects the "centro_de_produccion_de_television" section.
     */
    public void btn5(View view) {
        Intent prueba = new Intent(Servicios.this, Prueba.class);
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONObject jSeccion = obj.getJSONObject(seccionEntrante(5));
            JSONArray jArry = jSeccion.getJSONArray("servicios");
            JSONObject jObj = jArry.getJSONObject(0);
            Log.e("FAFAFAFA", jObj.toString());
            prueba.putExtra("json", jObj.toString());
            startActivity(prueba);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Like btn0, this opens Segundo with index 6 and does no JSON lookup here.
     */
    public void btn6(View view) {
        Intent segundo = new Intent(Servicios.this, Segundo.class);
        segundo.putExtra("seccion", 6);

        startActivity(segundo);
    }

    public void btn7(View view) {
        Intent segundo = new Intent(Servicios.this, Segundo.class);
        segundo.putExtra("seccion", 7);

        startActivity(segundo);
    }

    /**
     * Same lookup as btn3, but index 8 selects the "centro_de_laboratorios" section.
     */
    public void btn8(View view) {
        Intent prueba = new Intent(Servicios.this, Prueba.class);
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONObject jSeccion = obj.getJSONObject(seccionEntrante(8));
            JSONArray jArry = jSeccion.getJSONArray("servicios");
            JSONObject jObj = jArry.getJSONObject(0);
            Log.e("FAFAFAFA", jObj.toString());
            prueba.putExtra("json", jObj.toString());
            startActivity(prueba);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same lookup as btn3, but index 9 selects the "laboratorio_financiero" section.
     */
    public void btn9(View view) {
        Intent prueba = new Intent(Servicios.this, Prueba.class);
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONObject jSeccion = obj.getJSONObject(seccionEntrante(9));
            JSONArray jArry = jSeccion.getJSONArray("servicios");
            JSONObject jObj = jArry.getJSONObject(0);
            Log.e("FAFAFAFA", jObj.toString());
            prueba.putExtra("json", jObj.toString());
            startActivity(prueba);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads ten drawables into the views i1 to i10 through Picasso. Each image is resized to 150
     * by 150 pixels before display. MemoryPolicy.NO_CACHE skips both the memory-cache lookup and
     * the store, so each image is decoded again every time this runs. The same drawable serves as
     * the placeholder while loading.
     */
    public void setImagesPicc() {

        ImageView img1 = (ImageView) findViewById(R.id.i1);
        ImageView img2 = (ImageView) findViewById(R.id.i2);
        ImageView img3 = (ImageView) findViewById(R.id.i3);
        ImageView img4 = (ImageView) findViewById(R.id.i4);
        ImageView img5 = (ImageView) findViewById(R.id.i5);
        ImageView img6 = (ImageView) findViewById(R.id.i6);
        ImageView img7 = (ImageView) findViewById(R.id.i7);
        ImageView img8 = (ImageView) findViewById(R.id.i8);
        ImageView img9 = (ImageView) findViewById(R.id.i9);
        ImageView img10 = (ImageView) findViewById(R.id.i10);

        Picasso.with(this)
                .load(R.drawable.biblioteca)
                .placeholder(R.drawable.biblioteca)
                .resize(150, 150)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img1);

        Picasso.with(this)
                .load(R.drawable.serviciosgenerales)
                .placeholder(R.drawable.serviciosgenerales)
                .resize(150, 150)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img2);

        Picasso.with(this)
                .load(R.drawable.bienestaruniversitario)
                .placeholder(R.drawable.bienestaruniversitario)
                .resize(150, 150)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img3);

        Picasso.with(this)
                .load(R.drawable.centrodelaboratorios)
                .placeholder(R.drawable.centrodelaboratorios)
                .resize(150, 150)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img4);

        Picasso.with(this)
                .load(R.drawable.facultaddenegociosyadmon)
                .placeholder(R.drawable.facultaddenegociosyadmon)
                .resize(150, 150)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img5);

        Picasso.with(this)
                .load(R.drawable.centrodocentedecmputo)
                .placeholder(R.drawable.centrodocentedecmputo)
                .resize(150, 150)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img6);

        Picasso.with(this)
                .load(R.drawable.centrodeproduccindetelevisin)
                .placeholder(R.drawable.centrodeproduccindetelevisin)
                .resize(150, 150)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img7);

        Picasso.with(this)
                .load(R.drawable.unidaddeemprendimiento)
                .placeholder(R.drawable.unidaddeemprendimiento)
                .resize(150, 150)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img8);

        Picasso.with(this)
                .load(R.drawable.libreria)
                .placeholder(R.drawable.libreria)
                .resize(150, 150)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img9);

        Picasso.with(this)
                .load(R.drawable.divisinderelacionesinternacionales)
                .placeholder(R.drawable.divisinderelacionesinternacionales)
                .resize(150, 150)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img10);
    }

    /**
     * Maps a section index to the top-level key of udem.json; for example, 8 gives
     * "centro_de_laboratorios". Any value outside 0 to 9 falls through the switch and returns
     * null. Tercero holds an identical table, so the two must be edited together.
     */
    public String seccionEntrante(int parametro) {

        String construct = null;

        switch (parametro) {
            case 0:
                construct = "bienestar_universitario";
                break;

            case 1:
                construct = "biblioteca";
                break;
            case 2:
                construct = "centro_docente_de_computo";
                break;
            case 3:
                construct = "division_de_relaciones_internacionales";
                break;
            case 4:
                construct = "libreria";
                break;
            case 5:
                construct = "centro_de_produccion_de_television";
                break;
            case 6:
                construct = "unidad_de_emprendimiento";
                break;
            case 7:
                construct = "servicios_generales";
                break;
            case 8:
                construct = "centro_de_laboratorios";
                break;
            case 9:
                construct = "laboratorio_financiero";
                break;
        }
        return construct;

    }


    /**
     * Reads assets/udem.json into one string. readLine strips line terminators and nothing is
     * appended between lines, so the lines are joined directly; for JSON this only removes
     * whitespace between tokens. Returns null if the asset cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream is = getAssets().open("udem.json");


            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

            // Closing the BufferedReader also closes the InputStreamReader and the asset stream it
            // wraps.
            bufferedReader.close();

            return stringBuilder.toString();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
