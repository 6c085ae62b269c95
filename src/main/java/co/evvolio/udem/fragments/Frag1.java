/*
 * Builds a service detail screen from a JSON string passed in the fragment arguments under "json".
 * onCreateView parses it and fills the title, description, place, hours and web link texts. It
 * loads an image from the app's assets and tints the link and two divider frames with the color in
 * "tono3". JSON errors are only logged, and the view is returned partly filled.
 */
package co.evvolio.udem.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.evvolio.udem.R;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag1 extends Fragment
{
    JSONObject jsonObject;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_1, container, false);
        // getArguments is null when the fragment was created without arguments, so callers must
        // set a Bundle with a "json" string before this runs.
        Bundle bundle = this.getArguments();
        try {
            jsonObject = new JSONObject(bundle.getString("json"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FrameLayout lin1 = (FrameLayout) view.findViewById(R.id.linea1);
        FrameLayout lin2 = (FrameLayout) view.findViewById(R.id.linea2);
        ImageView img = (ImageView) view.findViewById(R.id.imagen);
        TextView titulo = (TextView) view.findViewById(R.id.txtTitulo);
        TextView desc = (TextView) view.findViewById(R.id.txtDesc);
        TextView lugar = (TextView) view.findViewById(R.id.txtLugar);
        TextView horario = (TextView) view.findViewById(R.id.txtHorario);
        TextView link = (TextView) view.findViewById(R.id.txtLink);

        // Fields are read in order, and the first missing key ends the block, so later texts and
        // colors keep their layout defaults.
        try {
            // The image is looked up in assets/img/ by file name; NO_CACHE makes Picasso skip its
            // memory cache, so each new view reads the file again.
            Picasso.with(getContext()).load("file:///android_asset/img/"+jsonObject.getString("imagen")).memoryPolicy(MemoryPolicy.NO_CACHE).into(img);
            titulo.setText(jsonObject.getString("titulo_servicio"));
            desc.setText(jsonObject.getString("descripcion"));
            lugar.setText(jsonObject.getString("lugar"));
            horario.setText(jsonObject.getString("horario_atencion"));
            link.setText(jsonObject.getString("link_web"));
            // tono3 must be a string Color.parseColor accepts, such as "#RRGGBB"; anything else
            // throws IllegalArgumentException, which the JSONException catch does not handle.
            link.setLinkTextColor(Color.parseColor(jsonObject.getString("tono3")));
            lin1.setBackgroundColor(Color.parseColor(jsonObject.getString("tono3")));
            lin2.setBackgroundColor(Color.parseColor(jsonObject.getString("tono3")));
        } catch (JSONException e) {
            e.printStackTrace();
        }



        return view;
    }

}
