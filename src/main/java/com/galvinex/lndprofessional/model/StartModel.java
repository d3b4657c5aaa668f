package com.galvinex.lndprofessional.model;

/**
 * One card of a grid: a drawable resource id and the title shown under it.
 */
public class StartModel {

    int img;
    String title;

    /**
     * There are no setters; only classes in this package can change the fields.
     */
    public StartModel(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
