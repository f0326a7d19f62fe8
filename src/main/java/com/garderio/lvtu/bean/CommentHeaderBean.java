/*
 * Holds a double score and a list of ListBean entries, each a label paired with an int count; the
 * score is set on its own and is not computed from the entries here.
 */
package com.garderio.lvtu.bean;

import java.io.Serializable;
import java.util.List;

public class CommentHeaderBean implements Serializable{
    private List<ListBean> list;
    private double score;
    public List<ListBean> getList() {
        return list;
    }

    public double getScore() {
        return score;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * Each entry is Serializable, which writing the outer class with Java serialization requires.
     */
    public static class ListBean implements Serializable {
        private String label;
        private int numbers;

        public String getLabel() {
            return label;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }
    }
}
