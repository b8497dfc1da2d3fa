package com.cylavel.inventory.api;

import c.ab;
import c.w;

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

import e.b_2;
import e.b.c_2;
import e.b.e_2;
import e.b.f_2;
import e.b.i;
import e.b.k;
import e.b.l;
import e.b.o;
import e.b.q;
import e.b.t;
import e.b.x;

/**
 * Declarations of the web API calls.
 */
public class InventoryApi {

    /**
     * Each method is one server call. The key strings in the parameter annotations are the exact
     * names the server reads, so renaming a Java parameter is harmless, but changing a key string
     * changes what the server receives.
     */
    public interface
    InventoryService {
        @k(a = {"Accept:application/json"})
        @f_2(a = "https://www.appserver.example/server/public/api/mobile/user/property-lists")
        b_2<PropertyList> getPropertyLists(@i(a = "Authorization") String authorization);

        /**
         * The property id is an Integer here, where most calls take an int, so a null may reach
         * this method.
         */
        @k(a = {"Accept:application/json"})
        @f_2(a = "https://www.appserver.example/server/public/api/mobile/user/report-room-list")
        b_2<ReportPropertyList> getReportRoomList(@i(a = "Authorization") String authorization, @t(a = "psId") Integer propertyId);

        /**
         * The room id is a String here, although other calls take room ids as int.
         */
        @k(a = {"Accept:application/json"})
        @f_2(a = "https://www.appserver.example/server/public/api/mobile/user/report-item-list")
        b_2<ReportPropertyList> getReportItemList(@i(a = "Authorization") String authorization, @t(a = "rmId") String roomId);

        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/property-room-lists")
        b_2<RoomList> getRoomLists(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "psId") int propertyId);

        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/property-detail")
        b_2<PropertyList> getPropertyDetail(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "psId") int psId);

        /**
         * Every argument is a separate named part, so callers must build one for each key,
         * including keys that have no value for a given document. dRmId and dAId tie the document
         * to a room or an item.
         */
        @l
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/add-document")
        b_2<Token> addDocument(@i(a = "Authorization") String authorization,
                               @q(a = "dFileName") ab dFileName,
                               @q(a = "dName") ab dName,
                               @q(a = "dDtyId") ab dDtyId,
                               @q(a = "otherDoc") ab otherDoc,
                               @q(a = "pdName") ab pdName,
                               @q(a = "dPsId") ab dPsId,
                               @q(a = "dPrivacy") ab dPrivacy,
                               @q(a = "oldDFileName") ab oldDFileName,
                               @q(a = "dRmId") ab roomId,
                               @q(a = "dAId") ab dAId);

        /**
         * This posts to the same path as addDocument. It takes a file part in place of the
         * dFileName, pdName and oldDFileName text parts, so callers choose between the two methods
         * by whether a new file is being attached.
         */
        @l
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/add-document")
        b_2<Token> addDocumentWithFile(@i(a = "Authorization") String authorization,
                                       @q w.b_2 file,
                                       @q(a = "dName") ab dName,
                                       @q(a = "dDtyId") ab dDtyId,
                                       @q(a = "otherDoc") ab otherDoc,
                                       @q(a = "dPsId") ab dPsId,
                                       @q(a = "dPrivacy") ab dPrivacy,
                                       @q(a = "dRmId") ab roomId,
                                       @q(a = "dAId") ab dAId);

        @l
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/property-add-image")
        b_2<Token> addPropertyImage(@i(a = "Authorization") String authorization, @q w.b_2 file, @q(a = "psId") ab psId);

        /**
         * lord and psId go in the query and both are primitive ints.
         */
        @k(a = {"Accept:application/json"})
        @f_2(a = "https://www.appserver.example/server/public/api/mobile/user/work-order-lists")
        b_2<Maintenance> getWorkOrders(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @t(a = "lord") int lord, @t(a = "psId") int psId);

        /**
         * editItem carries the same keys as addItem plus aId, which picks the item to update. The
         * numeric ids are primitive ints, so a zero or other default is sent whenever the caller
         * has no value.
         */
        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/edit-item")
        b_2<Token> editItem(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone,
                            @c_2(a = "aId") int aId,
                            @c_2(a = "aPsId") int aPsId,
                            @c_2(a = "aRmId") int aRmId,
                            @c_2(a = "aAtyId") int aAtyId,
                            @c_2(a = "aAcyId") int aAcyId,
                            @c_2(a = "aAcnId") int aAcnId,
                            @c_2(a = "aAbnId") int aAbnId,
                            @c_2(a = "aName") String aName,
                            @c_2(a = "aModel") String aModel,
                            @c_2(a = "aSerialNo") String aSerialNo,
                            @c_2(a = "aSize") String aSize,
                            @c_2(a = "aQuantity") String aQuantity,
                            @c_2(a = "aUnitVal") String aUnitVal,
                            @c_2(a = "aTotalVal") String aTotalVal,
                            @c_2(a = "aPurchFrom") String aPurchFrom,
                            @c_2(a = "aPurchLoc") String aPurchLoc,
                            @c_2(a = "aPurchDate") String aPurchDate,
                            @c_2(a = "aWarrDate") String aWarrDate,
                            @c_2(a = "aWarrPeriod") String aWarrPeriod,
                            @c_2(a = "aNotes") String aNotes,
                            @c_2(a = "otherBrand") String otherBrand
        );

        /**
         * Quantity, values and dates are all Strings, so their format is set by the caller and is
         * not checked here.
         */
        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/add-item")
        b_2<Token> addItem(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone,
                           @c_2(a = "aPsId") int aPsId,
                           @c_2(a = "aRmId") int aRmId,
                           @c_2(a = "aAtyId") int aAtyId,
                           @c_2(a = "aAcyId") int aAcyId,
                           @c_2(a = "aAcnId") int aAcnId,
                           @c_2(a = "aAbnId") int aAbnId,
                           @c_2(a = "aName") String aName,
                           @c_2(a = "aModel") String aModel,
                           @c_2(a = "aSerialNo") String aSerialNo,
                           @c_2(a = "aSize") String aSize,
                           @c_2(a = "aQuantity") String aQuantity,
                           @c_2(a = "aUnitVal") String aUnitVal,
                           @c_2(a = "aTotalVal") String aTotalVal,
                           @c_2(a = "aPurchFrom") String aPurchFrom,
                           @c_2(a = "aPurchLoc") String aPurchLoc,
                           @c_2(a = "aPurchDate") String aPurchDate,
                           @c_2(a = "aWarrDate") String aWarrDate,
                           @c_2(a = "aWarrPeriod") String aWarrPeriod,
                           @c_2(a = "aNotes") String aNotes,
                           @c_2(a = "otherBrand") String otherBrand
        );

        /**
         * rmId picks the room. The other keys match addRoom, so a change to one method's fields
         * usually needs the same change in the other.
         */
        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/edit-room")
        b_2<Token> editRoom(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone,
                            @c_2(a = "rmId") int rmId,
                            @c_2(a = "rmPsId") int rmPsId,
                            @c_2(a = "rmRtId") int rmRtId,
                            @c_2(a = "rmName") String rmName,
                            @c_2(a = "rmSquareFeet") String rmSquareFeet,
                            @c_2(a = "rmDesc") String rmDesc
        );

        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/add-room")
        b_2<Token> addRoom(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone,
                           @c_2(a = "rmPsId") int rmPsId,
                           @c_2(a = "rmRtId") int rmRtId,
                           @c_2(a = "rmName") String rmName,
                           @c_2(a = "rmSquareFeet") String rmSquareFeet,
                           @c_2(a = "rmDesc") String rmDesc
        );

        /**
         * cccId picks the contact to update. The remaining keys mirror addCareContact one for one.
         */
        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/edit-care-contact")
        b_2<Token> editCareContact(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone,
                                   @c_2(a = "cccId") int cccId,
                                   @c_2(a = "cccPsId") int cccPsId,
                                   @c_2(a = "cccContactType") String cccContactType,
                                   @c_2(a = "cccFax") String cccFax,
                                   @c_2(a = "cccCity") String cccCity,
                                   @c_2(a = "cccPhone1") String cccPhone1,
                                   @c_2(a = "cccState") String cccState,
                                   @c_2(a = "cccPhone2") String cccPhone2,
                                   @c_2(a = "cccZipcode") String cccZipcode,
                                   @c_2(a = "cccCompanyName") String cccCompanyName,
                                   @c_2(a = "cccName") String cccName,
                                   @c_2(a = "cccEmail1") String cccEmail1,
                                   @c_2(a = "cccAccountNo") String cccAccountNo,
                                   @c_2(a = "cccEmail2") String cccEmail2,
                                   @c_2(a = "cccOther") String cccOther,
                                   @c_2(a = "cccServiceType") String cccServiceType,
                                   @c_2(a = "cccAddress1") String cccAddress1,
                                   @c_2(a = "cccWebsite") String cccWebsite,
                                   @c_2(a = "cccAddress2") String cccAddress2,
                                   @c_2(a = "cccNotes") String cccNotes
        );

        /**
         * The header key here is spelled "timeZone". Most other calls spell it "timezone", and the
         * two are sent exactly as written.
         */
        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/update-profile")
        b_2<Token> updateProfile(@i(a = "Authorization") String authorization, @i(a = "timeZone") String timezone,
                                 @c_2(a = "uId") int uId,
                                 @c_2(a = "uEmail") String uEmail,
                                 @c_2(a = "uFirstName") String uFirstName,
                                 @c_2(a = "uLastName") String uLastName,
                                 @c_2(a = "uCompanyName") String uCompanyName,
                                 @c_2(a = "uPhoneNumber") String uPhoneNumber
        );

        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/add-care-contact")
        b_2<Token> addCareContact(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone,
                                  @c_2(a = "cccPsId") int cccPsId,
                                  @c_2(a = "cccContactType") String cccContactType,
                                  @c_2(a = "cccFax") String cccFax,
                                  @c_2(a = "cccCity") String cccCity,
                                  @c_2(a = "cccPhone1") String cccPhone1,
                                  @c_2(a = "cccState") String cccState,
                                  @c_2(a = "cccPhone2") String cccPhone2,
                                  @c_2(a = "cccZipcode") String cccZipcode,
                                  @c_2(a = "cccCompanyName") String cccCompanyName,
                                  @c_2(a = "cccName") String cccName,
                                  @c_2(a = "cccEmail1") String cccEmail1,
                                  @c_2(a = "cccAccountNo") String cccAccountNo,
                                  @c_2(a = "cccEmail2") String cccEmail2,
                                  @c_2(a = "cccOther") String cccOther,
                                  @c_2(a = "cccServiceType") String cccServiceType,
                                  @c_2(a = "cccAddress1") String cccAddress1,
                                  @c_2(a = "cccWebsite") String cccWebsite,
                                  @c_2(a = "cccAddress2") String cccAddress2,
                                  @c_2(a = "cccNotes") String cccNotes
        );


        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/delete-document")
        b_2<Token> deleteDocument(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "dId") Integer dId);

        /**
         * isFullReport is an Integer and not a boolean, so the caller passes the numeric value the
         * server expects.
         */
        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/generate-inventory-report")
        b_2<Token> generateInventoryReport(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "psId") Integer psId, @c_2(a = "isFullReport") Integer isFullReport);

        /**
         * This shares its path with generateInventoryReport but sends rmIds and aIds instead of
         * isFullReport. The server tells the two request shapes apart only by which keys are
         * present.
         */
        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/generate-inventory-report")
        b_2<Token> generateInventoryReportByIds(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "psId") Integer psId, @c_2(a = "rmIds") String rmIds, @c_2(a = "aIds") String aIds);


        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/search-document")
        b_2<DocumentSearch> searchDocument(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "search") String search);

        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/delete-room")
        b_2<Token> deleteRoom(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "rmId") int rmId);

        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/delete-care")
        b_2<Token> deleteCareContact(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "cccId") int cccId);

        /**
         * This path sits under "property" and not "user", like deletePropertyImage and
         * getPropertyTypeList.
         */
        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/property/property-delete")
        b_2<Token> deleteProperty(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "psId") int psId);

        /**
         * This call sends no Authorization header, so it can run before the user has a token. It
         * also uses the "timeZone" spelling.
         */
        @k(a = {"Accept:application/json"})
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/forget-password")
        b_2<Token> forgetPassword(@i(a = "timeZone") String timeZone, @c_2(a = "uEmail") String uEmail, @c_2(a = "uPhoneNumber") String uPhoneNumber, @c_2(a = "appName") String appName, @c_2(a = "uRole") String uRole);

        /**
         * This exchange carries credentials and no Authorization header. The Token it returns is
         * what callers later pass as the authorization argument to every other call.
         */
        @e_2
        @o(a = "https://www.appserver.example/server/public/oauth/token")
        b_2<Token> requestToken(@c_2(a = "client_id") String clientId, @c_2(a = "client_secret") String clientSecret, @c_2(a = "username") String username, @c_2(a = "password") String password, @c_2(a = "scope") String scope, @c_2(a = "grant_type") String grantType);

        /**
         * Sign-up sends no Authorization header, so it runs before any token exists. isTac is sent
         * as a String.
         */
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/sign-up")
        b_2<Token> signUp(@i(a = "timezone") String timezone, @c_2(a = "uFirstName") String uFirstName,
                          @c_2(a = "uLastName") String uLastName, @c_2(a = "uEmail") String uEmail,
                          @c_2(a = "uPhoneNumber") String uPhoneNumber, @c_2(a = "uPassword") String uPassword, @c_2(a = "isTac") String isTac);

        /**
         * psnBath is a double, so fractional values such as 2.5 are passed through as is. Latitude
         * and longitude are sent as Strings, so the caller decides their formatting.
         */
        @e_2
        @k(a = {"Accept:application/json"})
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/property-add")
        b_2<Token> addProperty(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone,
                               @c_2(a = "uaLine1") String uaLine1,
                               @c_2(a = "uaLine2") String uaLine2,
                               @c_2(a = "uaCity") String uaCity,
                               @c_2(a = "uaState") String uaState,
                               @c_2(a = "uaZipCode") String uaZipCode,
                               @c_2(a = "psnBed") int psnBed,
                               @c_2(a = "psnBath") double psnBath,
                               @c_2(a = "uaLat") String uaLat,
                               @c_2(a = "uaLng") String uaLng,
                               @c_2(a = "psName") String psName,
                               @c_2(a = "psPtId") int psPtId,
                               @c_2(a = "psUnitCnt") String psUnitCnt,
                               @c_2(a = "psUnitStyle") String psUnitStyle,
                               @c_2(a = "psSquareFeet") String psSquareFeet,
                               @c_2(a = "psYearBuilt") String psYearBuilt,
                               @c_2(a = "psLotSize") String psLotSize,
                               @c_2(a = "psValue") String psValue,
                               @c_2(a = "psDesc") String psDesc);


        @e_2
        @k(a = {"Accept:application/json"})
        @o(a = "https://www.appserver.example/server/public/api/mobile/property/delete-pm-image")
        b_2<Token> deletePropertyImage(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone,
                                       @c_2(a = "fileToDelete") String fileToDelete
        );


        /**
         * psUnitStyle is an int here but a String in addProperty. This call also has no psnBed or
         * psnBath keys, so bed and bath counts are not sent on edit. psId picks which property is
         * changed.
         */
        @e_2
        @k(a = {"Accept:application/json"})
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/property-edit")
        b_2<Token> editProperty(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone,
                                @c_2(a = "uaLine1") String uaLine1,
                                @c_2(a = "uaLine2") String uaLine2,
                                @c_2(a = "uaCity") String uaCity,
                                @c_2(a = "uaState") String uaState,
                                @c_2(a = "uaZipCode") String uaZipCode,
                                @c_2(a = "uaLat") String uaLat,
                                @c_2(a = "uaLng") String uaLng,
                                @c_2(a = "psName") String psName,
                                @c_2(a = "psPtId") int psPtId,
                                @c_2(a = "psUnitCnt") String psUnitCnt,
                                @c_2(a = "psUnitStyle") int psUnitStyle,
                                @c_2(a = "psSquareFeet") String psSquareFeet,
                                @c_2(a = "psYearBuilt") String psYearBuilt,
                                @c_2(a = "psLotSize") String psLotSize,
                                @c_2(a = "psValue") String psValue,
                                @c_2(a = "psDesc") String psDesc,
                                @c_2(a = "validCount") int validCount,
                                @c_2(a = "psId") int psId);

        @f_2(a = "https://www.appserver.example/server/public/api/mobile/user/report-property-lists")
        @k(a = {"Accept:application/json"})
        b_2<ReportPropertyList> getReportPropertyLists(@i(a = "Authorization") String authorization);

        /**
         * Each upload pairs one file part with the id parts that say where the file belongs. The
         * ids are built as parts by the caller, not passed as numbers.
         */
        @l
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/add-item-image")
        b_2<Token> addItemImage(@i(a = "Authorization") String authorization, @q w.b_2 file, @q(a = "aId") ab aId);

        @l
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/add-warranty")
        b_2<Token> addWarranty(@i(a = "Authorization") String authorization, @q w.b_2 file, @q(a = "aPsId") ab aPsId, @q(a = "aRmId") ab aRmId, @q(a = "aId") ab aId);

        @l
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/add-receipt")
        b_2<Token> addReceipt(@i(a = "Authorization") String authorization, @q w.b_2 file, @q(a = "aPsId") ab aPsId, @q(a = "aRmId") ab aRmId, @q(a = "aId") ab aId);

        /**
         * Among the item uploads, only addManual carries dPrivacy.
         */
        @l
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/add-manual")
        b_2<Token> addManual(@i(a = "Authorization") String authorization, @q w.b_2 file, @q(a = "aPsId") ab aPsId, @q(a = "aRmId") ab aRmId, @q(a = "aId") ab aId, @q(a = "dPrivacy") ab dPrivacy);

        /**
         * The "dummy" query value is part of the request as declared, so callers must supply an
         * Integer for it.
         */
        @f_2(a = "https://www.appserver.example/server/public/api/mobile/user/document-type-list")
        @k(a = {"Accept:application/json"})
        b_2<ReportPropertyList> getDocumentTypes(@i(a = "Authorization") String authorization, @t(a = "dummy") Integer dummy);

        @f_2(a = "https://www.appserver.example/server/public/api/mobile/user/item-select-lists")
        @k(a = {"Accept:application/json"})
        b_2<ItemInput> getItemSelectLists(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone);

        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/item-lists")
        @k(a = {"Accept:application/json"})
        b_2<RoomItems> getItemLists(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "rmId") int rmId);

        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/item-Detail")
        @k(a = {"Accept:application/json"})
        b_2<ApplianceDetails> getItemDetail(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "aId") int aId);


        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/delete-item")
        @k(a = {"Accept:application/json"})
        b_2<Token> deleteItem(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "aId") int aId);

        /**
         * This call also uses the "timeZone" header spelling. All three password fields are sent
         * as given, so any check that newPassword matches confirmPassword happens outside this
         * method.
         */
        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/update-password")
        @k(a = {"Accept:application/json"})
        b_2<Token> updatePassword(
                @i(a = "Authorization") String authrizzation,
                @i(a = "timeZone") String timeZone,
                @c_2(a = "oldPassword") String oldPassword,
                @c_2(a = "newPassword") String newPassword,
                @c_2(a = "confirmPassword") String confirmPassword);

        /**
         * Unlike every other call, this path is relative, so the request goes to whatever base the
         * service builder was given.
         */
        @l
        @o(a = "api/mobile/user/update-profile-picture")
        b_2<Token> updateProfilePicture(@i(a = "Authorization") String authrizzation, @q w.b_2 file, @q(a = "uId") ab uId);

        @e_2
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/delete-room-image")
        b_2<Token> deleteRoomImage(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @c_2(a = "fileToDelete") String fileToDelete);

        /**
         * The device id, token and type go in the query together with uRole, so they are sent on
         * every profile fetch.
         */
        @k(a = {"Accept:application/json"})
        @f_2(a = "https://www.appserver.example/server/public/api/mobile/get-user-profile")
        b_2<UserProfile> getUserProfile(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone,
                                        @t(a = "dtDeviceId") String deviceId, @t(a = "dtDeviceToken") String dtDeviceToken,
                                        @t(a = "dtDeviceType") String dtDeviceType, @t(a = "uRole") String uRole);

        @f_2(a = "https://www.appserver.example/server/public/api/mobile/user/get-customer-contacts")
        @k(a = {"Accept:application/json"})
        b_2<QuickContactsList> getCustomerContacts(@i(a = "Authorization") String authorization);

        @l
        @o(a = "https://www.appserver.example/server/public/api/mobile/user/add-room-image")
        b_2<Token> addRoomImage(@i(a = "Authorization") String authorization, @q w.b_2 file, @q(a = "rmId") ab roomId);

        @f_2(a = "https://www.appserver.example/server/public/api/mobile/property/get-property-type-list")
        @k(a = {"Accept:application/json"})
        b_2<PropertyTypeList> getPropertyTypeList(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone);

        @f_2(a = "https://www.appserver.example/server/public/api/mobile/user/get-room-type")
        @k(a = {"Accept:application/json"})
        b_2<RoomTypes> getRoomTypes(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone);

        @f_2(a = "https://www.appserver.example/server/public/api/mobile/user/get-documents")
        @k(a = {"Accept:application/json"})
        b_2<Documents> getDocuments(@i(a = "Authorization") String authorization, @i(a = "timezone") String timezone, @t(a = "psId") int psId);

        // The full request URL is passed by the caller.
        @f_2
        b_2<AutoSuggest> getAutoSuggest(@x String url);

        /**
         * The response type is String, so the body is handed back without being mapped to a model
         * class.
         */
        @f_2
        b_2<String> fetchText(@x String url);

        @f_2
        b_2<Zillow> fetchZillowData(@x String url);


    }
}
