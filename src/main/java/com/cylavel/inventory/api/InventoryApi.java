/*
 * Declares, through Retrofit annotations on one nested interface, the HTTP calls the app makes to
 * its inventory server: properties, rooms, items, documents, care contacts, reports, account and
 * sign-in. A Retrofit instance built elsewhere turns the interface into a working implementation.
 * Each method returns a Call that the caller runs once, with execute or enqueue, and the response
 * body is converted into the model type named in that Call. Most calls take the whole
 * Authorization header value as their first argument, and many also take a timezone header.
 * requestToken, signUp, forgetPassword and the three @Url methods send neither header. The
 * annotated URLs are absolute, so they ignore any base URL, except one relative path and the @Url
 * methods.
 */
package com.cylavel.inventory.api;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import com.cylavel.inventory.model.ApplianceDetails;
import com.cylavel.inventory.model.AutoSuggest;
import com.cylavel.inventory.model.DocumentSearch;
import com.cylavel.inventory.model.Documents;
import com.cylavel.inventory.model.ItemInput;
import com.cylavel.inventory.model.Maintenance;
import com.cylavel.inventory.model.PropertyList;
import com.cylavel.inventory.model.PropertyTypeList;
import com.cylavel.inventory.model.QuickContactsList;
import com.cylavel.inventory.model.ReportPropertyList;
import com.cylavel.inventory.model.RoomItems;
import com.cylavel.inventory.model.RoomList;
import com.cylavel.inventory.model.RoomTypes;
import com.cylavel.inventory.model.Token;
import com.cylavel.inventory.model.UserProfile;
import com.cylavel.inventory.model.Zillow;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Declarations of the web API calls.
 */
public class InventoryApi {

