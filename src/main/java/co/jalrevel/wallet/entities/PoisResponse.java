/*
 * Holds points of interest, a zoomed and a complete bounding box and a map URL; the empty
 * constructor leaves all four null.
 */
package co.jalrevel.wallet.entities;

import com.jalrevel.wallet.commonFiles.BoundingBox;

import java.util.ArrayList;

public class PoisResponse {

    public ArrayList<PointOfInterest> pointsOfInterest;
    public BoundingBox zoomedBoundingBox;
    public BoundingBox completeBoundingBox;
    public String puntoredMapUrl;

    public PoisResponse() {

    }


}
