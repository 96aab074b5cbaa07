/* Stand-in for LitePal's model base class (see org.litepal.LitePal): save() inserts the model as a row. */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        return LitePal.insert(this);
    }
}
