/*
 * Holds an address autocomplete result: a list of predictions, each with a place id and
 * description text, plus the status text of the call. toString prints both parts.
 */
package com.cylavel.inventory.model;

import java.util.ArrayList;

//the data model for google address
public class GoogleAddressSuggest

{

    /**
     * Null until setPredictions is called, unlike status and the prediction fields, which start as
     * empty strings.
     */
    private ArrayList<PredictionsData> predictions;

    // Status string with executiion result of API
    private String status = "";

    public ArrayList<PredictionsData> getPredictions ()
    {
        return predictions;
    }

    public void setPredictions (ArrayList<PredictionsData> predictions)
    {
        this.predictions = predictions;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)

    {
        this.status = status;
    }

    @Override
    public String toString()

    {

        // Uses ArrayList.toString, which prints each PredictionsData in the default Object form
        // because that class does not override toString.
        return "ClassPojo [predictions = " + predictions + ", status = " + status + "]";

    }

    //Predictions object for every address found from Google API
    public class PredictionsData

    {
        //place identifier
        private String place_id = "";

        //short address
        private String description = "";

        public String getDescription ()

        {
            return description;
        }

        public String getPlace_id ()
        {
            return place_id;
        }

        public void setDescription (String description)

        {

            this.description = description;

        }

        public void setPlace_id (String place_id)

        {

            this.place_id = place_id;

        }

    }

}
