/*
 * Lets the user pick a property and request a report, either for the whole property or for chosen
 * rooms and items. Three chained server calls feed the screen: the property list fills the
 * spinner, picking a property fetches its rooms, and checking rooms fetches the items in them.
 * Each of those responses builds a flow of checkboxes whose indices match the model lists. Checked
 * state lives both on the checkboxes and on the model objects, and the report button rebuilds
 * comma-separated id strings from the model flags before sending the report request. Every request
 * runs asynchronously through Retrofit with the stored auth token, and its callback updates the
 * shared fields and views.
 */
package com.cylavel.inventory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.cylavel.inventory.model.APIError;
import com.cylavel.inventory.model.ReportAplsListItems;
import com.cylavel.inventory.model.ReportPropertyList;
import com.cylavel.inventory.model.ReportPropertyListItems;
import com.cylavel.inventory.model.ReportRoomListItems;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.api.InventoryApi;
import com.cylavel.inventory.helper.PreferenceHelper;
import com.cylavel.inventory.util.ApiErrorParser;
import com.cylavel.inventory.util.Logger;
import com.cylavel.inventory.view.CheckBoxFactory;
import com.cylavel.inventory.view.FlowLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * This fragment is responsible for showing the Reports
 */
public class ReportsFragment extends Fragment {

    /**
     * View fields below are bound by ButterKnife in onCreateView and released in onDestroyView;
     * callbacks that test getView() first skip their view work once the view is gone.
     */
    @BindView(R.id.spnPropertyName)
    AppCompatSpinner spnPropertyName;

