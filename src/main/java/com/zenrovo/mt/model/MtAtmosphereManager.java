/*
 * Holds a list of MtAtmosphere entries and looks one up by name.
 */
package com.zenrovo.mt.model;

import java.util.List;

public class MtAtmosphereManager {
    private List<MtAtmosphere> atmospheres;


    public List<MtAtmosphere> getAtmospheres() {
        return atmospheres;
    }

    public void setAtmospheres(List<MtAtmosphere> atmospheres) {
        this.atmospheres = atmospheres;
    }

    /**
     * Returns the first entry whose name equals the argument, or null; the argument must not be
     * null and the list must have been set.
     */
    MtAtmosphere findAtmosphere(String name) {
        for (MtAtmosphere m : atmospheres) {
            if (name.equals(m.getName())) {
                return m;
            }
        }

        return null;
    }
}