    /**
     * Retrofit builds the implementation of this interface at run time. As a member of a class it
     * is implicitly static, so it is referenced as InventoryApi.InventoryService and needs no
     * outer instance. In each method the annotations give the verb, URL and static headers, and
     * each parameter annotation says where its argument goes in the request.
     */
    public interface
    InventoryService {
        @Headers({"Accept:application/json"})
        @GET("https://www.appserver.example/server/public/api/mobile/user/property-lists")
        Call<PropertyList> getPropertyLists(@Header("Authorization") String authorization);

        /**
         * psId is a boxed Integer, so it may be null, and Retrofit then leaves the parameter out
         * of the URL; a value of 7 adds ?psId=7. The reply is read into ReportPropertyList, the
         * same model the other report list calls use.
         */
        @Headers({"Accept:application/json"})
        @GET("https://www.appserver.example/server/public/api/mobile/user/report-room-list")
        Call<ReportPropertyList> getReportRoomList(@Header("Authorization") String authorization, @Query("psId") Integer propertyId);

        /**
         * Unlike most room ids in this interface, rmId is a String. It is URL-encoded into the
         * query as given, so a value such as 3&x is sent as 3%26x instead of starting a second
         * parameter.
         */
        @Headers({"Accept:application/json"})
        @GET("https://www.appserver.example/server/public/api/mobile/user/report-item-list")
        Call<ReportPropertyList> getReportItemList(@Header("Authorization") String authorization, @Query("rmId") String roomId);

        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/property-room-lists")
        Call<RoomList> getRoomLists(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("psId") int propertyId);

        /**
         * Uses the same form and headers as getRoomLists, but the reply is read into PropertyList,
         * the type getPropertyLists also returns.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/property-detail")
        Call<PropertyList> getPropertyDetail(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("psId") int psId);

        /**
         * Posts to the same add-document endpoint as addDocumentWithFile, but with no file part;
         * file names travel as the text parts dFileName and oldDFileName. Each RequestBody becomes
         * one form-data part named by its annotation and keeps the content type it was created
         * with. A null body is skipped, not sent empty.
         */
        @Multipart
        @POST("https://www.appserver.example/server/public/api/mobile/user/add-document")
        Call<Token> addDocument(@Header("Authorization") String authorization,
                               @Part("dFileName") RequestBody dFileName,
                               @Part("dName") RequestBody dName,
                               @Part("dDtyId") RequestBody dDtyId,
                               @Part("otherDoc") RequestBody otherDoc,
                               @Part("pdName") RequestBody pdName,
                               @Part("dPsId") RequestBody dPsId,
                               @Part("dPrivacy") RequestBody dPrivacy,
                               @Part("oldDFileName") RequestBody oldDFileName,
                               @Part("dRmId") RequestBody roomId,
                               @Part("dAId") RequestBody dAId);

        @Multipart
        @POST("https://www.appserver.example/server/public/api/mobile/user/add-document")
        Call<Token> addDocumentWithFile(@Header("Authorization") String authorization,
                                       @Part MultipartBody.Part file,
                                       @Part("dName") RequestBody dName,
                                       @Part("dDtyId") RequestBody dDtyId,
                                       @Part("otherDoc") RequestBody otherDoc,
                                       @Part("dPsId") RequestBody dPsId,
                                       @Part("dPrivacy") RequestBody dPrivacy,
                                       @Part("dRmId") RequestBody roomId,
                                       @Part("dAId") RequestBody dAId);

        /**
         * The multipart calls here carry no static Accept header, and the reply is read as a
         * Token. psId is a text part, so the caller wraps the id in a RequestBody, for example one
         * built from the string 12.
         */
        @Multipart
        @POST("https://www.appserver.example/server/public/api/mobile/user/property-add-image")
        Call<Token> addPropertyImage(@Header("Authorization") String authorization, @Part MultipartBody.Part file, @Part("psId") RequestBody psId);

        /**
         * Unlike most lookups here this is a GET. The two primitive ints always go into the query,
         * so lord 1 and psId 12 give ?lord=1&psId=12.
         */
        @Headers({"Accept:application/json"})
        @GET("https://www.appserver.example/server/public/api/mobile/user/work-order-lists")
        Call<Maintenance> getWorkOrders(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Query("lord") int lord, @Query("psId") int psId);

        /**
         * Sends the full item record on every edit. The int ids are always present, while a null
         * String field is dropped from the form body. Values such as aUnitVal or aPurchDate are
         * Strings, so their format is whatever the caller builds. The field list matches addItem
         * plus the leading aId, so the two must be changed together when a field is added.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/edit-item")
        Call<Token> editItem(@Header("Authorization") String authorization, @Header("timezone") String timezone,
                            @Field("aId") int aId,
                            @Field("aPsId") int aPsId,
                            @Field("aRmId") int aRmId,
                            @Field("aAtyId") int aAtyId,
                            @Field("aAcyId") int aAcyId,
                            @Field("aAcnId") int aAcnId,
                            @Field("aAbnId") int aAbnId,
                            @Field("aName") String aName,
                            @Field("aModel") String aModel,
                            @Field("aSerialNo") String aSerialNo,
                            @Field("aSize") String aSize,
                            @Field("aQuantity") String aQuantity,
                            @Field("aUnitVal") String aUnitVal,
                            @Field("aTotalVal") String aTotalVal,
                            @Field("aPurchFrom") String aPurchFrom,
                            @Field("aPurchLoc") String aPurchLoc,
                            @Field("aPurchDate") String aPurchDate,
                            @Field("aWarrDate") String aWarrDate,
                            @Field("aWarrPeriod") String aWarrPeriod,
                            @Field("aNotes") String aNotes,
                            @Field("otherBrand") String otherBrand
        );

        /**
         * Uses the same form as editItem without aId. Retrofit encodes each value, so a name like
         * TV & stand is sent with the ampersand as %26 and cannot split the body.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/add-item")
        Call<Token> addItem(@Header("Authorization") String authorization, @Header("timezone") String timezone,
                           @Field("aPsId") int aPsId,
                           @Field("aRmId") int aRmId,
                           @Field("aAtyId") int aAtyId,
                           @Field("aAcyId") int aAcyId,
                           @Field("aAcnId") int aAcnId,
                           @Field("aAbnId") int aAbnId,
                           @Field("aName") String aName,
                           @Field("aModel") String aModel,
                           @Field("aSerialNo") String aSerialNo,
                           @Field("aSize") String aSize,
                           @Field("aQuantity") String aQuantity,
                           @Field("aUnitVal") String aUnitVal,
                           @Field("aTotalVal") String aTotalVal,
                           @Field("aPurchFrom") String aPurchFrom,
                           @Field("aPurchLoc") String aPurchLoc,
                           @Field("aPurchDate") String aPurchDate,
                           @Field("aWarrDate") String aWarrDate,
                           @Field("aWarrPeriod") String aWarrPeriod,
                           @Field("aNotes") String aNotes,
                           @Field("otherBrand") String otherBrand
        );

        /**
         * All three int ids are always sent, even when 0. rmSquareFeet and rmDesc are Strings
         * passed through unchanged, and a null one is omitted.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/edit-room")
        Call<Token> editRoom(@Header("Authorization") String authorization, @Header("timezone") String timezone,
                            @Field("rmId") int rmId,
                            @Field("rmPsId") int rmPsId,
                            @Field("rmRtId") int rmRtId,
                            @Field("rmName") String rmName,
                            @Field("rmSquareFeet") String rmSquareFeet,
                            @Field("rmDesc") String rmDesc
        );

        /**
         * Sends the same fields as editRoom except rmId, in the same order.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/add-room")
        Call<Token> addRoom(@Header("Authorization") String authorization, @Header("timezone") String timezone,
                           @Field("rmPsId") int rmPsId,
                           @Field("rmRtId") int rmRtId,
                           @Field("rmName") String rmName,
                           @Field("rmSquareFeet") String rmSquareFeet,
                           @Field("rmDesc") String rmDesc
        );

        /**
         * Every contact detail is a String sent as given, and a null one is left out. The two int
         * ids are always present, and cccId is the one field that addCareContact lacks.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/edit-care-contact")
        Call<Token> editCareContact(@Header("Authorization") String authorization, @Header("timezone") String timezone,
                                   @Field("cccId") int cccId,
                                   @Field("cccPsId") int cccPsId,
                                   @Field("cccContactType") String cccContactType,
                                   @Field("cccFax") String cccFax,
                                   @Field("cccCity") String cccCity,
                                   @Field("cccPhone1") String cccPhone1,
                                   @Field("cccState") String cccState,
                                   @Field("cccPhone2") String cccPhone2,
                                   @Field("cccZipcode") String cccZipcode,
                                   @Field("cccCompanyName") String cccCompanyName,
                                   @Field("cccName") String cccName,
                                   @Field("cccEmail1") String cccEmail1,
                                   @Field("cccAccountNo") String cccAccountNo,
                                   @Field("cccEmail2") String cccEmail2,
                                   @Field("cccOther") String cccOther,
                                   @Field("cccServiceType") String cccServiceType,
                                   @Field("cccAddress1") String cccAddress1,
                                   @Field("cccWebsite") String cccWebsite,
                                   @Field("cccAddress2") String cccAddress2,
                                   @Field("cccNotes") String cccNotes
        );

        /**
         * The header is spelled timeZone here, but HTTP header names are case-insensitive, so the
         * server receives it the same as timezone in the other calls. uId is a primitive int and
         * is always sent.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/update-profile")
        Call<Token> updateProfile(@Header("Authorization") String authorization, @Header("timeZone") String timezone,
                                 @Field("uId") int uId,
                                 @Field("uEmail") String uEmail,
                                 @Field("uFirstName") String uFirstName,
                                 @Field("uLastName") String uLastName,
                                 @Field("uCompanyName") String uCompanyName,
                                 @Field("uPhoneNumber") String uPhoneNumber
        );

        /**
         * Mirrors editCareContact field for field except cccId, so a field added to one list
         * normally needs adding to the other.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/add-care-contact")
        Call<Token> addCareContact(@Header("Authorization") String authorization, @Header("timezone") String timezone,
                                  @Field("cccPsId") int cccPsId,
                                  @Field("cccContactType") String cccContactType,
                                  @Field("cccFax") String cccFax,
                                  @Field("cccCity") String cccCity,
                                  @Field("cccPhone1") String cccPhone1,
                                  @Field("cccState") String cccState,
                                  @Field("cccPhone2") String cccPhone2,
                                  @Field("cccZipcode") String cccZipcode,
                                  @Field("cccCompanyName") String cccCompanyName,
                                  @Field("cccName") String cccName,
                                  @Field("cccEmail1") String cccEmail1,
                                  @Field("cccAccountNo") String cccAccountNo,
                                  @Field("cccEmail2") String cccEmail2,
                                  @Field("cccOther") String cccOther,
                                  @Field("cccServiceType") String cccServiceType,
                                  @Field("cccAddress1") String cccAddress1,
                                  @Field("cccWebsite") String cccWebsite,
                                  @Field("cccAddress2") String cccAddress2,
                                  @Field("cccNotes") String cccNotes
        );


        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/delete-document")
        Call<Token> deleteDocument(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("dId") Integer dId);

        /**
         * Posts to the same endpoint as generateInventoryReportByIds, but chooses the report with
         * isFullReport. That value is a boxed Integer and is left out of the form when null.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/generate-inventory-report")
        Call<Token> generateInventoryReport(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("psId") Integer psId, @Field("isFullReport") Integer isFullReport);

        /**
         * The room and item selections each go out as one String field, rmIds and aIds, not as
         * repeated fields. The caller therefore joins the ids itself in the format the server
         * expects. A null value drops that field.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/generate-inventory-report")
        Call<Token> generateInventoryReportByIds(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("psId") Integer psId, @Field("rmIds") String rmIds, @Field("aIds") String aIds);


        /**
         * The search text is form-encoded in the POST body, not the URL. An empty string is still
         * sent as search=, while null drops the field.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/search-document")
        Call<DocumentSearch> searchDocument(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("search") String search);

        /**
         * Deletes by primitive room id, which is always sent. The reply is read as a Token, like
         * the other write calls.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/delete-room")
        Call<Token> deleteRoom(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("rmId") int rmId);

        /**
         * The path is delete-care, so it does not follow the add-care-contact and
         * edit-care-contact naming. The id goes in the form body.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/delete-care")
        Call<Token> deleteCareContact(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("cccId") int cccId);

        /**
         * Unlike the other property writes, this path sits under the property segment rather than
         * user, as delete-pm-image and get-property-type-list do.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/property/property-delete")
        Call<Token> deleteProperty(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("psId") int psId);

        /**
         * Needs no Authorization header, so it can run before any credential is held. The email,
         * phone, appName and uRole strings are form fields, and a null one is omitted.
         */
        @Headers({"Accept:application/json"})
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/forget-password")
        Call<Token> forgetPassword(@Header("timeZone") String timeZone, @Field("uEmail") String uEmail, @Field("uPhoneNumber") String uPhoneNumber, @Field("appName") String appName, @Field("uRole") String uRole);

        /**
         * The field names client_id, client_secret, username, password, scope and grant_type are
         * those of an OAuth 2.0 token request. They are sent form-encoded with no Accept or
         * Authorization header, and the reply is parsed into the Token model.
         */
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/oauth/token")
        Call<Token> requestToken(@Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("username") String username, @Field("password") String password, @Field("scope") String scope, @Field("grant_type") String grantType);

        /**
         * Registration sends only the timezone header, with no Authorization. isTac is a String,
         * so the caller supplies its literal value. The password goes in the form body, not the
         * URL.
         */
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/sign-up")
        Call<Token> signUp(@Header("timezone") String timezone, @Field("uFirstName") String uFirstName,
                          @Field("uLastName") String uLastName, @Field("uEmail") String uEmail,
                          @Field("uPhoneNumber") String uPhoneNumber, @Field("uPassword") String uPassword, @Field("isTac") String isTac);

        /**
         * psnBath is a double that Retrofit converts with toString, so 2 is sent as psnBath=2.0
         * and 1.5 as 1.5. psnBed and psPtId are ints and are always present. uaLat and uaLng are
         * Strings, so coordinate precision is whatever the caller formats. psUnitStyle is a String
         * here but an int in editProperty.
         */
        @FormUrlEncoded
        @Headers({"Accept:application/json"})
        @POST("https://www.appserver.example/server/public/api/mobile/user/property-add")
        Call<Token> addProperty(@Header("Authorization") String authorization, @Header("timezone") String timezone,
                               @Field("uaLine1") String uaLine1,
                               @Field("uaLine2") String uaLine2,
                               @Field("uaCity") String uaCity,
                               @Field("uaState") String uaState,
                               @Field("uaZipCode") String uaZipCode,
                               @Field("psnBed") int psnBed,
                               @Field("psnBath") double psnBath,
                               @Field("uaLat") String uaLat,
                               @Field("uaLng") String uaLng,
                               @Field("psName") String psName,
                               @Field("psPtId") int psPtId,
                               @Field("psUnitCnt") String psUnitCnt,
                               @Field("psUnitStyle") String psUnitStyle,
                               @Field("psSquareFeet") String psSquareFeet,
                               @Field("psYearBuilt") String psYearBuilt,
                               @Field("psLotSize") String psLotSize,
                               @Field("psValue") String psValue,
                               @Field("psDesc") String psDesc);


        /**
         * Identifies the image only by the fileToDelete string, not by a numeric id.
         * deleteRoomImage has the same shape.
         */
        @FormUrlEncoded
        @Headers({"Accept:application/json"})
        @POST("https://www.appserver.example/server/public/api/mobile/property/delete-pm-image")
        Call<Token> deletePropertyImage(@Header("Authorization") String authorization, @Header("timezone") String timezone,
                                       @Field("fileToDelete") String fileToDelete
        );


        /**
         * Compared with addProperty, this call drops psnBed and psnBath, adds validCount and psId,
         * and sends psUnitStyle as an int, so 3 goes out as psUnitStyle=3.
         */
        @FormUrlEncoded
        @Headers({"Accept:application/json"})
        @POST("https://www.appserver.example/server/public/api/mobile/user/property-edit")
        Call<Token> editProperty(@Header("Authorization") String authorization, @Header("timezone") String timezone,
                                @Field("uaLine1") String uaLine1,
                                @Field("uaLine2") String uaLine2,
                                @Field("uaCity") String uaCity,
                                @Field("uaState") String uaState,
                                @Field("uaZipCode") String uaZipCode,
                                @Field("uaLat") String uaLat,
                                @Field("uaLng") String uaLng,
                                @Field("psName") String psName,
                                @Field("psPtId") int psPtId,
                                @Field("psUnitCnt") String psUnitCnt,
                                @Field("psUnitStyle") int psUnitStyle,
                                @Field("psSquareFeet") String psSquareFeet,
                                @Field("psYearBuilt") String psYearBuilt,
                                @Field("psLotSize") String psLotSize,
                                @Field("psValue") String psValue,
                                @Field("psDesc") String psDesc,
                                @Field("validCount") int validCount,
                                @Field("psId") int psId);

        @GET("https://www.appserver.example/server/public/api/mobile/user/report-property-lists")
        @Headers({"Accept:application/json"})
        Call<ReportPropertyList> getReportPropertyLists(@Header("Authorization") String authorization);

        /**
         * The file part is named by the MultipartBody.Part itself, and aId goes alongside it as a
         * text part.
         */
        @Multipart
        @POST("https://www.appserver.example/server/public/api/mobile/user/add-item-image")
        Call<Token> addItemImage(@Header("Authorization") String authorization, @Part MultipartBody.Part file, @Part("aId") RequestBody aId);

        /**
         * A file part plus the aPsId, aRmId and aId text parts, each a RequestBody the caller
         * builds. addReceipt and addManual use the same shape.
         */
        @Multipart
        @POST("https://www.appserver.example/server/public/api/mobile/user/add-warranty")
        Call<Token> addWarranty(@Header("Authorization") String authorization, @Part MultipartBody.Part file, @Part("aPsId") RequestBody aPsId, @Part("aRmId") RequestBody aRmId, @Part("aId") RequestBody aId);

        /**
         * Takes the same parameters as addWarranty; only the endpoint path differs.
         */
        @Multipart
        @POST("https://www.appserver.example/server/public/api/mobile/user/add-receipt")
        Call<Token> addReceipt(@Header("Authorization") String authorization, @Part MultipartBody.Part file, @Part("aPsId") RequestBody aPsId, @Part("aRmId") RequestBody aRmId, @Part("aId") RequestBody aId);

        /**
         * Like addWarranty, with an extra dPrivacy text part, the same part name addDocument uses.
         */
        @Multipart
        @POST("https://www.appserver.example/server/public/api/mobile/user/add-manual")
        Call<Token> addManual(@Header("Authorization") String authorization, @Part MultipartBody.Part file, @Part("aPsId") RequestBody aPsId, @Part("aRmId") RequestBody aRmId, @Part("aId") RequestBody aId, @Part("dPrivacy") RequestBody dPrivacy);

        /**
         * When dummy is null, Retrofit omits it and the URL has no query string; with 0 it becomes
         * ?dummy=0. The reply is read as a ReportPropertyList.
         */
        @GET("https://www.appserver.example/server/public/api/mobile/user/document-type-list")
        @Headers({"Accept:application/json"})
        Call<ReportPropertyList> getDocumentTypes(@Header("Authorization") String authorization, @Query("dummy") Integer dummy);

        /**
         * Sends only the two headers, and the reply is read into ItemInput.
         */
        @GET("https://www.appserver.example/server/public/api/mobile/user/item-select-lists")
        @Headers({"Accept:application/json"})
        Call<ItemInput> getItemSelectLists(@Header("Authorization") String authorization, @Header("timezone") String timezone);

        /**
         * A lookup sent as a form POST: rmId goes in the body, and the reply is read into
         * RoomItems.
         */
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/item-lists")
        @Headers({"Accept:application/json"})
        Call<RoomItems> getItemLists(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("rmId") int rmId);

        /**
         * The path segment item-Detail has an upper-case D. URL paths are case-sensitive, so
         * changing that case produces a different URL.
         */
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/item-Detail")
        @Headers({"Accept:application/json"})
        Call<ApplianceDetails> getItemDetail(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("aId") int aId);


        /**
         * aId is a primitive int, so it is always sent; 0 goes out as aId=0 rather than being
         * omitted.
         */
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/delete-item")
        @Headers({"Accept:application/json"})
        Call<Token> deleteItem(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("aId") int aId);

        /**
         * All three password strings go into the form body unchanged, with no comparison of
         * newPassword and confirmPassword at this layer. The header uses the timeZone spelling,
         * which HTTP treats as the same name.
         */
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/update-password")
        @Headers({"Accept:application/json"})
        Call<Token> updatePassword(
                @Header("Authorization") String authorization,
                @Header("timeZone") String timeZone,
                @Field("oldPassword") String oldPassword,
                @Field("newPassword") String newPassword,
                @Field("confirmPassword") String confirmPassword);

        /**
         * This is the only relative path. Retrofit resolves it against the base URL the Retrofit
         * instance was built with, while every other fixed path here is absolute and ignores that
         * base. uId is a text part, and the file part carries its own name.
         */
        @Multipart
        @POST("api/mobile/user/update-profile-picture")
        Call<Token> updateProfilePicture(@Header("Authorization") String authorization, @Part MultipartBody.Part file, @Part("uId") RequestBody uId);

        /**
         * A form POST with no Accept header. Like deletePropertyImage, it identifies the image
         * only by the fileToDelete string.
         */
        @FormUrlEncoded
        @POST("https://www.appserver.example/server/public/api/mobile/user/delete-room-image")
        Call<Token> deleteRoomImage(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Field("fileToDelete") String fileToDelete);

        /**
         * The device and role values are URL-encoded into the query string, and any null one is
         * left out.
         */
        @Headers({"Accept:application/json"})
        @GET("https://www.appserver.example/server/public/api/mobile/get-user-profile")
        Call<UserProfile> getUserProfile(@Header("Authorization") String authorization, @Header("timezone") String timezone,
                                        @Query("dtDeviceId") String deviceId, @Query("dtDeviceToken") String dtDeviceToken,
                                        @Query("dtDeviceType") String dtDeviceType, @Query("uRole") String uRole);

        /**
         * Sends only the Authorization header; there is no timezone header, unlike most lookups
         * here.
         */
        @GET("https://www.appserver.example/server/public/api/mobile/user/get-customer-contacts")
        @Headers({"Accept:application/json"})
        Call<QuickContactsList> getCustomerContacts(@Header("Authorization") String authorization);

        /**
         * Same upload shape as addItemImage, but the text part is named rmId and its parameter is
         * roomId.
         */
        @Multipart
        @POST("https://www.appserver.example/server/public/api/mobile/user/add-room-image")
        Call<Token> addRoomImage(@Header("Authorization") String authorization, @Part MultipartBody.Part file, @Part("rmId") RequestBody roomId);

        /**
         * A lookup keyed only by the two headers; the reply fills PropertyTypeList.
         */
        @GET("https://www.appserver.example/server/public/api/mobile/property/get-property-type-list")
        @Headers({"Accept:application/json"})
        Call<PropertyTypeList> getPropertyTypeList(@Header("Authorization") String authorization, @Header("timezone") String timezone);

        /**
         * Same shape as getPropertyTypeList, with the reply read into RoomTypes.
         */
        @GET("https://www.appserver.example/server/public/api/mobile/user/get-room-type")
        @Headers({"Accept:application/json"})
        Call<RoomTypes> getRoomTypes(@Header("Authorization") String authorization, @Header("timezone") String timezone);

        /**
         * psId is a primitive int query parameter, so it is always present, for example ?psId=12.
         */
        @GET("https://www.appserver.example/server/public/api/mobile/user/get-documents")
        @Headers({"Accept:application/json"})
        Call<Documents> getDocuments(@Header("Authorization") String authorization, @Header("timezone") String timezone, @Query("psId") int psId);

        // The full request URL is passed by the caller.
        @GET
        Call<AutoSuggest> getAutoSuggest(@Url String url);

        /**
         * As with getAutoSuggest, the caller supplies the whole URL. An absolute URL overrides the
         * base URL, and no headers are added. A Call<String> needs a converter on the Retrofit
         * instance that can produce String, because Retrofit's built-in converters cannot.
         */
        @GET
        Call<String> fetchText(@Url String url);

        @GET
        Call<Zillow> fetchZillowData(@Url String url);


    }
}
