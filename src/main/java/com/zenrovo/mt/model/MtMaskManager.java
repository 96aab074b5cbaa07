/*
 * Holds a list of MtMask set from outside and looks one up by name.
 */
package com.zenrovo.mt.model;

import java.util.List;

public class MtMaskManager {
    
    private List<MtMask> masks;
    
    public List<MtMask> getMasks() {
        return masks;
    }
    
    public void setMasks(List<MtMask> masks) {
        this.masks = masks;
    }
    
    /**
     * Returns the first mask with an equal name, or null; masks must be set first.
     */
    MtMask findMask(String name) {
        for (MtMask m : masks) {
            if (name.equals(m.getName())) {
                return m;
            }
        }
        return null;
    }
    
}
