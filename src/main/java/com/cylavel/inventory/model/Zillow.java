/*
 * Holds a nested property-lookup reply: a status message, the request's address and
 * city/state/zip, and a result with an amount, use code, lot and finished square feet, bedrooms
 * and year built. The private nested classes mirror that nesting, and each getter walks the chain
 * down to a single leaf value. The container references start null, so they must be filled before
 * any getter is called.
 */
package com.cylavel.inventory.model;

public class Zillow {

    /**
     * Getters dereference these without checks, so calling one while any link in its chain is null
     * throws NullPointerException. The leaf fields underneath default to empty strings and zeros.
     */
    public Message message = null;
    public Request request = null;
    public Response response = null;

    // ---------------------------- Message Details -----------------------
    private static class Message {
        String text = "";
        int code = 0;
    }

    // ---------------------------- Request ----------------------------------
    private static class Request {
        String address = "";
        String citystatezip = "";
    }

    // --------------------------- Response ----------------------------------
    private static class Response {

        public Results results = null;

        // ------------------------- Results ---------------------------------
        private static class Results {

            public Result result = null;

            // --------------------------------- Result ---------------------------------
            private static class Result {

                public Zestimate zestimate = null;
                String useCode = "";
                long lotSizeSqFt = 0;
                long finishedSqFt = 0;
                int bedrooms = 0;
                int yearBuilt = 0;

                /**
                 * Adds one more level below Result, so getAmount needs zestimate set in addition
                 * to response, results and result.
                 */
                private static class Zestimate {

                    long amount = 0;

                }

            }
        }
    }

    public String getAddress() {
        return request.address;
    }

    public int getCode(){
        return message.code;
    }

    public String getText() {
        return message.text;
    }

    public long getAmount() {
        return response.results.result.zestimate.amount;
    }

    public String getUseCode() {
        return response.results.result.useCode;
    }

    public long getLotSize() {
        return response.results.result.lotSizeSqFt;
    }

    public long getFinishedSqFeet() {
        return response.results.result.finishedSqFt;
    }

    public int getBedRooms(){
        return response.results.result.bedrooms;
    }

    public int getYearBuilt(){
        return response.results.result.yearBuilt;
    }
}
