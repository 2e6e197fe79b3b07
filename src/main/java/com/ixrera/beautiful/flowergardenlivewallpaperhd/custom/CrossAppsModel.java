/*
 * Holds one cross-promoted app entry: an image reference, a label and a package name, each with a
 * getter and setter, all three shown by toString. MainActivity gets a list of these through
 * ResponseModel from a cached response and passes them to CrossAppsAdapter in its exit dialog.
 */
package com.ixrera.beautiful.flowergardenlivewallpaperhd.custom;

public class CrossAppsModel {

    private String crossImage;
    private String crosslabel;
    private String crosspackage;

    @Override
    public String toString() {
        return "CrossAppsModel{" +
                "crosslabel='" + crosslabel + '\'' +
                ", crosspackage='" + crosspackage + '\'' +
                ", crossImage='" + crossImage + '\'' +
                '}';
    }

    public String getCrossImage() {
        return crossImage;
    }


    public void setCrossImage(String crossImage) {
        this.crossImage = crossImage;
    }

    public String getCrossLabel() {
        return crosslabel;
    }

    public void setCrossLabel(String crosslabel) {
        this.crosslabel = crosslabel;
    }

    public String getCrossPackage() {
        return crosspackage;
    }

    public void setCrossPackage(String crosspackage) {
        this.crosspackage = crosspackage;
    }
}
