/*
 * Fills a list of numbered steps. Each row shows an image from the assets folder img, the step's
 * number counting from one, its text, and a dot tinted with the one color given to the adapter.
 * The inflater is fetched once in the constructor and reused for every row that has no recycled
 * view.
 */
package co.evvolio.udem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.evvolio.udem.clases.PasosList;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PasoAdapter extends BaseAdapter {
    Context context;
    ArrayList<PasosList> list;
    /**
     * A color string that every row's dot uses. It must be a string Color.parseColor accepts, or
     * getView throws.
     */
    String color;
    LayoutInflater inflater;
    public PasoAdapter(Context context, ArrayList<PasosList> list, String color){
        this.context=context;
        this.list=list;
        this.color=color;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_pasos, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.imgPasos);
        TextView num = (TextView) convertView.findViewById(R.id.txtNum);
        TextView paso = (TextView) convertView.findViewById(R.id.txtPaso);
        ImageView punto = (ImageView) convertView.findViewById(R.id.imgPunto);
       
        Picasso.with(context).load("file:///android_asset/img/"+list.get(position).getImg()).memoryPolicy(MemoryPolicy.NO_CACHE).into(img);
        // Positions start at 0, so the row at position 0 shows "1".
        num.setText(""+(position+1));
        paso.setText(list.get(position).getPaso());
        // The background must be a GradientDrawable, or the cast fails. mutate() gives this view
        // its own drawable state, so setting the color does not change other views that share the
        // same background resource.
        GradientDrawable shape =  (GradientDrawable) punto.getBackground().mutate();
        shape.setColor(Color.parseColor(color));

        return convertView;
    }
}
