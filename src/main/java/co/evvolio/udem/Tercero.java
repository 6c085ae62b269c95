/*
 * Shows one option of a section as a coloured header, an image, and an expandable list built from
 * udem.json. The section and option indexes arrive as intent extras. parseJson turns the option's
 * nested "servicios" arrays into groups and children for ExpAdapter. Tapping a group or a child
 * walks the same nesting by position and sends the matching JSON object to Prueba.
 */
package co.evvolio.udem;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evvolio.udem.clases.ChildList;
import co.evvolio.udem.clases.ParentList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tercero extends AppCompatActivity {
    /**
     * Filled once by parseJson before the adapter is created; the adapter receives this same list
     * object.
     */
    ArrayList<ParentList> parentList = new ArrayList<>();
    int opcion;
    int seccion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tercero);
        Bundle extras = getIntent().getExtras();
        // getExtras must not return null here; getInt gives 0 for a missing key, so an absent
        // extra selects section 0 or option 0.
        seccion = extras.getInt("seccion");
        opcion = extras.getInt("opcion");

        // Must follow setContentView, because parseJson looks up views, and must precede the
        // adapter, which reads parentList.
        parseJson();

        ImageView img = (ImageView) findViewById(R.id.imgTres);
        int idImg;
        // The image is picked by resource name; for example, seccion 0 with opcion 2 gives
        // "bieb_2", and seccion 5 with opcion 1 gives "cenb_1". getIdentifier returns 0 when no
        // drawable has that name.
        if (seccion == 0)
            idImg = getResources().getIdentifier("bieb_" + opcion, "drawable", getPackageName());
        else
            idImg = getResources().getIdentifier("cenb_" + opcion, "drawable", getPackageName());
        // Both listeners share this one Intent, and each click overwrites its "json" extra before
        // starting Prueba.
        final Intent intent = new Intent(Tercero.this, Prueba.class);

        img.setImageResource(idImg);

        ExpandableListView exp = (ExpandableListView) findViewById(R.id.expandableListView);
        ExpAdapter adapter = new ExpAdapter(Tercero.this, parentList);
        exp.setAdapter(adapter);
        exp.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The lookup goes one level deeper than for a group. It follows servicios[opcion],
                // then servicios[groupPosition], then servicios[childPosition], which is the same
                // nesting parseJson used to build the children.
                try {
                    JSONObject obj = new JSONObject(loadJSONFromAsset());
                    JSONObject jSeccion = obj.getJSONObject(seccionEntrante(seccion));
                    JSONArray jArry = jSeccion.getJSONArray("servicios");
                    JSONObject jObj = jArry.getJSONObject(opcion);
                    JSONArray jArrySub = jObj.getJSONArray("servicios");
                    JSONObject jObjSub = jArrySub.getJSONObject(groupPosition);
                    JSONArray jArrySubSub = jObjSub.getJSONArray("servicios");
                    JSONObject jObjSubSub = jArrySubSub.getJSONObject(childPosition);
                    Log.e("CHILD", jObjSubSub.toString());
                    intent.putExtra("json", jObjSubSub.toString());
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returning false reports the click as unhandled, so the list still applies its
                // default child-click behaviour.
                return false;
            }
        });
        exp.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Java binds the first else to the inner if and the second else to the outer if.
                // So when seccion and opcion are both 0, group 0 only expands while the other
                // groups open Prueba. For every other screen, each group opens Prueba.
                if (seccion == 0 && opcion == 0)
                    if (groupPosition == 0) {
                        // the first group here only expands, it opens no detail screen
                    } else {
                        try {
                            JSONObject obj = new JSONObject(loadJSONFromAsset());
                            JSONObject jSeccion = obj.getJSONObject(seccionEntrante(seccion));
                            JSONArray jArry = jSeccion.getJSONArray("servicios");
                            JSONObject jObj = jArry.getJSONObject(opcion);
                            JSONArray jArrySub = jObj.getJSONArray("servicios");
                            JSONObject jObjSub = jArrySub.getJSONObject(groupPosition);
                            Log.e("FAFAFAFA", jObjSub.toString());
                            intent.putExtra("json", jObjSub.toString());
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                else
                    try {
                        JSONObject obj = new JSONObject(loadJSONFromAsset());
                        JSONObject jSeccion = obj.getJSONObject(seccionEntrante(seccion));
                        JSONArray jArry = jSeccion.getJSONArray("servicios");
                        JSONObject jObj = jArry.getJSONObject(opcion);
                        JSONArray jArrySub = jObj.getJSONArray("servicios");
                        JSONObject jObjSub = jArrySub.getJSONObject(groupPosition);
                        Log.e("FAFAFAFA", jObjSub.toString());
                        intent.putExtra("json", jObjSub.toString());
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                // Returning false lets the ExpandableListView expand or collapse the group after
                // any Prueba launch.
                return false;
            }
        });

    }


    /**
     * Closes this screen; like the btnN handlers, its signature matches a layout onClick
     * attribute.
     */
    public void atras(View view) {
        finish();
    }

    /**
     * Reads the option object for the header colour ("tono") and the title ("titulo"). It then
     * builds one ParentList per entry of the option's "servicios" array, each with ChildList
     * entries from that entry's own "servicios" array.
     */
    public void parseJson() {
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            JSONObject jSeccion = obj.getJSONObject(seccionEntrante(seccion));
            JSONArray jArry = jSeccion.getJSONArray("servicios");
            JSONObject jObj = jArry.getJSONObject(opcion);
            LinearLayout li = (LinearLayout) findViewById(R.id.fondoOpcion);
            li.setBackgroundColor(Color.parseColor(jObj.getString("tono")));
            TextView txtTitulo = (TextView) findViewById(R.id.txtTres);
            txtTitulo.setText(jObj.getString("titulo"));

            // This reaches the same array as jObj.getJSONArray("servicios").
            jArry = obj.getJSONObject(seccionEntrante(seccion)).getJSONArray("servicios").getJSONObject(opcion).getJSONArray("servicios");

            for (int i = 0; i < jArry.length(); i++) {

                ArrayList<ChildList> childLists = new ArrayList<>();
                // The default is an empty array, so a group without a "servicios" key gets no
                // children instead of ending the loop.
                JSONArray arrayChil = new JSONArray();
                try {
                    arrayChil = jArry.getJSONObject(i).getJSONArray("servicios");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("234234234234", e.toString());
                }
                if (arrayChil.length() > 0) {
                    for (int j = 0; j < arrayChil.length(); j++) {
                        // A missing key here is not caught by the inner try. It jumps to the outer
                        // catch, so parentList keeps only the groups added before the failing one.
                        childLists.add(new ChildList(arrayChil.getJSONObject(j).getString("titulo_servicio"), arrayChil.getJSONObject(j).getString("tono1"), arrayChil.getJSONObject(j).getString("icon")));
                        Log.e("errrrrrr", "asdasd;" + childLists.get(j).getTitulo());
                    }
                }
                // There are three cases. The first group of a "Deportes" option in section 0 uses
                // "titulo", a fixed orange and index i. The first group of any other option uses
                // "titulo_servicio" and "tono1". Every later group uses "tono2".
                if (seccion == 0 && txtTitulo.getText().equals("Deportes") && i == 0)
                    parentList.add(new ParentList(jArry.getJSONObject(i).getString("titulo"), "#F2921D", childLists, i, seccion));
                else if (i == 0 && !txtTitulo.getText().equals("Deportes")) {
                    parentList.add(new ParentList(jArry.getJSONObject(i).getString("titulo_servicio"), jArry.getJSONObject(i).getString("tono1"), childLists, opcion, seccion));
                } else
                    parentList.add(new ParentList(jArry.getJSONObject(i).getString("titulo_servicio"), jArry.getJSONObject(i).getString("tono2"), childLists, opcion, seccion));
                // get(i) is valid because each iteration adds exactly one ParentList.
                Log.e("errrrrrrsssssss", "asdasd;" + parentList.get(i).getTitulo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("asdasdaaaaa", e.toString());
        }
    }


    /**
     * Same reader as in Servicios: lines are joined without separators, and the method returns
     * null if the asset cannot be read.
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
            bufferedReader.close();
            return stringBuilder.toString();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Must stay identical to the table in Servicios, because the same seccion index is used in
     * both activities.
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
}