    /**
     * Holds the room checkboxes with the Select All box added first, so child 0 is the select-all
     * box and child i+1 is roomCheckBoxes[i].
     */
    @BindView(R.id.layoutRooms)
    FlowLayout layoutRooms;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.txtSelectRooms)
    AppCompatTextView txtSelectRooms;

    @BindView(R.id.radioBtnFullReport)
    AppCompatRadioButton radioBtnFullReport;

    @BindView(R.id.radioBtnCustomized)
    AppCompatRadioButton radioBtnCustomized;

    @BindView(R.id.btnReport)
    AppCompatButton btnReport;

    /**
     * Same layout as layoutRooms: Select All box first, then itemCheckBoxes in order.
     */
    @BindView(R.id.layoutItems)
    FlowLayout layoutItems;

    @BindView(R.id.reportTypeGroup)
    RadioGroup reportTypeGroup;

    @BindView(R.id.txtSelectReportType)
    AppCompatTextView txtSelectReportType;

    @BindView(R.id.txtNoDataFound)
    AppCompatTextView txtNoDataFound;

    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;

    @BindView(R.id.txtSelectItems)
    AppCompatTextView txtSelectItems;

    /**
     * Its typeface is reused for every generated checkbox so the boxes match this label.
     */
    @BindView(R.id.txtSelectedProperty)
    AppCompatTextView txtSelecteProperty;

    /**
     * Recreated on each showRooms or showItems call; the checked state mirrors whether every box
     * in its group is checked.
     */
    private CheckBox selectAllRoomsBox;
    private CheckBox selectAllItemsBox;

    /**
     * Shared Retrofit instance and preference store, injected in onAttach; every request reads the
     * auth token from prefs under the key AUTH_TOKEN, sending an empty string when none is stored.
     */
    Retrofit retrofit;
    PreferenceHelper prefs;

    /**
     * Parallel to rooms and items: element i is built from list entry i in the same loop, and the
     * click handlers rely on that index match.
     */
    AppCompatCheckBox[] roomCheckBoxes;
    AppCompatCheckBox[] itemCheckBoxes;

    Unbinder unbinder;
    /**
     * Id of the property picked in the spinner; read by loadRooms and both submit methods, and
     * left at its old value when the placeholder entry is picked.
     */
    private int propertyId;
    /**
     * Latest lists from the server, each replaced wholesale by a successful response; their
     * checked flags, not the checkboxes, are what the id strings are built from.
     */
    private List<ReportRoomListItems> rooms;
    private List<ReportPropertyListItems> properties;
    private List<ReportAplsListItems> items;
    /**
     * Room id string of the most recent item request; loadItems compares each response's string
     * with it to drop outdated replies.
     */
    private String requestedRoomIds;

    private int[] roomSelection;
    /**
     * Scratch builders, replaced with fresh instances before each id string is built, so earlier
     * contents never leak into a new request.
     */
    private StringBuilder roomIds;
    private StringBuilder itemIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View contentView = inflater.inflate(R.layout.fragment_reports, container, false);
        // Binding must come before loadProperties, which shows the progress bar through a bound
        // field.
        unbinder = ButterKnife.bind(this, contentView);

        // Only starts the property request; its callback fills the spinner later on the main
        // thread, so the listeners below are in place before any selection arrives.
        loadProperties();

        roomIds = new StringBuilder();
        itemIds = new StringBuilder();

        spnPropertyName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Position 0 is the placeholder entry, so list entries are shifted by one:
                // position 3 maps to properties.get(2).
                if (position != 0) {
                    ReportPropertyListItems model = properties.get(position - 1);
                    propertyId = model.getPsId();

                    loadRooms(propertyId);
                    // clearCheck fires the group listener with -1 when a button was checked, which
                    // matches neither branch there, so the earlier report type is reset for the
                    // new property without starting another request.
                    reportTypeGroup.clearCheck();
                    reportTypeGroup.setVisibility(View.VISIBLE);
                    txtSelectReportType.setVisibility(View.VISIBLE);
                } else {

                    // Placeholder picked: room and item sections and the report type choice are
                    // hidden; item checkboxes are only hidden, not removed.
                    layoutRooms.removeAllViews();
                    layoutRooms.setVisibility(View.GONE);
                    txtSelectRooms.setVisibility(View.GONE);
                    layoutItems.setVisibility(View.GONE);
                    txtSelectItems.setVisibility(View.GONE);

                    reportTypeGroup.setVisibility(View.GONE);
                    txtSelectReportType.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Customized loads room checkboxes for the current property, rebuilding them from a fresh
        // response; Full Report empties and hides both checkbox areas since that report takes no
        // room or item ids.
        reportTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radioBtnCustomized) {
                    loadRooms(propertyId);
                } else if (i == R.id.radioBtnFullReport) {
                    layoutRooms.removeAllViews();
                    layoutItems.removeAllViews();
                    layoutRooms.setVisibility(View.GONE);
                    txtSelectRooms.setVisibility(View.GONE);
                    layoutItems.setVisibility(View.GONE);
                    txtSelectItems.setVisibility(View.GONE);
                }
            }
        });

        return contentView;
    }

    /**
     * Rebuilds the item area from items, a Select All box first and then one checkbox per item.
     * Callers reach it only after checking that items is non-null and non-empty.
     */
    private void showItems() {
        layoutItems.removeAllViews();
        txtSelectItems.setVisibility(View.VISIBLE);
        layoutItems.setVisibility(View.VISIBLE);

        CheckBoxFactory factory = new CheckBoxFactory(getActivity());
        selectAllItemsBox = factory.createCheckBox("Select All",
                txtSelecteProperty.getTypeface(), 0);
        layoutItems.addView(selectAllItemsBox);
        int itemLen = items.size();
        // Select All sets every model flag and checkbox to its own new state and sends no request,
        // since item choices are only read when the report is submitted.
        selectAllItemsBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAllItemsBox.isChecked()) {
                    selectAllItemsBox.setChecked(true);
                    int itemCount = 0;
                    for (ReportAplsListItems aplsItems : items) {
                        aplsItems.setIschBoxChecked(true);
                        itemCheckBoxes[itemCount].setChecked(true);
                        itemCount++;
                    }
                } else {
                    selectAllItemsBox.setChecked(false);
                    int itemCount = 0;
                    for (ReportAplsListItems aplsItems : items) {
                        aplsItems.setIschBoxChecked(false);
                        itemCheckBoxes[itemCount].setChecked(false);
                        itemCount++;
                    }
                }
            }
        });

        // Created after the listener is attached but before any click can run it, because clicks
        // are handled after this method returns, so the listener always sees the filled array.
        itemCheckBoxes = new AppCompatCheckBox[itemLen];

        for (int i = 0; i < itemLen; i++) {
            itemCheckBoxes[i] = factory.createCheckBox(items.get(i).getaName(),
                    txtSelecteProperty.getTypeface(), i);
            itemCheckBoxes[i].setTag(items.get(i).getaId());
            layoutItems.addView(itemCheckBoxes[i]);

            final int finalI = i;
            // The click has already toggled the box; its new state is passed on so the model flag
            // and Select All box follow it.
            itemCheckBoxes[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemCheckBoxes[finalI].isChecked()) {
                        setItemChecked(finalI, true);
                    } else {
                        setItemChecked(finalI, false);
                    }
                }
            });
        }
    }

    /**
     * To Clear the Room Aplliances
     */

    private void clearItems() {

        // Runs when all rooms are unchecked through Select All, before each item response is
        // handled, and when an item response is empty; the item models stay in items until a later
        // successful response replaces them.
        layoutItems.removeAllViews();
        txtSelectItems.setVisibility(View.GONE);
        layoutItems.setVisibility(View.GONE);
    }

    /**
     * To Show All the Rooms for a Property
     */

    private void showRooms() {
        // Rebuilds the room area from rooms with a Select All box first; reached only when rooms
        // is non-empty, so roomCheckBoxes always has at least one element.
        layoutRooms.removeAllViews();
        layoutRooms.setVisibility(View.VISIBLE);
        txtSelectRooms.setVisibility(View.VISIBLE);

        CheckBoxFactory factory = new CheckBoxFactory(getActivity());
        selectAllRoomsBox = factory.createCheckBox("Select All",
                txtSelecteProperty.getTypeface(), 0);
        layoutRooms.addView(selectAllRoomsBox);
        int roomLen = rooms.size();
        roomSelection = new int[roomLen];
        // Checking Select All checks every room and requests items for all of them; unchecking
        // clears every room and hides the item area without a new request.
        selectAllRoomsBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAllRoomsBox.isChecked()) {
                    selectAllRooms();
                } else {
                    int callCount = 0;
                    for (ReportRoomListItems roomListItems : rooms) {
                        roomListItems.setChecked(false);
                        roomCheckBoxes[callCount].setChecked(false);
                        callCount++;
                    }
                    clearItems();
                }
            }
        });

        roomCheckBoxes = new AppCompatCheckBox[roomLen];

        for (int i = 0; i < roomLen; i++) {
            roomCheckBoxes[i] = factory.createCheckBox(rooms.get(i).getRmName(),
                    txtSelecteProperty.getTypeface(), i);
            // The tag holds the room id, but the handlers look rooms up by index and request ids
            // are read from rooms.
            roomCheckBoxes[i].setTag(rooms.get(i).getRmId());
            layoutRooms.addView(roomCheckBoxes[i]);

            final int finalI = i;
            // Each room click goes through setRoomChecked, which starts a new item request for the
            // whole set of checked rooms.
            roomCheckBoxes[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (roomCheckBoxes[finalI].isChecked()) {
                        setRoomChecked(finalI, true);
                    } else {
                        setRoomChecked(finalI, false);
                    }
                }
            });
        }
    }

    /**
     * TO Select All Rooms
     */
    public void selectAllRooms() {
        // Marks every room checked and builds ids in list order: rooms with ids 4, 7 and 9 give
        // "4,7,9," before the trailing comma is trimmed.
        roomIds = new StringBuilder();
        int callCount = 0;
        for (ReportRoomListItems roomListItems : rooms) {
            roomListItems.setChecked(true);
            roomCheckBoxes[callCount].setChecked(true);
            roomIds.append(roomListItems.getRmId()).append(",");
            callCount++;
        }

        String generatedString = roomIds.toString();

        // Only one trailing comma is removed, so "4,7,9," becomes "4,7,9"; an empty string passes
        // through unchanged.
        if (generatedString.length() > 0 && generatedString.substring(generatedString.length() - 1).equals(",")) {
            generatedString = generatedString.substring(0, generatedString.length() - 1);
        }

        // The Select All box itself is left checked by its own click, so only rooms need updating
        // here.
        loadItems(generatedString);
    }

    /**
     * THis Method is used to Load the Items
     *
     * @param generatedString This contains the Selected Room Ids
     */

    private void loadItems(String generatedString) {
        Logger.info("The generated String from the After Replace : " + generatedString);
        // Recorded before enqueueing, so a later call overwrites it: if "4" and then "4,7" are
        // requested, a late reply for "4" fails the check in onResponse and is ignored.
        requestedRoomIds = generatedString;
        progressBar.setVisibility(View.VISIBLE);
        InventoryApi.InventoryService service = retrofit.create(InventoryApi.InventoryService.class);
        // The room id string is sent as given, comma-separated, and empty when setRoomChecked has
        // just unchecked the last room.
        Call<ReportPropertyList> call = service.getReportItemList(prefs.getString("AUTH_TOKEN", ""), generatedString);
        call.enqueue(new Callback<ReportPropertyList>() {
            @Override
            public void onResponse(Call<ReportPropertyList> call, Response<ReportPropertyList> response) {
                // A response after the view is gone, or for rooms that a newer call has since asked
                // about, is dropped.
                if (getView() == null || !generatedString.equals(requestedRoomIds)) return;
                Toast toast;
                // Old item checkboxes are removed before the result is handled, so an unsuccessful
                // or empty reply leaves the item area hidden.
                clearItems();
                try {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            // items changes only on a successful body; otherwise the previous list
                            // stays and is still read by onViewClicked.
                            items = response.body().getItems();
                            if (items != null && items.size() > 0) {
                                showItems();
                            } else {
                                clearItems();
                            }

                        } else {
                            toast = Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        // Returns without a message when errorBody() is null. The progress bar
                        // has already been hidden above.
                        if (response.errorBody() == null) return;
                        // Non-2xx responses with an error body are parsed into an APIError whose
                        // message is shown as a toast.
                        APIError error = ApiErrorParser.parseError(response, retrofit);
                        toast = Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply is logged and otherwise ignored,
                    // leaving the views as they are at that point.
                    e.printStackTrace();
                    Logger.info(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReportPropertyList> call, Throwable t) {
                // Network failures only hide the progress bar and log; the item area keeps its
                // last state.
                if (getView() == null) return;
                progressBar.setVisibility(View.GONE);
                Logger.info(t.getMessage());
                t.printStackTrace();
            }
        });


    }

    /**
     * This Method is used to Load the Rooms for the Selected Property
     */
    private void loadRooms(int propertyId) {
        // A successful reply replaces rooms and rebuilds the room checkboxes; it does not touch
        // items, requestedRoomIds or the item checkboxes.
        progressBar.setVisibility(View.VISIBLE);

        InventoryApi.InventoryService service = retrofit.create(InventoryApi.InventoryService.class);
        Call<ReportPropertyList> roomLists = service.getReportRoomList(prefs.getString("AUTH_TOKEN", ""), propertyId);
        roomLists.enqueue(new Callback<ReportPropertyList>() {
            @Override
            public void onResponse(Call<ReportPropertyList> call, Response<ReportPropertyList> response) {
                Toast toast;
                try {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body() != null) {

                            // The old list object, with the checked flags kept on it, is replaced
                            // by the new one.
                            rooms = response.body().getRooms();
                            if (rooms != null && rooms.size() > 0) {
                                showRooms();
                            } else {
                                // No rooms: both areas are hidden and a toast says so; item
                                // checkboxes from an earlier request stay in layoutItems, hidden.
                                layoutRooms.removeAllViews();
                                layoutRooms.setVisibility(View.GONE);
                                txtSelectRooms.setVisibility(View.GONE);
                                layoutItems.setVisibility(View.GONE);
                                txtSelectItems.setVisibility(View.GONE);
                                toast = Toast.makeText(getActivity(), "No Rooms Available for this Property", Toast.LENGTH_SHORT);
                                toast.show();
                            }

                        } else {
                            toast = Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        if (response.errorBody() == null) return;
                        APIError error = ApiErrorParser.parseError(response, retrofit);
                        toast = Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT);
                        toast.show();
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

    /**
     * THis Method is used to set the Room Check or Un-Check Values
     */
    public void setRoomChecked(int position, boolean value) {
        // Called after a room box click with its new state; setChecked re-asserts that state on
        // the box and the model flag is synced to it.
        roomIds = new StringBuilder();
        if (value) {
            roomCheckBoxes[position].setChecked(true);
            rooms.get(position).setChecked(true);
        } else {
            roomCheckBoxes[position].setChecked(false);
            rooms.get(position).setChecked(false);
        }
        // Select All is checked only when every room box is: the loop breaks at the first
        // unchecked box, so boxes checked, unchecked, checked end it false after two steps.
        boolean selectAllBoxStatus = false;
        for (AppCompatCheckBox checkBox : roomCheckBoxes) {
            if (checkBox.isChecked()) {
                selectAllBoxStatus = true;
            } else {
                selectAllBoxStatus = false;
                break;
            }
        }

        selectAllRoomsBox.setChecked(selectAllBoxStatus);

        // Ids follow list order, not click order: checking room 9 and then room 4 still gives
        // "4,9" when room 4 comes first in rooms.
        for (ReportRoomListItems roomListItems : rooms) {
            if (roomListItems.isChecked()) {
                roomIds.append(roomListItems.getRmId()).append(",");
            }
        }

        String generatedString = roomIds.toString();

        if (generatedString.length() > 0 && generatedString.substring(generatedString.length() - 1).equals(",")) {
            generatedString = generatedString.substring(0, generatedString.length() - 1);
        }

        // A request follows every room click, including one that leaves no room checked and sends
        // an empty string.
        loadItems(generatedString);
    }

    /**
     * THis Method is used to set the Value for the Items
     */

    private void setItemChecked(int position, boolean value) {

        // Item clicks only update state; nothing is sent until the report button is pressed.
        if (value) {
            itemCheckBoxes[position].setChecked(true);
            items.get(position).setIschBoxChecked(true);
        } else {
            itemCheckBoxes[position].setChecked(false);
            items.get(position).setIschBoxChecked(false);
        }

        // The Select All status here is read from the model flags; the loop starts false, so an
        // empty list would leave it unchecked.
        boolean selectAllBoxStatus = false;
        for (ReportAplsListItems item : items) {
            if (item.isIschBoxChecked()) {
                selectAllBoxStatus = true;
            } else {
                selectAllBoxStatus = false;
                break;
            }
        }
        selectAllItemsBox.setChecked(selectAllBoxStatus);
    }

    /**
     * This Method is used to Load the Properties
     */
    private void loadProperties() {
        // Fetches the property list once per view creation; the spinner is filled only when at
        // least one property comes back.
        progressBar.setVisibility(View.VISIBLE);

        InventoryApi.InventoryService service = retrofit.create(InventoryApi.InventoryService.class);
        Call<ReportPropertyList> propertyList = service.getReportPropertyLists(prefs.getString("AUTH_TOKEN", ""));
        propertyList.enqueue(new Callback<ReportPropertyList>() {
            @Override
            public void onResponse(Call<ReportPropertyList> call, Response<ReportPropertyList> response) {
                Toast toast;
                try {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            properties = response.body().getProperties();
                            if (properties != null && properties.size() > 0) {
                                // Index 0 holds the placeholder, so spinner position p shows
                                // properties.get(p - 1), which onItemSelected relies on.
                                List<String> propName = new ArrayList<>();
                                propName.add(0, "Select Property");
                                for (ReportPropertyListItems model : properties) {
                                    propName.add(model.getPsName());
                                }
                                ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, propName);
                                spnPropertyName.setAdapter(adapter);
                                spnPropertyName.setVisibility(View.VISIBLE);
                                // The report type choice and button appear once properties exist;
                                // the room and item areas wait for a property to be picked.
                                txtSelectReportType.setVisibility(View.VISIBLE);
                                reportTypeGroup.setVisibility(View.VISIBLE);
                                btnReport.setVisibility(View.VISIBLE);
                                txtNoDataFound.setVisibility(View.GONE);
                            } else {
                                // With no properties the spinner gets no adapter, so
                                // getSelectedItem stays null, the first case validateSelection
                                // reports.
                                txtNoDataFound.setText("No Properties Found");
                                txtNoDataFound.setVisibility(View.VISIBLE);
                                btnReport.setVisibility(View.GONE);
                            }

                            Logger.info("response.body().getFutureBooking()" + response.body().getProperties());
                        } else {
                            toast = Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    } else {
                        if (response.errorBody() == null) return;
                        APIError error = ApiErrorParser.parseError(response, retrofit);
                        toast = Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT);
                        toast.show();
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
        // Injection fills retrofit and prefs from the application's component; onAttach runs
        // before onCreateView, which needs both for the first request.
        super.onAttach(context);
        ((InventoryApp) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife clears the bound fields here and getView() returns null from now on, so
        // callbacks that check it return early.
        unbinder.unbind();
    }

    @OnClick(R.id.btnReport)
    public void onViewClicked() {
        // Nothing is sent unless a property and a report type are chosen; validateSelection shows
        // the reason otherwise.
        if (validateSelection()) {
            if (reportTypeGroup.getCheckedRadioButtonId() == R.id.radioBtnCustomized) {
                roomIds = new StringBuilder();
                itemIds = new StringBuilder();
                String generatedRoomIds = "";
                String generatedItemIds = "";

                // Room ids are rebuilt from the model flags at submit time rather than reused from
                // the last item request.
                // rooms is null until a room request succeeds; no room is then checked.
                if (rooms != null) {
                    for (ReportRoomListItems roomListItems : rooms) {
                        if (roomListItems.isChecked()) {
                            roomIds.append(roomListItems.getRmId()).append(",");
                        }
                    }
                }

                generatedRoomIds = roomIds.toString();
                if (generatedRoomIds.length() > 0 && generatedRoomIds.substring(generatedRoomIds.length() - 1).equals(",")) {
                    generatedRoomIds = generatedRoomIds.substring(0, generatedRoomIds.length() - 1);
                }

                // Items are optional: with none loaded or none checked the item string stays empty
                // and the report still goes out, while an empty room string stops it with a toast.
                if (items != null) {
                    for (ReportAplsListItems listItems : items) {
                        if (listItems.isIschBoxChecked()) {
                            itemIds.append(listItems.getaId()).append(",");
                        }
                    }
                    generatedItemIds = itemIds.toString();
                    if (generatedItemIds.length() > 0 && generatedItemIds.substring(generatedItemIds.length() - 1).equals(",")) {
                        generatedItemIds = generatedItemIds.substring(0, generatedItemIds.length() - 1);
                    }
                }

                if (generatedRoomIds.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.select_room), Toast.LENGTH_SHORT).show();
                } else {
                    submitReport(generatedRoomIds, generatedItemIds);
                }

            } else if (reportTypeGroup.getCheckedRadioButtonId() == R.id.radioBtnFullReport) {
                submitFullReport();
            }
        }
    }

    /**
     * TO Generate Complete Report for a Property
     */
    private void submitFullReport() {
        // Sends the current propertyId with the device's default time zone ID, a string such as
        // "America/New_York", and a fixed argument of 1; the message from the Token body is shown
        // on success.
        progressBar.setVisibility(View.VISIBLE);

        InventoryApi.InventoryService service = retrofit.create(InventoryApi.InventoryService.class);
        Call<Token> call = service.generateInventoryReport(prefs.getString("AUTH_TOKEN", ""),
                TimeZone.getDefault().getID(),
                propertyId,
                1);
        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                // A reply after the view is gone is dropped before touching the progress bar or
                // calling getString.
                if (getView() == null) return;
                Toast toast;
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        toast = Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                    }
                    toast.show();
                } else {
                    if (response.errorBody() == null) {
                        return;
                    }
                    APIError error = ApiErrorParser.parseError(response, retrofit);
                    toast = Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                if (getView() == null) return;
                progressBar.setVisibility(View.GONE);
                // Failures show a generic toast rather than the throwable's message.
                Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * THis Method is used to Genrate Customized Report
     */
    private void submitReport(String selectedRooms, String selectedItems) {
        // Receives a room id string that onViewClicked has checked is non-empty and an item id
        // string that may be empty, both comma-separated, and sends them with propertyId and the
        // default time zone ID.
        progressBar.setVisibility(View.VISIBLE);

        InventoryApi.InventoryService service = retrofit.create(InventoryApi.InventoryService.class);
        Call<Token> call = service.generateInventoryReportByIds(prefs.getString("AUTH_TOKEN", ""),
                TimeZone.getDefault().getID(),
                propertyId,
                selectedRooms,
                selectedItems);
        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                if (getView() == null) return;
                Toast toast;
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        toast = Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT);
                    }
                    toast.show();
                } else {
                    if (response.errorBody() == null) {
                        return;
                    }
                    APIError error = ApiErrorParser.parseError(response, retrofit);
                    toast = Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                if (getView() == null) return;
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * This Method is used to Validate the Input
     */
    private boolean validateSelection() {
        // Checks run in order: no selected spinner item, as when no adapter was set, then the
        // placeholder at position 0, then no report type, for which getCheckedRadioButtonId
        // returns -1; the first failure shows its toast and returns false.
        Toast toast = null;
        if (spnPropertyName.getSelectedItem() == null) {
            toast = Toast.makeText(getActivity(), "Please Add Your Property", Toast.LENGTH_SHORT);
        } else if (spnPropertyName.getSelectedItemPosition() == 0) {
            toast = Toast.makeText(getActivity(), getString(R.string.please_select_property), Toast.LENGTH_SHORT);
        } else if (reportTypeGroup.getCheckedRadioButtonId() == -1) {
            toast = Toast.makeText(getActivity(), getString(R.string.please_select_report_type), Toast.LENGTH_SHORT);
        } else {
            return true;
        }

        // Every failing branch above assigns toast, so it is non-null here.
        toast.show();
        return false;
    }
}
