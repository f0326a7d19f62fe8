/*
 * Carries two count strings: getCountDadRoutes falls back to "0" when StringUtil.isEmpty reports
 * it empty, while getCountRouteScenic returns its field as stored, null included.
 */
package com.garderio.lvtu.bean;

import com.garderio.lvtu.utils.StringUtil;

/**
 * 行程概览实体类
 */
public class TripOverviewBean {
    private String countDadRoutes;
    private String countRouteScenic;

    public String getCountDadRoutes() {
        return StringUtil.isEmpty(countDadRoutes) ? "0" : countDadRoutes;
    }

    public String getCountRouteScenic() {
        return countRouteScenic;
    }

    public void setCountDadRoutes(String countDadRoutes) {
        this.countDadRoutes = countDadRoutes;
    }

    public void setCountRouteScenic(String countRouteScenic) {
        this.countRouteScenic = countRouteScenic;
    }
}
