/*
 * Shows a contact card built from the JSON string in the fragment arguments under "json". Name,
 * phone and email come from its "contacto" object, and the color in "tono3" paints the card
 * background, the phone and email link colors, the outline of one frame and the fill of three
 * circle images. An empty contact field shows a fixed "not available" text instead, and an empty
 * phone or email also skips its link color. A missing key stops the filling early with only a
 * logged stack trace.
 */
package co.evvolio.udem.fragments;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evvolio.udem.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Frag2 extends Fragment {

    JSONObject jsonObject;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_2, container, false);
        // Callers must set arguments holding a "json" string; without a Bundle, getArguments is
        // null here.
        Bundle bundle = this.getArguments();
        try {
            jsonObject = new JSONObject(bundle.getString("json"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LinearLayout ly = (LinearLayout) view.findViewById(R.id.fondoContacto);

        TextView nombre = (TextView) view.findViewById(R.id.txtNombre);
        TextView tel = (TextView) view.findViewById(R.id.txtTelefono);
        TextView corr = (TextView) view.findViewById(R.id.txtCorreo);

        FrameLayout cont= (FrameLayout) view.findViewById(R.id.fondoC);
        ImageView c1 = (ImageView) view.findViewById(R.id.circulo1);
        ImageView c2 = (ImageView) view.findViewById(R.id.circulo2);
        ImageView c3 = (ImageView) view.findViewById(R.id.circulo3);


        try {
            // The background is tinted first, so it keeps its color even when a later contact key
            // is missing.
            ly.setBackgroundColor(Color.parseColor(jsonObject.getString("tono3")));

            // Only an exactly empty string takes the fallback text; a missing "contacto" object or
            // field throws JSONException and skips the rest of the block.
            if(jsonObject.getJSONObject("contacto").getString("nombre_contacto").equals(""))nombre.setText("Nombre no disponible");
            else nombre.setText(jsonObject.getJSONObject("contacto").getString("nombre_contacto"));

            if(jsonObject.getJSONObject("contacto").getString("telefono_contacto").equals(""))tel.setText("Telefono no disponible");
            else{tel.setText(jsonObject.getJSONObject("contacto").getString("telefono_contacto"));
               tel.setLinkTextColor(Color.parseColor(jsonObject.getString("tono3")));}

            if(jsonObject.getJSONObject("contacto").getString("correo_contacto").equals(""))corr.setText("Correo no disponible");
            else{corr.setText(jsonObject.getJSONObject("contacto").getString("correo_contacto"));
                corr.setLinkTextColor(Color.parseColor(jsonObject.getString("tono3")));}

            // The backgrounds of fondoC and the three circulo views must be GradientDrawable
            // shapes in the layout, or these casts throw ClassCastException. mutate() keeps the tint
            // to this view, since views inflated from one resource share the drawable's state.
            GradientDrawable shape = (GradientDrawable) cont.getBackground().mutate();
            // The stroke width of 3 is in pixels, not dp, so the outline looks thinner on denser
            // screens.
            shape.setStroke(3, Color.parseColor(jsonObject.getString("tono3")));

            // The three circles get a solid fill of tono3, while the frame above only gets an
            // outline.
            GradientDrawable shape1 = (GradientDrawable) c1.getBackground().mutate();
            shape1.setColor(Color.parseColor(jsonObject.getString("tono3")));
            GradientDrawable shape2 = (GradientDrawable) c2.getBackground().mutate();
            shape2.setColor(Color.parseColor(jsonObject.getString("tono3")));
            GradientDrawable shape3 = (GradientDrawable) c3.getBackground().mutate();
            shape3.setColor(Color.parseColor(jsonObject.getString("tono3")));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }
}
