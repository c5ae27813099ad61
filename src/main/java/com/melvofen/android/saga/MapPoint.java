/*
 * Adds a map number to an Android point, so a position names both a map and x, y coordinates
 * through serialization and equality. Default serialization covers only this class's own field, so
 * writeObject appends x and y as a two-element list.
 */
package com.melvofen.android.saga;

import android.graphics.Point;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapPoint extends Point implements Serializable {

    private static final long serialVersionUID = -5661297634835812959L;
    private int map;

    public void setMap(int map) {
        this.map = map;
    }

    public MapPoint(int map, Point point) {
        super(point);
        this.map = map;
    }

    public int getMap() {
        return map;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {

        //perform the default serialization for all non-transient, non-static fields
        out.defaultWriteObject();

        List<Integer> coordinates = new ArrayList<Integer>();
        coordinates.add(x);
        coordinates.add(y);

        out.writeObject(coordinates);

    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        //always perform the default de-serialization first
        in.defaultReadObject();

        // Must come after defaultReadObject to match the write order; index 0 is x and index 1 is
        // y.
        List<Integer> coordinates = (List<Integer>) in.readObject();
        x = coordinates.get(0);
        y = coordinates.get(1);
    }

    /**
     * Against another MapPoint both map and coordinates must match; against a plain Point only
     * coordinates are compared.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof MapPoint) {
            return ((MapPoint) obj).map == this.map && super.equals(obj);
        }
        return super.equals(obj);
    }
}
