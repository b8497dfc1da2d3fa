/*
 * Shows a date picker dialog for the host activity, optionally bounded by minimum and maximum
 * dates passed as "MM-dd-yyyy" strings in the arguments, and returns the chosen date as an
 * "MM/dd/yyyy" string. onCreate reads the bounds, and onCreateDialog builds a dialog that opens on
 * today and applies those bounds. onDateSet formats the pick and calls the listener that
 * onCreateDialog took from the host activity, so that activity must implement
 * DateSelectedListener.
 */
package com.cylavel.inventory.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{

    DateSelectedListener listener;
    /**
     * Empty means no bound; an arguments bundle without the key stores null here, which
     * onCreateDialog also treats as no bound.
     */
    private String minDate = "";
    private String maxDate = "";

    public interface DateSelectedListener {
        void onDateSelected(String date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            minDate = getArguments().getString("EXTRA_MINIMUM_DATE");
            maxDate = getArguments().getString("EXTRA_MAXIMUM_DATE");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        listener = (DateSelectedListener) getActivity();
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);

        if(minDate != null && !minDate.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
            Date startDate = null;
            try {
                // The parsed Date is midnight at the start of that day in the default time zone.
                startDate = sdf.parse(minDate);
                long startDateInMillis = startDate.getTime();
                datePickerDialog.getDatePicker().setMinDate(startDateInMillis);
            } catch (Exception e) {
                e.printStackTrace();

                // unparsable minimum: allow dates from now on
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            }
        }

        // A bad maximum is only logged, so the picker keeps no upper bound; a bad minimum above
        // falls back to the current time instead.
        if(maxDate != null && !maxDate.isEmpty()){
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
            Date endDate = null;
            try {
                endDate = sdf.parse(maxDate);
                long endDateInMillis = endDate.getTime();
                datePickerDialog.getDatePicker().setMaxDate(endDateInMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String dateString = sdf.format(cal.getTime());
        listener.onDateSelected(dateString);
    }
}
