/*
 * Typed reply of trip creation: code and message at the top, and the new trip's int tripsId inside
 * data. data is null when the reply has none, so getData().getTripsId() needs a null check first.
 */
package com.garderio.lvtu.bean;

/**
 * Whole reply of trip creation; data carries the new trip's id.
 */
public class TripCreateSuccessBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * The created trip.
     */
    public static class DataBean {
        //tripsId 行程ID
        private int tripsId;

        /**
         * 0 when unset, so 0 cannot be told from a missing id.
         */
        public int getTripsId() {
            return tripsId;
        }

        public void setTripsId(int tripsId) {
            this.tripsId = tripsId;
        }
    }
}
