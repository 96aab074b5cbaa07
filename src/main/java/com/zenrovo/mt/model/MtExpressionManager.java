/*
 * Holds a list of MtExpression entries and looks one up by name.
 */
package com.zenrovo.mt.model;

import java.util.List;

public class MtExpressionManager {
    private List<MtExpression> expressions;


    public List<MtExpression> getExpressions() {
        return expressions;
    }

    public void setExpressions(List<MtExpression> expressions) {
        this.expressions = expressions;
    }

    /**
     * Returns the first entry whose name equals the argument, or null; the argument must not be
     * null and the list must have been set.
     */
    MtExpression findExpression(String name) {
        for (MtExpression m : expressions) {
            if (name.equals(m.getName())) {
                return m;
            }
        }

        return null;
    }
}
