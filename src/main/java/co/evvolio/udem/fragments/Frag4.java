/*
 * Lists the steps of a procedure: it reads the "paso_a_paso" array from the JSON string passed as
 * the "json" argument, turns each element into a PasosList, and hands the list and the "tono3"
 * color string to a PasoAdapter bound to the ListView. If the JSON or either key is missing, the
 * exception is logged and the list view is left without an adapter.
 */
package co.evvolio.udem.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import co.evvolio.udem.PasoAdapter;
import co.evvolio.udem.R;
import co.evvolio.udem.clases.PasosList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag4 extends Fragment {
    JSONObject jsonObject;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_4, container, false);
        // Filled in array order, so rows appear in the same order as the steps in the JSON.
        ArrayList<PasosList> list = new ArrayList<PasosList>();
        ListView lv = (ListView) view.findViewById(R.id.listView2);

        Bundle bundle = this.getArguments();
        try {
            jsonObject = new JSONObject(bundle.getString("json"));
            JSONArray jsonArray = jsonObject.getJSONArray("paso_a_paso");
            // A step missing "imagen" or "descripcion_paso" still gets its row, with that part empty.
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws if an element is not an object, which abandons the whole
                // list rather than just that step.
                list.add(new PasosList(jsonArray.getJSONObject(i).optString("imagen"), jsonArray.getJSONObject(i).optString("descripcion_paso")));
            }
            PasoAdapter pasoAdapter = new PasoAdapter(getActivity(), list, jsonObject.getString("tono3"));
            lv.setAdapter(pasoAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }
}
