/*
 * Adapts a list of ParentList groups, each holding a list of ChildList entries, to an expandable
 * list. A group row shows a drawable found by name, its title and a background color. A child row
 * shows an icon from the assets folder icons, its title and a background color. Both row types
 * reuse a recycled view when the list passes one in, and inflate a new one otherwise. The adapter
 * keeps a reference to the caller's list rather than its own copy.
 */
package co.evvolio.udem;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evvolio.udem.clases.ChildList;
import co.evvolio.udem.clases.ParentList;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExpAdapter extends BaseExpandableListAdapter {

    /**
     * The empty list is only a starting value; the constructor replaces it with the caller's list.
     */
    private ArrayList<ParentList> parents = new ArrayList<>();
    private Context context;

    public ExpAdapter(Context context, ArrayList<ParentList> parents) {
        this.context = context;
        this.parents = parents;
    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if groupPosition is outside the groups list or the child index is outside that
        // group's children.
        return parents.get(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parents.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a group's id is its index in parents.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ParentList par = parents.get(groupPosition);
        // A recycled view still shows an earlier group, so every field below is set again on each
        // call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_parent, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.imgItem);
        // The drawable name is the prefix from regresar followed by the group position. For
        // example, section 0, option 2 and group 3 give "psi_3". getIdentifier returns 0 when no
        // drawable has that name.
        int idImg=context.getResources().getIdentifier(regresar(par.getSeccion(),par.getIdImg())+groupPosition, "drawable", context.getPackageName());
        Log.e("Regresa",regresar(par.getSeccion(),par.getIdImg())+groupPosition);
        // The same resource is both the image and the placeholder, scaled to 150x150. NO_CACHE
        // makes Picasso skip its memory cache when reading and writing.
        Picasso.with(context).load(idImg).placeholder(idImg).resize(150,150).memoryPolicy(MemoryPolicy.NO_CACHE).into(img);
        TextView txt = (TextView) convertView.findViewById(R.id.txtItem);
        txt.setText(par.getTitulo());
        LinearLayout fondo = (LinearLayout) convertView.findViewById(R.id.fondoParent);
        // Color.parseColor throws IllegalArgumentException unless the string is a color it
        // accepts, such as "#RRGGBB".
        fondo.setBackgroundColor(Color.parseColor(par.getColorFondo()));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildList childList = parents.get(groupPosition).getChild().get(childPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_child, null);
        }
        TextView txtOpcion = (TextView) convertView.findViewById(R.id.txtOpcion);
        txtOpcion.setText(childList.getTitulo());
        ImageView img = (ImageView) convertView.findViewById(R.id.imgTTTT);
        // Child icons are loaded by URI from the app's assets under icons, using the file name the
        // child holds.
        Picasso.with(context).load("file:///android_asset/icons/"+childList.getImg()).resize(150,150).memoryPolicy(MemoryPolicy.NO_CACHE).into(img);
        LinearLayout color = (LinearLayout) convertView.findViewById(R.id.fondoChild);
        color.setBackgroundColor(Color.parseColor(childList.getColorFondo()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Maps a section and option pair to a drawable name prefix. Section 0 knows options 0 to 3,
     * and any other section knows options 0 and 1. Any other option leaves the result null.
     */
    public String regresar(int seccion,int opcion){
        String ret=null;
        if(seccion==0){
            switch (opcion){
                case 0:
                    ret="dep_";
                    break;
                case 1:
                    ret="fom_";
                    break;
                case 2:
                    ret="psi_";
                    break;
                case 3:
                    ret="sal_";
                    break;
            }
        }else{
            switch (opcion){
                case 0:
                    ret="apo_";
                    break;
                case 1:
                    ret="porta_";
                    break;
            }
        }
        return ret;
    }
}
