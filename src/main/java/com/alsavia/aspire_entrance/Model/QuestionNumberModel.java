/*
 * Holds a range of question numbers as a lower and an upper limit, plus a separate limit value,
 * all fixed when the object is built.
 */
package com.alsavia.aspire_entrance.Model;

public class QuestionNumberModel {

    private int lowerLimit;
    private int upperLimit;
    private int limitValue;

    public QuestionNumberModel(int lowerLimit, int upperLimit, int limitValue) {
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.limitValue = limitValue;
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public int getLimitValue() {
        return limitValue;
    }

    /**
     * Upper minus lower, so limits 10 and 25 give 15; equal limits give 0, and a lower limit above
     * the upper one gives a negative count.
     */
    public int getCount() {
        return (upperLimit - lowerLimit);
    }
}
