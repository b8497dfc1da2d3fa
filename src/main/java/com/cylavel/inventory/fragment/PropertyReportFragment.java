/*
 * Shows the rooms of the property passed in the fragment's arguments as checkboxes, loads the
 * appliances for whichever rooms are checked, and asks the server to generate a report for the
 * chosen room and appliance ids. onCreateView reads the property and calls loadRooms, whose
 * response builds the room row; each room click or Select All joins the checked room ids and calls
 * loadAppliances, whose response rebuilds the item row. The checked state is kept in the rooms and
 * appliances model objects and mirrored in parallel checkbox arrays, index for index. The report
 * button reads the model state, not the checkboxes, and hands the joined ids to submitReport.
 */
package com.cylavel.inventory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cylavel.inventory.InventoryApp;
import com.cylavel.inventory.R;
import com.cylavel.inventory.api.InventoryApi;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.model.APIError;
import com.cylavel.inventory.model.PropertyListItems;
import com.cylavel.inventory.model.ReportAplsListItems;
import com.cylavel.inventory.model.ReportPropertyList;
import com.cylavel.inventory.model.ReportRoomListItems;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.view.CheckBoxFactory;
import com.cylavel.inventory.view.FlowLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class PropertyReportFragment extends Fragment {

    @BindView(R.id.btnReport)
    AppCompatButton btnReport;
    Unbinder unbinder;
    @BindView(R.id.txtSelecteProperty)
    AppCompatTextView txtSelecteProperty;

    @BindView(R.id.spnTypeOfProperty)
    AppCompatSpinner spnTypeOfProperty;

    @BindView(R.id.txtSelectReportType)
    AppCompatTextView txtSelectReportType;

    @BindView(R.id.txtSelectRooms)
    AppCompatTextView txtSelectRooms;

    @BindView(R.id.layoutRooms)
    FlowLayout layoutRooms;

    @BindView(R.id.txtSelectItems)
    AppCompatTextView txtSelectItems;

    @BindView(R.id.layoutItems)
    FlowLayout layoutItems;

    @BindView(R.id.reportTypeGroup)
    RadioGroup reportTypeGroup;

    @Inject
    PreferenceHelper prefs;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    @Inject
    Retrofit retrofit;

    /**
     * Set from the arguments in onCreateView; its psId is used both to load rooms and to submit
     * the report.
     */
    private PropertyListItems property;

    private List<ReportRoomListItems> rooms;
    private int[] roomFlags;
    /**
     * Scratch builders for joined id strings, recreated at the start of each method that fills
     * them.
     */
    private StringBuilder roomIds, applianceIds;
    /**
     * Parallel to rooms and appliances: checkbox i belongs to list entry i and is tagged with that
     * entry's id.
     */
    AppCompatCheckBox roomCheckBoxes[], itemCheckBoxes[];
    private List<ReportAplsListItems> appliances;
    /**
     * The room id string of the most recent appliance request, used to drop responses to older
     * requests.
     */
    private String requestedRoomIds;
    private CheckBox selectAllRooms, selectAllItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_reports, container, false);
        // The fragment must be created with arguments holding a parcelable property under this
        // key, because property.getPsId() is called a few lines below.
        property = getArguments().getParcelable("EXTRA_PROPERTY_ITEM");
        // Views must be bound before the visibility calls and before loadRooms, whose callback
        // touches progressBar and the room row.
        unbinder = ButterKnife.bind(this, v);

        // Only the room and item rows are used here, so the property picker, spinner and report
        // type group stay hidden.
        txtSelecteProperty.setVisibility(View.GONE);
        spnTypeOfProperty.setVisibility(View.GONE);
        txtSelectReportType.setVisibility(View.GONE);
        reportTypeGroup.setVisibility(View.GONE);

        loadRooms(property.getPsId());
        return v;
    }

    /**
     * Replaces the room row with a Select All box followed by one box per room, each tagged with
     * its room id.
     */
    private void buildRoomCheckBoxes() {
        layoutRooms.removeAllViews();
        layoutRooms.setVisibility(View.VISIBLE);
        txtSelectRooms.setVisibility(View.VISIBLE);
        int id = 0;
        CheckBoxFactory checkBoxFactory = new CheckBoxFactory(getActivity());
        selectAllRooms = checkBoxFactory.createCheckBox("Select All",
                txtSelecteProperty.getTypeface(), id);
        layoutRooms.addView(selectAllRooms);
        int size = rooms.size();
        roomFlags = new int[size];
        selectAllRooms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking Select All marks every room and loads appliances for all of them;
                // unchecking clears every room and hides the item row without a new request,
                // leaving appliances as it was, and onViewClicked then stops at the empty room
                // string.
                if (selectAllRooms.isChecked())
                    checkAllRooms();
                else {
                    int counter = 0;
                    for (ReportRoomListItems ri : rooms) {
                        ri.setChecked(false);
                        roomCheckBoxes[counter].setChecked(false);
                        counter++;
                    }
                    hideItems();
                }
            }
        });
        // Created after the Select All listener is attached, but before any click can run, so the
        // listener always sees a filled array.
        roomCheckBoxes = new AppCompatCheckBox[size];
        for (int count = 0; count < size; count++) {
            roomCheckBoxes[count] = checkBoxFactory.createCheckBox(
                    rooms.get(count).getRmName(),
                    txtSelecteProperty.getTypeface(), count);
            roomCheckBoxes[count].setTag(rooms.get(count).getRmId());
            layoutRooms.addView(roomCheckBoxes[count]);
            // Final copy of the loop index so each listener updates its own room.
            final int position = count;
            roomCheckBoxes[count]
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the box's new state to setRoomChecked, which syncs the model
                            // and reloads appliances for the new room set.
                            if (roomCheckBoxes[position].isChecked())
                                setRoomChecked(position, true);
                            else
                                setRoomChecked(position, false);
                        }
                    });
        }
    }

    /**
     * Same layout as the room row, but item clicks only change checked state and send no request.
     */
    private void buildItemCheckBoxes() {
        layoutItems.removeAllViews();
        txtSelectItems.setVisibility(View.VISIBLE);
        layoutItems.setVisibility(View.VISIBLE);
        int id = 0;
        CheckBoxFactory checkBoxFactory = new CheckBoxFactory(getActivity());
        selectAllItems = checkBoxFactory.createCheckBox("Select All",
                txtSelecteProperty.getTypeface(), id);
        layoutItems.addView(selectAllItems);
        int size = appliances.size();
        selectAllItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select All for items sets every appliance and its box to the same state.
                if (selectAllItems.isChecked()) {
                    selectAllItems.setChecked(true);
                    int counter = 0;
                    for (ReportAplsListItems ri : appliances) {
                        ri.setIschBoxChecked(true);
                        itemCheckBoxes[counter].setChecked(true);
                        counter++;
                    }
                } else {
                    selectAllItems.setChecked(false);
                    int counter = 0;
                    for (ReportAplsListItems ri : appliances) {
                        ri.setIschBoxChecked(false);
                        itemCheckBoxes[counter].setChecked(false);
                        counter++;
                    }
                }
            }
        });
        itemCheckBoxes = new AppCompatCheckBox[size];
        for (int count = 0; count < size; count++) {
            itemCheckBoxes[count] = checkBoxFactory.createCheckBox(
                    appliances.get(count).getaName(),
                    txtSelecteProperty.getTypeface(), count);
            itemCheckBoxes[count].setTag(appliances.get(count).getaId());
            layoutItems.addView(itemCheckBoxes[count]);
            final int position = count;
            itemCheckBoxes[count]
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemCheckBoxes[position].isChecked())
                                setItemChecked(position, true);
                            else
                                setItemChecked(position, false);
                        }
                    });
        }
    }

    /**
     * Clears and hides the item row; the appliances list itself is not touched.
     */
    private void hideItems() {
        layoutItems.removeAllViews();
        txtSelectItems.setVisibility(View.GONE);
        layoutItems.setVisibility(View.GONE);
    }

    /**
     * Syncs box and model for one item, then sets Select All only if every appliance is checked.
     */
    private void setItemChecked(int position, boolean isChecked) {

        if (isChecked) {
            itemCheckBoxes[position].setChecked(true);
            appliances.get(position).setIschBoxChecked(true);
        } else {
            itemCheckBoxes[position].setChecked(false);
            appliances.get(position).setIschBoxChecked(false);
        }
        boolean allChecked = false;
        // The loop stops at the first unchecked entry, so states [true, false, true] give false,
        // and only an all-true list gives true.
        for (ReportAplsListItems ra : appliances)
            if (ra.isIschBoxChecked())
                allChecked = true;
            else {
                allChecked = false;
                break;
            }
        selectAllItems.setChecked(allChecked);
    }

    /**
     * roomIds is the comma-joined room id string, for example "3,7". Each call replaces appliances
     * and rebuilds the item row.
     * A response for rooms that a newer call has since asked about is dropped.
     */
    private void loadAppliances(String roomIds) {
        // Recorded before the request goes out, so the check in onResponse compares against the
        // latest request.
        requestedRoomIds = roomIds;
        progressBar.setVisibility(View.VISIBLE);
        retrofit.create(InventoryApi.InventoryService.class)
                .getReportItemList(prefs.getString("AUTH_TOKEN", ""), roomIds)
                .enqueue(new Callback<ReportPropertyList>() {
                    @Override
                    public void onResponse(Call<ReportPropertyList> call, Response<ReportPropertyList> response) {
                        // Example: checking room 3 requests "3", then checking room 7 requests
                        // "3,7"; if the "3" response arrives last it no longer matches and is
                        // dropped, leaving the progress bar to the newer call.
                        if (!roomIds.equals(requestedRoomIds)) return;

                        try {
                            progressBar.setVisibility(View.GONE);
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    appliances = response.body().getItems();
                                    // A null or empty list hides the item row instead of showing a
                                    // row with only Select All.
                                    if (appliances == null || appliances.size() <= 0) {
                                        hideItems();
                                        Toast.makeText(getActivity(),
                                                "No Appliances Available for this Room",
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        buildItemCheckBoxes();
                                    }
                                } else {
                                    Toast.makeText(getActivity(),
                                            getString(R.string.something_went_wrong),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (response.errorBody() != null) {
                                    // A non-2xx response with an error body is parsed into an
                                    // APIError and its message is shown.
                                    APIError error = ApiErrorParser.parseError(response, retrofit);
                                    Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.info(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReportPropertyList> call, Throwable t) {
                        // No view means it has been destroyed, so the callback returns before
                        // touching progressBar.
                        if (getView() == null) return;
                        progressBar.setVisibility(View.GONE);
                        Logger.info(t.getMessage());
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Fetches the rooms for the given property id and builds the room row from the response.
     */
    private void loadRooms(int psId) {
        progressBar.setVisibility(View.VISIBLE);
        retrofit.create(InventoryApi.InventoryService.class)
                .getReportRoomList(prefs.getString("AUTH_TOKEN", ""), psId)
                .enqueue(new Callback<ReportPropertyList>() {
                    @Override
                    public void onResponse(Call<ReportPropertyList> call, Response<ReportPropertyList> response) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    rooms = response.body().getRooms();
                                    // With no rooms, both rows and their labels are hidden and a
                                    // message is shown instead.
                                    if (rooms == null || rooms.size() <= 0) {

                                        layoutRooms.removeAllViews();
                                        layoutRooms.setVisibility(View.GONE);
                                        txtSelectRooms.setVisibility(View.GONE);
                                        layoutItems.setVisibility(View.GONE);
                                        txtSelectItems.setVisibility(View.GONE);
                                        txtSelectReportType.setVisibility(View.GONE);
                                        Toast.makeText(getActivity(),
                                                "No Rooms Available for this Property",
                                                Toast.LENGTH_SHORT).show();
                                    } else
                                        buildRoomCheckBoxes();
                                } else {
                                    Toast.makeText(getActivity(),
                                            getString(R.string.something_went_wrong),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (response.errorBody() != null) {
                                    APIError error = ApiErrorParser.parseError(response, retrofit);
                                    Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.info(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReportPropertyList> call, Throwable t) {
                        if (getView() == null) return;
                        progressBar.setVisibility(View.GONE);
                        Logger.info(t.getMessage());
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((InventoryApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    // Releases the view bindings.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Joins the ids of checked rooms and checked appliances from the model objects and submits
     * them.
     */
    @OnClick(R.id.btnReport)
    public void onViewClicked() {

        roomIds = new StringBuilder();
        applianceIds = new StringBuilder();

        if (rooms != null) {
            for (ReportRoomListItems r : rooms) {
                if (r.isChecked()) {
                    roomIds.append(r.getRmId());
                    roomIds.append(",");
                }
            }
        }
        String rois = roomIds.toString();
        // Drops the trailing comma: rooms 3 and 7 checked give "3,7," and then "3,7".
        if (rois.length() > 0
                && rois.substring(rois.length() - 1).equals(",")) {
            rois = rois.substring(0, rois.length() - 1);
        }
        // Stays empty when appliances were never loaded or none is checked, and is still sent that
        // way.
        String apIds = "";
        if (appliances != null) {
            for (ReportAplsListItems r : appliances) {
                if (r.isIschBoxChecked()) {
                    applianceIds.append(r.getaId());
                    applianceIds.append(",");
                }
            }
            apIds = applianceIds.toString();
            if (apIds.length() > 0
                    && apIds.substring(apIds.length() - 1).equals(",")) {
                apIds = apIds.substring(0, apIds.length() - 1);
            }
        }
        // At least one room must be checked; the appliance list may be empty.
        if (rois.isEmpty())
            Toast.makeText(getActivity(), getString(R.string.select_room), Toast.LENGTH_SHORT).show();
        else
            submitReport(rois, apIds);
    }

    /**
     * Sends the auth token, the device's default time zone id, the property id and both id
     * strings, then shows the server's message from the response body.
     */
    private void submitReport(String rooms, String items) {

        progressBar.setVisibility(View.VISIBLE);
        retrofit.create(InventoryApi.InventoryService.class)
                .generateInventoryReportByIds(prefs.getString("AUTH_TOKEN", ""),
                        TimeZone.getDefault().getID(),
                        property.getPsId(),
                        rooms,
                        items)
                .enqueue(new Callback<Token>() {
                    @Override
                    public void onResponse(Call<Token> call, Response<Token> response) {
                        // Returns when the view is gone, since progressBar would be unbound.
                        if (getView() == null) return;

                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {

                            if (response.body() != null) {
                                Toast.makeText(getActivity(),
                                        response.body().getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(),
                                        getString(R.string.something_went_wrong),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (response.errorBody() != null) {
                                APIError error = ApiErrorParser.parseError(response, retrofit);
                                Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<Token> call, Throwable t) {
                        if (getView() == null) return;
                        // A network failure hides the progress bar and shows the generic message.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void setRoomChecked(int position, boolean isChecked) {
        // Resets the builder, syncs one room, updates Select All, then reloads appliances for all
        // checked rooms.
        roomIds = new StringBuilder();
        if (isChecked) {
            roomCheckBoxes[position].setChecked(true);
            rooms.get(position).setChecked(true);
        } else {
            roomCheckBoxes[position].setChecked(false);
            rooms.get(position).setChecked(false);
        }
        boolean chk = false;
        // Reads the checkboxes rather than the model; the loop stops at the first unchecked box,
        // and only all-checked boxes check Select All.
        for (AppCompatCheckBox cb : roomCheckBoxes)
            if (cb.isChecked())
                chk = true;
            else {
                chk = false;
                break;
            }
        selectAllRooms.setChecked(chk);

        for (ReportRoomListItems r : rooms)
            if (r.isChecked()) {
                roomIds.append(r.getRmId());
                roomIds.append(",");
            }
        String rois = roomIds.toString();
        if (rois.length() > 0
                && rois.substring(rois.length() - 1).equals(",")) {
            rois = rois.substring(0, rois.length() - 1);
        }
        // Called even when no room remains checked, in which case the request carries an empty
        // string.
        loadAppliances(rois);
    }

    /**
     * Marks every room and joins all ids in list order, e.g. rooms 3, 7 and 9 give "3,7,9", then
     * loads their appliances.
     */
    public void checkAllRooms() {
        roomIds = new StringBuilder();
        int counter = 0;
        for (ReportRoomListItems ri : rooms) {
            ri.setChecked(true);
            roomCheckBoxes[counter].setChecked(true);
            roomIds.append(ri.getRmId());
            roomIds.append(",");
            counter++;
        }
        String rois = roomIds.toString();
        if (rois.length() > 0
                && rois.substring(rois.length() - 1).equals(",")) {
            rois = rois.substring(0, rois.length() - 1);
        }
        loadAppliances(rois);
    }
}
