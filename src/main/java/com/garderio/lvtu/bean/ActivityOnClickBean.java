/*
 * Holds a pair of int indices, classAIndex and classBIndex, which the constructor sets together
 * and the setters change one at a time; no check limits their range or sign.
 */
package com.garderio.lvtu.bean;

public class ActivityOnClickBean {
    private int classAIndex;
    private int classBIndex;

    public ActivityOnClickBean(int classAIndex,int classBIndex){
        this.classAIndex = classAIndex;
        this.classBIndex = classBIndex;
    }

    public int getClassAIndex() {
        return classAIndex;
    }

    public int getClassBIndex() {
        return classBIndex;
    }

    public void setClassAIndex(int classAIndex) {
        this.classAIndex = classAIndex;
    }

    public void setClassBIndex(int classBIndex) {
        this.classBIndex = classBIndex;
    }


}
