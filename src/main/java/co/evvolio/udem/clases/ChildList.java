/*
 * Holds one list entry's title, background color string and image string, plus a position that
 * stays 0 until setPosision assigns it; the image can't be changed after construction.
 */
package co.evvolio.udem.clases;

public class ChildList {
    int posision;
    String  titulo;
    String  colorFondo;
    String img;


    public ChildList(String titulo, String colorFondo, String img)
    {
        this.titulo=titulo;
        this.colorFondo=colorFondo;
        this.img=img;
    }


    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public void setColorFondo(String colorFondo) {
        this.colorFondo = colorFondo;
    }


    public void setPosision(int posision) {
        this.posision = posision;
    }

    public int getPosision() {
        return posision;
    }

    public String getTitulo() {
        return titulo;
    }
    public String getImg() {
        return img;
    }
    public String getColorFondo() {
        return colorFondo;
    }

}
