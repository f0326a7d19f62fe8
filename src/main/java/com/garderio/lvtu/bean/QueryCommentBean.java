/*
 * Serializable holder of three String values: average, numbers and wholevaluation. Unlike the
 * other beans in this package, its getters apply no default, so an unset field is returned as
 * null.
 */
package com.garderio.lvtu.bean;

import java.io.Serializable;

public class QueryCommentBean implements Serializable{
    private String average;
    private String numbers;
    private String wholevaluation;

    public String getAverage() {
        return average;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getWholevaluation() {
        return wholevaluation;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public void setWholevaluation(String wholevaluation) {
        this.wholevaluation = wholevaluation;
    }
}
