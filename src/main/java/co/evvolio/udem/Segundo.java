/*
 * Shows one section screen. The int extra "seccion" picks a header image and a key into the asset
 * file udem.json. The section object's "titulo", "tono" and "servicios" fill the title, the
 * background and one option row per service. Option rows are found by resource name: btnN, imgN
 * and txtN for index N. In sections 0 and 2 a row opens Tercero with the section and option
 * numbers. In every other section a row opens Prueba with that service's JSON text.
 */
package co.evvolio.udem;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class Segundo extends AppCompatActivity {
    TextView titulo;
    LinearLayout ly, fondo;
    /**
     * Section number from the intent. It is read both by parseJson and by the click listeners it
     * creates.
     */
    int seccion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_segundo);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titulo = (TextView) findViewById(R.id.txtTitulo);
        ImageView imgPrincipal = (ImageView) findViewById(R.id.imgGrande);
        fondo = (LinearLayout) findViewById(R.id.llFondo);
        // The starting intent must carry extras; getInt gives 0 when the key "seccion" is absent.
        seccion = getIntent().getExtras().getInt("seccion");
        imgPrincipal.setImageDrawable(getImagen(seccion));
        parseJson();
    }
    /**
     * Reads the whole asset and joins its lines without newlines. This still gives valid JSON,
     * since line breaks in JSON can only sit between tokens. Returns null on an IOException.
     */
    public String loadJSONFromAsset() {
        try {
            StringBuilder buf=new StringBuilder();
            InputStream is = getAssets().open("udem.json");
            BufferedReader in=
                    new BufferedReader(new InputStreamReader(is));
            String str;
            while ((str=in.readLine()) != null) {
                buf.append(str);
            }
            // Closing the reader also closes the underlying asset stream.
            in.close();
            return buf.toString();

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void parseJson(){
        try {
            JSONObject jsonSeccion = new JSONObject(loadJSONFromAsset());
            // From here on, jsonSeccion is the object for this section, not the root object.
            jsonSeccion = jsonSeccion.getJSONObject(seccionEntrante(seccion));
            titulo.setText(jsonSeccion.getString("titulo"));
            // "tono" must be a color string Color.parseColor accepts, or it throws.
            fondo.setBackgroundColor(Color.parseColor(jsonSeccion.getString("tono")));
            Log.e("errororororor", ""+jsonSeccion.getJSONArray("servicios").length());
            // The row count follows the length of the services array, so the layout needs btn, img
            // and txt views for every index. A missing name makes getIdentifier return 0, and
            // findViewById then finds no view.
            for(int i=0; i < jsonSeccion.getJSONArray("servicios").length(); i++){
                // option views are looked up by name: btnN, imgN, txtN
                String id="btn"+i;
                String img="img"+i;
                String txt="txt"+i;
                String sec="";
                int resID = getResources().getIdentifier(id, "id", getPackageName());
                int resImg=getResources().getIdentifier(img, "id", getPackageName());
                int textView=getResources().getIdentifier(txt, "id", getPackageName());
                // Picks the prefix for this section's option drawables. For example, section 1
                // with i = 2 gives "b_2", and section 6 with i = 0 gives "emp_0".
                switch (seccion){
                    case 0:
                        sec="bie";
                        break;
                    case 1:
                        sec="b";
                        break;
                    case 2:
                        sec="cen";
                        break;
                    case 6:
                        sec="emp";
                        break;
                    case 7:
                        sec="sege";
                        break;
                }
                int imgCreada=getResources().getIdentifier(sec+"_"+i, "drawable", getPackageName());
                ly =(LinearLayout)findViewById(resID);
                final TextView txtOpcion = (TextView) findViewById(textView);
                ImageView imgOpcion= (ImageView) findViewById(resImg);

                // Final copy of the loop index so the anonymous listeners can read it.
                final int li=i;
                // Each row gets its own intents, and their extras are added only when the row is
                // clicked.
                final Intent intent=new Intent(this, Tercero.class);
                final Intent intent1=new Intent(this, Prueba.class);
                if(seccion==0){
                    Log.e("asdadadasdad11111","asss");
                    ly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every case does the same thing, so options 0 to 3 open Tercero, and
                            // any other index does nothing on click.
                            switch (li){
                                case 0:
                                    intent.putExtra("seccion",seccion);
                                    intent.putExtra("opcion",li);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    intent.putExtra("seccion",seccion);
                                    intent.putExtra("opcion",li);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    intent.putExtra("seccion",seccion);
                                    intent.putExtra("opcion",li);
                                    startActivity(intent);
                                    break;
                                case 3:
                                    intent.putExtra("seccion",seccion);
                                    intent.putExtra("opcion",li);
                                    startActivity(intent);
                                    break;
                            }

                        }
                    });
                }else if(seccion==2){
                    ly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In section 2 only options 0 and 1 open Tercero.
                            switch (li){
                                case 0:
                                    intent.putExtra("seccion",seccion);
                                    intent.putExtra("opcion",li);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    intent.putExtra("seccion",seccion);
                                    intent.putExtra("opcion",li);
                                    startActivity(intent);
                                    break;

                            }

                        }
                    });
                }else{
                    ly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject jRes;
                            try {
                                // The click reads and parses the asset again to get the li-th
                                // service. It passes that service on as a string, since a
                                // JSONObject cannot be put into an Intent extra directly.
                                JSONObject json=new JSONObject(loadJSONFromAsset());
                                jRes = json.getJSONObject(seccionEntrante(seccion)).getJSONArray("servicios").getJSONObject(li);
                                Log.e("FAFAFAFA", jRes.toString());
                                intent1.putExtra("json", jRes.toString());
                            startActivity(intent1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
                Log.e("ErrorImg","imgCreada="+imgCreada+"imagen="+R.drawable.b_1);
                // Loads the drawable found by name, used both as the image and the placeholder,
                // scaled to 150x150 without Picasso's memory cache.
                Picasso.with(this).load(imgCreada).placeholder(imgCreada).resize(150,150).memoryPolicy(MemoryPolicy.NO_CACHE).into(imgOpcion);
                // Sections 0 and 2 name a service by "titulo", and the others by
                // "titulo_servicio". getString throws if the key is missing.
                if(seccion==0 || seccion==2) {
                    txtOpcion.setText(jsonSeccion.getJSONArray("servicios").getJSONObject(i).getString("titulo"));
                }else{
                    txtOpcion.setText(jsonSeccion.getJSONArray("servicios").getJSONObject(i).getString("titulo_servicio"));
                }
                // A row becomes visible only once it is filled, so rows beyond the services array
                // stay as the layout defines them.
                ly.setVisibility(View.VISIBLE);

            }

        } catch (JSONException e) {
            Log.e("errororororor2", e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Header image for sections 0 to 9. Any other number returns null.
     */
    public Drawable getImagen(int sec){
        Drawable dr = null;
        switch (sec){
            case 0:
                dr= ContextCompat.getDrawable(this, R.drawable.bienestaruniversitario);
                break;
            case 1:
                dr= ContextCompat.getDrawable(this, R.drawable.biblioteca);
                break;
            case 2:
                dr= ContextCompat.getDrawable(this, R.drawable.centrodocentedecmputo);
                break;
            case 3:
                dr= ContextCompat.getDrawable(this, R.drawable.divisinderelacionesinternacionales);
                break;
            case 4:
                dr= ContextCompat.getDrawable(this, R.drawable.libreria);
                break;
            case 5:
                dr= ContextCompat.getDrawable(this, R.drawable.centrodeproduccindetelevisin);
                break;
            case 6:
                dr= ContextCompat.getDrawable(this, R.drawable.unidaddeemprendimiento);
                break;
            case 7:
                dr= ContextCompat.getDrawable(this, R.drawable.serviciosgenerales);
                break;
            case 8:
                dr= ContextCompat.getDrawable(this, R.drawable.centrodelaboratorios);
                break;
            case 9:
                dr= ContextCompat.getDrawable(this, R.drawable.facultaddenegociosyadmon);
                break;
        }
        return dr;
    }
    /**
     * Closes the screen; shaped as an android:onClick handler.
     */
    public void atras(View view){
        finish();
    }

    /**
     * JSON key of the section object for sections 0 to 9. Any other number returns null.
     */
    public String seccionEntrante(int num){
        String ret=null;
        switch (num){
            case 0:
                ret="bienestar_universitario";
                break;
            case 1:
                ret="biblioteca";
                break;
            case 2:
                ret="centro_docente_de_computo";
                break;
            case 3:
                ret="division_de_relaciones_internacionales";
                break;
            case 4:
                ret="libreria";
                break;
            case 5:
                ret="centro_de_produccion_de_television";
                break;
            case 6:
                ret="unidad_de_emprendimiento";
                break;
            case 7:
                ret="servicios_generales";
                break;
            case 8:
                ret="centro_de_laboratorios";
                break;
            case 9:
                ret="laboratorio_financiero";
                break;

        }
        return ret;
    }
}
