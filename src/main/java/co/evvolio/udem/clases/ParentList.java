/*
 * Groups a title, background color string, image id and section number with a list of ChildList
 * entries. The list is kept by reference, so the constructor argument, setChild's argument and
 * getChild's result are the same list object, and changes to it show up here.
 */
package co.evvolio.udem.clases;

import java.util.ArrayList;

public class ParentList {
    /**
     * The constructor always replaces this empty list with its argument, so this initial value is
     * never seen through getChild.
     */
    ArrayList<ChildList> child=new ArrayList<ChildList>();
    String titulo;
    String colorFondo;
    /**
     * idImg and seccion have no setters, so they keep their constructor values.
     */
    int idImg,seccion;


    public ParentList(String titulo, String colorFondo, ArrayList<ChildList> child,int idImg,int seccion) {
        this.titulo = titulo;
        this.colorFondo = colorFondo;
        this.child = child;
        this.idImg=idImg;
        this.seccion=seccion;
    }

    public int getIdImg() {
        return idImg;
    }

    public int getSeccion() {
        return seccion;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getColorFondo() {
        return colorFondo;
    }

    public ArrayList<ChildList> getChild() {
        return child;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public void setColorFondo(String colorFondo) {
        this.colorFondo = colorFondo;
    }

    public void setChild(ArrayList<ChildList> child) {
        this.child = child;
    }

}
