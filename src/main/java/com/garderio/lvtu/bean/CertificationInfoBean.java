/*
 * Bundles one PersonalCertificationInfoBean and one UnitCertificationInfoBean, each null until its
 * setter runs; nothing stops both from being set or both left null. Because the class is
 * Serializable, writing it out also needs both referenced types to be serializable.
 */
package com.garderio.lvtu.bean;

import java.io.Serializable;

public class CertificationInfoBean implements Serializable {

    private PersonalCertificationInfoBean personalCertificationInfoBean;
    private UnitCertificationInfoBean unitCertificationInfoBean;

    public PersonalCertificationInfoBean getPersonalCertificationInfoBean() {
        return personalCertificationInfoBean;
    }

    public UnitCertificationInfoBean getUnitCertificationInfoBean() {
        return unitCertificationInfoBean;
    }

    public void setPersonalCertificationInfoBean(PersonalCertificationInfoBean personalCertificationInfoBean) {
        this.personalCertificationInfoBean = personalCertificationInfoBean;
    }

    public void setUnitCertificationInfoBean(UnitCertificationInfoBean unitCertificationInfoBean) {
        this.unitCertificationInfoBean = unitCertificationInfoBean;
    }
}
