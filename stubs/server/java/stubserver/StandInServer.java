/*
 * Stand-in for the servers the app talks to, used by the tests and by the start command: the
 * app's own backend (https://www.appserver.example/server/public/... and the relative calls under
 * Retrofit's base https://www.inventory-service.example/server/public/), Google's Places web
 * service (/maps/api/place/autocomplete/json, /maps/api/place/details/json) and Zillow's deep
 * search (/webservice/GetDeepSearchResults.htm). Same paths and keys as the real ones; its data
 * lives in memory, loaded from /stubserver/seed.json on the classpath, and uploaded files are
 * kept in memory and served back under /uploads/<name>.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StandInServer {

    private static final String API = "/server/public/api/mobile/";
    private static final String[] CONTACT_KEYS = {"cccContactType", "cccFax", "cccCity", "cccPhone1", "cccState",
            "cccPhone2", "cccZipcode", "cccCompanyName", "cccName", "cccEmail1", "cccAccountNo", "cccEmail2",
            "cccOther", "cccServiceType", "cccAddress1", "cccWebsite", "cccAddress2", "cccNotes"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int uploadSeq;
    /** The seed file's tables (users, properties, rooms, items, ...), changed in place by the calls. */
    private JsonObject db;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        routes();
        reset();
    }

    /** Starts a server on the given port of 127.0.0.1 (0: a free one), with fresh seed data. */
    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in server could not start on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Reloads the seed data and its files; tokens already issued stay valid. */
    public synchronized void reset() {
        InputStream in = StandInServer.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("/stubserver/seed.json is not on the classpath");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        lastIds.clear();
        files.clear();
        for (Map.Entry<String, JsonElement> f : db.getAsJsonObject("files").entrySet()) {
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server listening at " + server.getBaseUrl());
        Thread.currentThread().join();
    }

    private void on(String method, String path, Function<Req, JsonElement> handler) {
        routes.put(method + " " + path, handler);
    }

    private void routes() {
        String u = API + "user/", p = API + "property/";
        on("POST", "/server/public/oauth/token", this::token);
        on("GET", API + "get-user-profile", this::userProfile);
        on("POST", u + "update-profile", this::updateProfile);
        on("POST", u + "update-password", this::updatePassword);
        on("POST", u + "update-profile-picture", this::updateProfilePicture);

        on("GET", u + "property-lists", r -> propertyList(r, myProperties(r)));
        on("POST", u + "property-detail", r -> propertyList(r, Collections.singletonList(property(r, r.id("psId")))));
        on("POST", u + "property-add", r -> saveProperty(r, true));
        on("POST", u + "property-edit", r -> saveProperty(r, false));
        on("POST", p + "property-delete", this::deleteProperty);
        on("POST", u + "property-add-image", r -> addImage(r, property(r, r.id("psId")), "psId"));
        on("POST", p + "delete-pm-image", r -> deleteImage(r, myProperties(r)));
        on("GET", p + "get-property-type-list", r -> obj("PTList", list(all("propertyTypes"),
                t -> obj("ptId", t.get("ptId"), "ptName", t.get("ptName"), "ptStatus", 1))));

        on("GET", u + "get-room-type", r -> obj("status", true, "roomTypes", list(all("roomTypes"),
                t -> obj("rtId", t.get("rtId"), "rtName", t.get("rtName"), "rtStatus", 1))));
        on("POST", u + "property-room-lists", r -> obj("status", true,
                "rooms", list(roomsOf(property(r, r.id("psId"))), this::roomOut)));
        on("POST", u + "add-room", r -> saveRoom(r, true));
        on("POST", u + "edit-room", r -> saveRoom(r, false));
        on("POST", u + "delete-room", r -> {
            JsonObject room = room(r, r.id("rmId"));
            dropRoom(room);
            return ok("Room " + s(room, "rmName") + " deleted successfully");
        });
        on("POST", u + "add-room-image", r -> addImage(r, room(r, r.id("rmId")), "rmId"));
        on("POST", u + "delete-room-image", r -> deleteImage(r, myProperties(r).stream()
                .flatMap(x -> roomsOf(x).stream()).collect(Collectors.toList())));

        on("GET", u + "item-select-lists", r -> obj("status", true,
                "itemBrand", list(all("brands"), b -> pick(b, "abnId", "abnName")),
                "Category", list(all("categories"), c -> pick(c, "acyId", "acyName")),
                "itemCondition", list(all("conditions"), c -> pick(c, "acnId", "acnName")),
                "itemType", list(all("itemTypes"), t -> pick(t, "atyId", "atyName"))));
        on("POST", u + "item-lists", r -> obj("status", true,
                "roomItems", list(itemsOf(room(r, r.id("rmId"))), this::itemOut)));
        on("POST", u + "item-Detail", r -> obj("status", true, "roomItems", itemDetailOut(item(r, r.id("aId")))));
        on("POST", u + "add-item", r -> saveItem(r, true));
        on("POST", u + "edit-item", r -> saveItem(r, false));
        on("POST", u + "delete-item", r -> {
            JsonObject item = item(r, r.id("aId"));
            dropItem(item);
            return ok("Item " + s(item, "aName") + " deleted successfully");
        });
        on("POST", u + "add-item-image", r -> addImage(r, item(r, r.id("aId")), "aId"));
        on("POST", u + "add-receipt", r -> addItemDocument(r, "Receipt"));
        on("POST", u + "add-warranty", r -> addItemDocument(r, "Warranty"));
        on("POST", u + "add-manual", r -> addItemDocument(r, "Manual"));

        on("GET", u + "get-documents", r -> obj("status", true,
                "documentList", list(docsOf(property(r, r.id("psId"))), this::documentOut)));
        on("GET", u + "document-type-list", r -> obj("status", true,
                "documentTypes", list(all("documentTypes"), t -> pick(t, "dtyId", "dtyName"))));
        on("POST", u + "add-document", this::addDocument);
        on("POST", u + "delete-document", r -> {
            JsonObject d = document(r, r.id("dId"));
            dropDocument(d);
            return ok("Document " + s(d, "dName") + " deleted successfully");
        });
        on("POST", u + "search-document", this::searchDocument);

        on("GET", u + "work-order-lists", this::workOrders);
        on("GET", u + "report-property-lists", r -> obj("status", true,
                "properties", list(myProperties(r), x -> pick(x, "psId", "psName"))));
        on("GET", u + "report-room-list", r -> obj("status", true,
                "rooms", list(roomsOf(property(r, r.id("psId"))), x -> pick(x, "rmId", "rmName"))));
        on("GET", u + "report-item-list", r -> obj("status", true, "items", list(r.ids("rmId").stream()
                .flatMap(id -> itemsOf(room(r, id)).stream()).collect(Collectors.toList()),
                x -> pick(x, "aId", "aName"))));
        on("POST", u + "generate-inventory-report", this::report);

        on("GET", u + "get-customer-contacts", r -> obj("lists",
                list(where("contacts", c -> i(c, "cccUId") == uid(r)), this::contactOut)));
        on("POST", u + "add-care-contact", r -> saveContact(r, true));
        on("POST", u + "edit-care-contact", r -> saveContact(r, false));
        on("POST", u + "delete-care", r -> {
            JsonObject c = contact(r, r.id("cccId"));
            remove("contacts", c);
            return ok("Contact " + s(c, "cccName") + " deleted successfully");
        });

        on("GET", "/maps/api/place/autocomplete/json", this::autocomplete);
        on("GET", "/maps/api/place/details/json", this::placeDetails);
        on("GET", "/webservice/GetDeepSearchResults.htm", this::zillow);
    }

    /**
     * Client credentials come only from the request fields, not from HTTP Basic authentication,
     * which an OAuth 2.0 token endpoint accepts; the issued token never expires although
     * expires_in gives 31536000 seconds (365 days), and the refresh token is not kept, so a
     * refresh_token grant is turned away with 400.
     */
    private JsonElement token(Req r) {
        String clientId = r.need("client_id"), secret = r.need("client_secret");
        if (where("clients", c -> clientId.equals(s(c, "client_id"))
                && secret.equals(s(c, "client_secret"))).isEmpty()) {
            // Token errors here carry statusCode and message, not the error and error_description
            // fields that OAuth 2.0 defines for them.
            throw new Fail(401, "Client authentication failed");
        }
        if (!"password".equals(r.need("grant_type"))) {
            throw new Fail(400, "Unsupported grant type");
        }
        String email = r.need("username").trim(), password = r.need("password");
        for (JsonObject user : all("users")) {
            if (email.equalsIgnoreCase(s(user, "uEmail")) && password.equals(s(user, "password"))) {
                String access = randomHex();
                tokens.put(access, i(user, "uId"));
                return obj("token_type", "Bearer", "access_token", access, "expires_in", 31536000,
                        "refresh_token", randomHex());
            }
        }
        throw new Fail(401, "Invalid email or password");
    }

    private JsonElement userProfile(Req r) {
        JsonObject u = pick(r.user, "uId", "uFirstName", "uLastName", "uEmail", "uPhoneNumber", "uCompanyName",
                "uRole", "uStatus", "created_at", "updated_at");
        String image = s(r.user, "profileImage");
        u.addProperty("profileImage", image == null || image.isEmpty() ? "" : url(image));
        return obj("paymentMode", 0, "user", u, "addressInfo", new JsonArray(), "cardInfo", new JsonArray());
    }

    private JsonElement updateProfile(Req r) {
        checkUser(r);
        String email = r.need("uEmail").trim(), first = r.need("uFirstName");
        if (!where("users", x -> x != r.user && email.equalsIgnoreCase(s(x, "uEmail"))).isEmpty()) {
            throw new Fail(422, "The email has already been taken");
        }
        r.user.addProperty("uEmail", email);
        r.user.addProperty("uFirstName", first);
        for (String key : new String[]{"uLastName", "uCompanyName", "uPhoneNumber"}) {
            r.user.addProperty(key, r.opt(key));
        }
        r.user.addProperty("updated_at", now());
        return ok("Profile updated successfully");
    }

    private JsonElement updatePassword(Req r) {
        String old = r.need("oldPassword"), fresh = r.need("newPassword");
        if (!old.equals(s(r.user, "password"))) {
            throw new Fail(400, "Old password is incorrect");
        }
        if (!fresh.equals(r.need("confirmPassword"))) {
            throw new Fail(400, "New password and confirm password do not match");
        }
        r.user.addProperty("password", fresh);
        return ok("Password changed successfully");
    }

    private JsonElement updateProfilePicture(Req r) {
        checkUser(r);
        String name = store(r.file()), old = s(r.user, "profileImage");
        if (old != null) {
            files.remove(old);
        }
        r.user.addProperty("profileImage", name);
        JsonObject answer = ok("Profile picture updated successfully");
        answer.addProperty("profileImage", url(name));
        return answer;
    }

    private void checkUser(Req r) {
        if (r.id("uId") != uid(r)) {
            throw new Fail(404, "User " + r.id("uId") + " not found");
        }
    }

    private JsonElement propertyList(Req r, List<JsonObject> list) {
        JsonObject app = db.getAsJsonObject("app");
        return obj("status", true, "lists", list(list, this::propertyOut),
                "isForceUpdate", app.get("isForceUpdate"), "appVersion", app.get("appVersion"));
    }

    private JsonObject propertyOut(JsonObject p) {
        JsonObject o = pick(p, "psId", "psName", "psAddress1", "psAddress2", "psCity", "psStName", "psZipCode",
                "psYearBuilt", "psSquareFeet", "psLotSize", "psValue", "psDesc", "psUnitStyle", "psStatus");
        o.add("ptName", nameOf("propertyTypes", "ptId", i(p, "psPtId"), "ptName"));
        o.addProperty("rmCnt", roomsOf(p).size());
        o.add("imageUrl", urls(p));
        return o;
    }

    private JsonElement saveProperty(Req r, boolean add) {
        JsonObject p = add ? new JsonObject() : property(r, r.id("psId"));
        String[] texts = {"psName", "uaLine1", "uaCity", "uaZipCode"}, numbers = {"psUnitStyle", "psSquareFeet",
                "psYearBuilt", "psLotSize", "psValue", "psnBed", "psnBath"};
        for (String key : texts) {
            r.need(key);
        }
        for (String key : numbers) {
            r.num(key);
        }
        int type = known(r, "psPtId", "propertyTypes", "ptId", "Property type");
        if (add) {
            p.addProperty("psId", nextId("properties", "psId"));
            p.addProperty("uId", uid(r));
            p.addProperty("psStatus", 1);
            p.addProperty("psnBed", (int) r.num("psnBed"));
            p.addProperty("psnBath", r.num("psnBath"));
            p.add("images", new JsonArray());
            db.getAsJsonArray("properties").add(p);
        }
        p.addProperty("psPtId", type);
        for (String key : new String[]{"psName", "uaLat", "uaLng", "psUnitCnt", "psDesc"}) {
            if (add || r.params.containsKey(key)) {
                p.addProperty(key, r.opt(key));
            }
        }
        p.addProperty("psAddress1", r.opt("uaLine1"));
        p.addProperty("psAddress2", r.opt("uaLine2"));
        p.addProperty("psCity", r.opt("uaCity"));
        p.addProperty("psStName", r.opt("uaState"));
        p.addProperty("psZipCode", r.opt("uaZipCode"));
        for (int k = 0; k < 5; k++) {
            p.addProperty(numbers[k], (int) r.num(numbers[k]));
        }
        return ok(add ? "Property added successfully" : "Property updated successfully", "psId", p.get("psId"));
    }

    private JsonElement deleteProperty(Req r) {
        JsonObject p = property(r, r.id("psId"));
        roomsOf(p).forEach(this::dropRoom);
        docsOf(p).forEach(this::dropDocument);
        where("workOrders", w -> i(w, "psId") == i(p, "psId")).forEach(w -> remove("workOrders", w));
        dropFiles(p);
        remove("properties", p);
        return ok("Property " + s(p, "psName") + " deleted successfully");
    }

    private JsonObject roomOut(JsonObject room) {
        JsonObject o = pick(room, "rmId", "rmPsId", "rmName", "rmSquareFeet", "rmDesc");
        o.add("rtName", nameOf("roomTypes", "rtId", i(room, "rmRtId"), "rtName"));
        o.addProperty("itemCount", itemsOf(room).size());
        o.add("imageUrl", urls(room));
        return o;
    }

    private JsonElement saveRoom(Req r, boolean add) {
        JsonObject room = add ? new JsonObject() : room(r, r.id("rmId"));
        JsonObject p = property(r, r.id("rmPsId"));
        int type = known(r, "rmRtId", "roomTypes", "rtId", "Room type");
        String name = r.need("rmName");
        double squareFeet = r.num("rmSquareFeet");
        if (add) {
            room.addProperty("rmId", nextId("rooms", "rmId"));
            room.add("images", new JsonArray());
            db.getAsJsonArray("rooms").add(room);
        }
        room.add("rmPsId", p.get("psId"));
        room.addProperty("rmRtId", type);
        room.addProperty("rmName", name);
        room.addProperty("rmSquareFeet", squareFeet);
        room.addProperty("rmDesc", r.opt("rmDesc"));
        return ok(add ? "Room added successfully" : "Room updated successfully", "rmId", room.get("rmId"));
    }

    private void dropRoom(JsonObject room) {
        itemsOf(room).forEach(this::dropItem);
        where("documents", d -> i(d, "dRmId") == i(room, "rmId")).forEach(d -> d.addProperty("dRmId", 0));
        dropFiles(room);
        remove("rooms", room);
    }

    private JsonObject itemOut(JsonObject item) {
        JsonObject o = pick(item, "aId", "aName", "aUnitVal", "aQuantity", "aTotalVal");
        o.add("atyName", nameOf("itemTypes", "atyId", i(item, "aAtyId"), "atyName"));
        o.add("imageUrl", urls(item));
        return o;
    }

    private JsonObject itemDetailOut(JsonObject item) {
        JsonObject o = pick(item, "aId", "aQuantity", "aUnitVal", "aTotalVal", "aName", "aModel", "aSerialNo", "aSize",
                "aPurchDate", "aPurchLoc", "aPurchFrom", "aNotes", "created", "updated", "aAcnId", "aWarrDate",
                "aWarrPeriod");
        int brand = i(item, "aAbnId");
        o.addProperty("abnId", brand);
        o.add("abnName", brand == 0 ? item.get("otherBrand") : nameOf("brands", "abnId", brand, "abnName"));
        o.add("acyId", item.get("aAcyId"));
        o.add("acyName", nameOf("categories", "acyId", i(item, "aAcyId"), "acyName"));
        o.add("atyId", item.get("aAtyId"));
        o.add("atyName", nameOf("itemTypes", "atyId", i(item, "aAtyId"), "atyName"));
        o.add("acnName", nameOf("conditions", "acnId", i(item, "aAcnId"), "acnName"));
        List<JsonObject> roomItems = itemsOf(find("rooms", "rmId", i(item, "aRmId")));
        o.addProperty("itemCount", roomItems.size());
        o.addProperty("itemSum", Math.round(roomItems.stream().mapToDouble(x -> d(x, "aTotalVal")).sum()));
        o.add("imageUrl", urls(item));
        return o;
    }

    private JsonElement saveItem(Req r, boolean add) {
        JsonObject item = add ? new JsonObject() : item(r, r.id("aId"));
        JsonObject p = property(r, r.id("aPsId")), room = room(r, r.id("aRmId"));
        if (i(room, "rmPsId") != i(p, "psId")) {
            throw new Fail(422, "The room does not belong to this property");
        }
        String name = r.need("aName");
        int type = known(r, "aAtyId", "itemTypes", "atyId", "Item type");
        int category = known(r, "aAcyId", "categories", "acyId", "Category");
        int condition = known(r, "aAcnId", "conditions", "acnId", "Condition");
        int brand = r.id("aAbnId") == 0 && !r.need("otherBrand").isEmpty() ? 0
                : known(r, "aAbnId", "brands", "abnId", "Brand");
        double quantity = r.num("aQuantity"), unit = r.num("aUnitVal"), total = r.num("aTotalVal");
        if (add) {
            item.addProperty("aId", nextId("items", "aId"));
            item.addProperty("created", now());
            item.add("images", new JsonArray());
            db.getAsJsonArray("items").add(item);
        }
        item.add("aRmId", room.get("rmId"));
        item.addProperty("aAtyId", type);
        item.addProperty("aAcyId", category);
        item.addProperty("aAcnId", condition);
        item.addProperty("aAbnId", brand);
        item.addProperty("aName", name);
        for (String key : new String[]{"otherBrand", "aModel", "aSerialNo", "aSize", "aPurchFrom", "aPurchLoc",
                "aNotes"}) {
            item.addProperty(key, r.opt(key));
        }
        item.addProperty("aQuantity", (int) quantity);
        item.addProperty("aUnitVal", unit);
        item.addProperty("aTotalVal", total);
        item.addProperty("aPurchDate", date(r.opt("aPurchDate")));
        item.addProperty("aWarrDate", date(r.opt("aWarrDate")));
        String period = r.opt("aWarrPeriod").trim();
        item.add("aWarrPeriod", period.isEmpty() ? JsonNull.INSTANCE : gson.toJsonTree(period));
        item.addProperty("updated", now());
        return ok(add ? "Item added successfully" : "Item updated successfully", "aId", item.get("aId"),
                "rmId", room.get("rmId"), "psId", p.get("psId"));
    }

    private void dropItem(JsonObject item) {
        where("documents", d -> i(d, "dAId") == i(item, "aId")).forEach(d -> d.addProperty("dAId", 0));
        dropFiles(item);
        remove("items", item);
    }

    private JsonObject documentOut(JsonObject d) {
        JsonObject o = pick(d, "dId", "dName", "dFileName", "dPrivacy");
        String other = s(d, "otherDoc");
        o.add("dtyName", other != null && !other.trim().isEmpty() ? gson.toJsonTree(other)
                : nameOf("documentTypes", "dtyId", i(d, "dDtyId"), "dtyName"));
        o.add("aName", nameOf("items", "aId", i(d, "dAId"), "aName"));
        o.add("rmName", nameOf("rooms", "rmId", i(d, "dRmId"), "rmName"));
        o.addProperty("imageUrl", url(s(d, "dFileName")));
        return o;
    }

    /** With a file part (addDocumentWithFile), or re-using an earlier document's file (addDocument). */
    private JsonElement addDocument(Req r) {
        JsonObject p = property(r, r.id("dPsId"));
        int type = known(r, "dDtyId", "documentTypes", "dtyId", "Document type");
        int roomId = r.optId("dRmId"), itemId = r.optId("dAId");
        if (roomId != 0 && i(room(r, roomId), "rmPsId") != i(p, "psId")) {
            throw new Fail(422, "The room does not belong to this property");
        }
        if (itemId != 0 && i(item(r, itemId), "aRmId") != roomId) {
            throw new Fail(422, "The item does not belong to this room");
        }
        // dName carries the app's from-list flag ("0" picked from the search, "1" a new file): a
        // new upload is named after its file, a picked one keeps its earlier name.
        r.need("dName");
        String earlier = r.opt("pdName").trim(), name = earlier, file;
        if (!r.files.isEmpty()) {
            name = earlier.isEmpty() ? r.file().filename.replaceAll(".*[/\\\\]", "").replaceAll("\\.[^.]*$", "") : earlier;
            file = store(r.file());
        } else {
            String old = r.need("oldDFileName");
            if (myDocuments(r).stream().noneMatch(d -> old.equals(s(d, "dFileName")))) {
                throw new Fail(404, "Document file " + old + " not found");
            }
            file = old;
        }
        newDocument(p, roomId, itemId, type, name, file, (int) r.num("dPrivacy"))
                .addProperty("otherDoc", r.opt("otherDoc"));
        return ok("Document added successfully", "psId", p.get("psId"));
    }

    /** Receipts, warranties and manuals become documents of the item's property, tied to the item. */
    private JsonElement addItemDocument(Req r, String typeName) {
        JsonObject item = item(r, r.id("aId")), room = room(r, r.id("aRmId")), p = property(r, r.id("aPsId"));
        if (i(item, "aRmId") != i(room, "rmId") || i(room, "rmPsId") != i(p, "psId")) {
            throw new Fail(422, "The item does not belong to this room and property");
        }
        List<JsonObject> type = where("documentTypes", t -> typeName.equalsIgnoreCase(s(t, "dtyName")));
        newDocument(p, i(room, "rmId"), i(item, "aId"), type.isEmpty() ? 0 : i(type.get(0), "dtyId"),
                s(item, "aName") + " " + typeName, store(r.file()), (int) r.num("dPrivacy"));
        return ok(typeName + " uploaded successfully", "aId", item.get("aId"));
    }

    private JsonObject newDocument(JsonObject p, int roomId, int itemId, int type, String name, String file,
                                   int privacy) {
        JsonObject d = obj("dId", nextId("documents", "dId"), "dPsId", p.get("psId"), "dRmId", roomId,
                "dAId", itemId, "dDtyId", type, "otherDoc", "", "dName", name, "dFileName", file,
                "dPrivacy", privacy == 0 ? 1 : privacy, "created_at", now(), "updated_at", now());
        db.getAsJsonArray("documents").add(d);
        return d;
    }

    private void dropDocument(JsonObject d) {
        remove("documents", d);
        String file = s(d, "dFileName");
        if (where("documents", x -> file.equals(s(x, "dFileName"))).isEmpty()) {
            files.remove(file);
        }
    }

    private JsonElement searchDocument(Req r) {
        String search = r.need("search").trim().toLowerCase(Locale.US);
        return obj("status", true, "docs", list(myDocuments(r).stream()
                .filter(d -> s(d, "dName").toLowerCase(Locale.US).contains(search)).collect(Collectors.toList()), d -> {
                    JsonObject item = find("items", "aId", i(d, "dAId"));
                    JsonObject o = obj("pdId", d.get("dId"), "pdName", d.get("dName"), "pdFileName", d.get("dFileName"),
                            "pdDtyId", d.get("dDtyId"), "pdCreatedBy", r.user.get("uId"),
                            "pdCreatedRole", r.user.get("uRole"), "created_at", d.get("created_at"),
                            "updated_at", d.get("updated_at"));
                    if (item != null) {
                        o.add("pdAName", item.get("aName"));
                        o.add("pdAModel", item.get("aModel"));
                        o.add("pdASerialNo", item.get("aSerialNo"));
                    }
                    return o;
                }));
    }

    private JsonElement addImage(Req r, JsonObject owner, String idKey) {
        String name = store(r.file());
        owner.getAsJsonArray("images").add(name);
        return ok("Image uploaded successfully", idKey, owner.get(idKey));
    }

    private JsonElement deleteImage(Req r, List<JsonObject> owners) {
        String name = r.need("fileToDelete");
        for (JsonObject owner : owners) {
            if (owner.getAsJsonArray("images").remove(gson.toJsonTree(name))) {
                files.remove(name);
                return ok("Image deleted successfully");
            }
        }
        throw new Fail(404, "Image " + name + " not found");
    }

    private JsonElement workOrders(Req r) {
        r.id("lord");
        JsonObject p = property(r, r.id("psId"));
        return obj("status", true, "lists", list(where("workOrders", w -> i(w, "psId") == i(p, "psId")), w -> {
            JsonObject o = pick(w, "wouId", "wouWoId", "woCost", "woSName", "woSStart", "aId", "sId");
            JsonObject item = find("items", "aId", i(w, "aId"));
            JsonArray images = item == null ? new JsonArray() : urls(item);
            o.add("aName", item == null ? JsonNull.INSTANCE : item.get("aName"));
            o.add("imageUrl", images.size() > 0 ? images.get(0) : JsonNull.INSTANCE);
            return o;
        }));
    }

    /** Full (isFullReport 1: every room and item) or of the chosen rmIds and aIds. */
    private JsonElement report(Req r) {
        JsonObject p = property(r, r.id("psId"));
        List<JsonObject> rooms = new ArrayList<>(), items = new ArrayList<>();
        if ("1".equals(r.opt("isFullReport").trim())) {
            rooms = roomsOf(p);
            rooms.forEach(room -> items.addAll(itemsOf(room)));
        } else {
            for (int id : r.ids("rmIds")) {
                JsonObject room = room(r, id);
                if (i(room, "rmPsId") != i(p, "psId")) {
                    throw new Fail(404, "Room " + id + " not found in " + s(p, "psName"));
                }
                rooms.add(room);
            }
            for (int id : r.opt("aIds").trim().isEmpty() ? new ArrayList<Integer>() : r.ids("aIds")) {
                JsonObject item = item(r, id);
                if (!rooms.contains(find("rooms", "rmId", i(item, "aRmId")))) {
                    throw new Fail(422, "Item " + id + " is not in the chosen rooms");
                }
                items.add(item);
            }
        }
        return ok(String.format(Locale.US, "Inventory report for %s: %s, %s (total value $%,.2f), sent to %s",
                s(p, "psName"), count(rooms.size(), "room"), count(items.size(), "item"),
                items.stream().mapToDouble(x -> d(x, "aTotalVal")).sum(), s(r.user, "uEmail")));
    }

    private JsonObject contactOut(JsonObject c) {
        JsonObject o = pick(c, "cccId", "cccUId", "cccPsId", "cccAId", "cccCountry", "cccStatus", "created_at",
                "updated_at");
        for (String key : CONTACT_KEYS) {
            o.add(key, c.get(key));
        }
        o.add("ps1Name", nameOf("properties", "psId", i(c, "cccPsId"), "psName"));
        return o;
    }

    private JsonElement saveContact(Req r, boolean add) {
        JsonObject c = add ? new JsonObject() : contact(r, r.id("cccId"));
        JsonObject p = property(r, r.id("cccPsId"));
        r.need("cccContactType");
        if (add) {
            c.addProperty("cccId", nextId("contacts", "cccId"));
            c.addProperty("cccUId", uid(r));
            c.addProperty("cccAId", 0);
            c.addProperty("cccCountry", "USA");
            c.addProperty("cccStatus", 1);
            c.addProperty("created_at", now());
            db.getAsJsonArray("contacts").add(c);
        }
        c.add("cccPsId", p.get("psId"));
        for (String key : CONTACT_KEYS) {
            c.addProperty(key, r.opt(key));
        }
        c.addProperty("updated_at", now());
        return ok(add ? "Contact added successfully" : "Contact updated successfully");
    }

    /**
     * Google's autocomplete requires a key and answers REQUEST_DENIED without one; here key is
     * ignored, places match only by a plain substring of the built description, and each
     * prediction has only description and place_id, without Google's terms, types and
     * matched_substrings.
     */
    private JsonElement autocomplete(Req r) {
        String input = r.opt("input").trim().replaceAll("\\s+", " ").toLowerCase(Locale.US);
        JsonArray predictions = list(where("places", x -> !input.isEmpty()
                && description(x).toLowerCase(Locale.US).contains(input)),
                x -> obj("description", description(x), "place_id", x.get("place_id")));
        return obj("status", input.isEmpty() ? "INVALID_REQUEST" : predictions.size() > 0 ? "OK" : "ZERO_RESULTS",
                "predictions", predictions);
    }

    private JsonElement placeDetails(Req r) {
        // Only placeid is read, while Google also takes place_id; key and fields are ignored, so
        // every found place comes back in the same shape.
        List<JsonObject> found = where("places", x -> r.opt("placeid").equals(s(x, "place_id")));
        if (found.isEmpty()) {
            return obj("status", r.opt("placeid").isEmpty() ? "INVALID_REQUEST" : "NOT_FOUND");
        }
        JsonObject x = found.get(0);
        // Five components are always listed in this order, even where a seeded value is missing,
        // whereas Google lists only those a place has, adds others such as country, and often
        // abbreviates the route's short name.
        JsonArray components = new JsonArray();
        components.add(component(s(x, "street_number"), s(x, "street_number"), "street_number"));
        components.add(component(s(x, "route"), s(x, "route"), "route"));
        components.add(component(s(x, "locality"), s(x, "locality"), "locality", "political"));
        components.add(component(s(x, "state"), s(x, "state_short"), "administrative_area_level_1", "political"));
        components.add(component(s(x, "postal_code"), s(x, "postal_code"), "postal_code"));
        // Geometry holds only location, without Google's viewport, and the result lacks Google's
        // other fields such as name and types.
        return obj("status", "OK", "result", obj("address_components", components,
                "geometry", obj("location", obj("lat", x.get("lat"), "lng", x.get("lng"))),
                "formatted_address", description(x), "place_id", x.get("place_id")));
    }

    private JsonObject component(String longName, String shortName, String... types) {
        return obj("long_name", longName, "short_name", shortName, "types", types);
    }

    private static String description(JsonObject place) {
        return s(place, "street_number") + " " + s(place, "route") + ", " + s(place, "locality") + ", "
                + s(place, "state_short") + ", USA";
    }

    /** Looked up by the street address (case and spacing ignored). */
    private JsonElement zillow(Req r) {
        // Zillow's GetDeepSearchResults answers in XML and requires a zws-id; here the reply is
        // JSON, no such key is checked, and citystatezip is only echoed back rather than used in
        // the match.
        String address = r.need("address"), key = address.trim().replaceAll("\\s+", " ");
        List<JsonObject> found = where("zillow", x -> key.equalsIgnoreCase(s(x, "address")));
        if (found.isEmpty()) {
            // No match gives HTTP 404 here, whereas Zillow answers with status 200 and reports the
            // failure as a code inside its message element.
            throw new Fail(404, "No exact match found for the address " + key);
        }
        // Only these values and the zestimate amount are returned; Zillow's result also carries
        // zpid, the address, links and the zestimate's currency and value range.
        JsonObject result = pick(found.get(0), "useCode", "lotSizeSqFt", "finishedSqFt", "bedrooms", "yearBuilt");
        result.add("zestimate", obj("amount", found.get(0).get("amount")));
        return obj("message", obj("text", "Request successfully processed", "code", 0),
                "request", obj("address", address, "citystatezip", r.opt("citystatezip")),
                "response", obj("results", obj("result", result)));
    }

    private static int uid(Req r) {
        return i(r.user, "uId");
    }

    private List<JsonObject> myProperties(Req r) {
        return where("properties", p -> i(p, "uId") == uid(r));
    }

    private List<JsonObject> roomsOf(JsonObject p) {
        return where("rooms", x -> i(x, "rmPsId") == i(p, "psId"));
    }

    private List<JsonObject> itemsOf(JsonObject room) {
        return where("items", x -> room != null && i(x, "aRmId") == i(room, "rmId"));
    }

    private List<JsonObject> docsOf(JsonObject p) {
        return where("documents", x -> i(x, "dPsId") == i(p, "psId"));
    }

    private List<JsonObject> myDocuments(Req r) {
        return myProperties(r).stream().flatMap(p -> docsOf(p).stream()).collect(Collectors.toList());
    }

    private JsonObject property(Req r, int id) {
        return owned(find("properties", "psId", id), p -> i(p, "uId") == uid(r), "Property", id);
    }

    private JsonObject room(Req r, int id) {
        return owned(find("rooms", "rmId", id), x -> ownsProperty(r, i(x, "rmPsId")), "Room", id);
    }

    private JsonObject item(Req r, int id) {
        return owned(find("items", "aId", id), x -> {
            JsonObject room = find("rooms", "rmId", i(x, "aRmId"));
            return room != null && ownsProperty(r, i(room, "rmPsId"));
        }, "Item", id);
    }

    private boolean ownsProperty(Req r, int psId) {
        JsonObject p = find("properties", "psId", psId);
        return p != null && i(p, "uId") == uid(r);
    }

    private JsonObject document(Req r, int id) {
        return owned(find("documents", "dId", id), d -> myDocuments(r).contains(d), "Document", id);
    }

    private JsonObject contact(Req r, int id) {
        return owned(find("contacts", "cccId", id), c -> i(c, "cccUId") == uid(r), "Contact", id);
    }

    private static JsonObject owned(JsonObject o, Predicate<JsonObject> mine, String what, int id) {
        if (o == null || !mine.test(o)) {
            throw new Fail(404, what + " " + id + " not found");
        }
        return o;
    }

    /** The id in field key of the request, which must name a row of table. */
    private int known(Req r, String key, String table, String idKey, String what) {
        int id = r.id(key);
        owned(find(table, idKey, id), x -> true, what, id);
        return id;
    }

    private JsonElement nameOf(String table, String key, int id, String nameKey) {
        JsonObject o = find(table, key, id);
        return o == null ? JsonNull.INSTANCE : o.get(nameKey);
    }

    private List<JsonObject> all(String table) {
        List<JsonObject> list = new ArrayList<>();
        db.getAsJsonArray(table).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return all(table).stream().filter(test).collect(Collectors.toList());
    }

    private JsonObject find(String table, String key, int id) {
        return all(table).stream().filter(o -> i(o, key) == id).findFirst().orElse(null);
    }

    private void remove(String table, JsonObject o) {
        db.getAsJsonArray(table).remove(o);
    }

    /** Ids are never handed out twice, even after a delete. */
    private int nextId(String table, String key) {
        int id = Math.max(lastIds.getOrDefault(table, 0), all(table).stream().mapToInt(o -> i(o, key)).max()
                .orElse(0)) + 1;
        lastIds.put(table, id);
        return id;
    }

    private String store(Upload upload) {
        String base = upload.filename.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (++uploadSeq) + "-" + (base.isEmpty() ? "upload" : base);
        files.put(name, upload.data);
        return name;
    }

    private void dropFiles(JsonObject owner) {
        owner.getAsJsonArray("images").forEach(name -> files.remove(name.getAsString()));
    }

    private String url(String name) {
        return getBaseUrl() + "/uploads/" + name;
    }

    private JsonArray urls(JsonObject owner) {
        JsonArray list = new JsonArray();
        owner.getAsJsonArray("images").forEach(name -> list.add(url(name.getAsString())));
        return list;
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        if (ext.matches("png|gif|bmp|webp|jpeg")) {
            return "image/" + ext;
        }
        return ext.equals("jpg") ? "image/jpeg" : ext.equals("pdf") ? "application/pdf" : "application/octet-stream";
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = exchange.getRequestURI().getPath(), method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                if (path.startsWith("/uploads/") && method.equals("GET")) {
                    String name = path.substring("/uploads/".length());
                    out = files.get(name);
                    if (out == null) {
                        throw new Fail(404, "File " + name + " not found");
                    }
                    type = contentType(name);
                } else {
                    Function<Req, JsonElement> route = routes.get(method + " " + path);
                    if (route == null) {
                        boolean other = routes.containsKey("GET " + path) || routes.containsKey("POST " + path);
                        throw new Fail(other ? 405 : 404, (other ? method + " not allowed on " : "Not found: ") + path);
                    }
                    Req r = new Req(exchange, body);
                    if (path.startsWith(API)) {
                        r.user = signedIn(exchange.getRequestHeaders().getFirst("Authorization"));
                    }
                    out = gson.toJson(route.apply(r)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Fail f) {
            status = f.code;
            out = gson.toJson(obj("statusCode", f.code, "message", f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = gson.toJson(obj("statusCode", 500, "message", "Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The user of an issued token, given as "Bearer <access_token>". */
    private JsonObject signedIn(String authorization) {
        String[] parts = authorization == null ? new String[0] : authorization.trim().split("\\s+");
        Integer id = parts.length == 2 && parts[0].equalsIgnoreCase("Bearer") ? tokens.get(parts[1]) : null;
        JsonObject user = id == null ? null : find("users", "uId", id);
        if (user == null) {
            throw new Fail(401, "Unauthenticated.");
        }
        return user;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** One request: its query keys, form fields and text parts in params, its file parts in files. */
    private static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        JsonObject user;

        Req(HttpExchange exchange, byte[] body) {
            decodeForm(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.US);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                Multipart.parse(body, exchange.getRequestHeaders().getFirst("Content-Type"), params, files);
            }
        }

        String opt(String key) {
            return params.getOrDefault(key, "");
        }

        String need(String key) {
            if (opt(key).trim().isEmpty()) {
                throw new Fail(422, key + " is required");
            }
            return opt(key);
        }

        int id(String key) {
            try {
                return Integer.parseInt(need(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail(422, key + " must be a whole number");
            }
        }

        int optId(String key) {
            return opt(key).trim().isEmpty() ? 0 : id(key);
        }

        List<Integer> ids(String key) {
            List<Integer> list = new ArrayList<>();
            for (String part : need(key).split(",")) {
                try {
                    list.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    throw new Fail(422, key + " must be comma-separated ids");
                }
            }
            return list;
        }

        double num(String key) {
            String v = opt(key).replace(",", "").replace("$", "").trim();
            try {
                return v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(422, key + " must be a number");
            }
        }

        Upload file() {
            if (files.isEmpty()) {
                throw new Fail(422, "A file part is required");
            }
            return files.values().iterator().next();
        }

        private void decodeForm(String raw) {
            for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    throw new Fail(400, "Malformed form data");
                }
            }
        }
    }

    static final class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /** An answer in APIError's keys (statusCode, message). */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keysAndValues.length; k += 2) {
            Object v = keysAndValues[k + 1];
            o.add((String) keysAndValues[k], v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        }
        return o;
    }

    /** A success in Token's keys: status, message and the ids the screens read next. */
    private JsonObject ok(String message, Object... more) {
        JsonObject o = obj(more);
        o.addProperty("status", true);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.add(key, from.has(key) ? from.get(key) : JsonNull.INSTANCE);
        }
        return o;
    }

    private static JsonArray list(List<JsonObject> from, Function<JsonObject, JsonObject> out) {
        JsonArray a = new JsonArray();
        from.forEach(o -> a.add(out.apply(o)));
        return a;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static String count(int n, String noun) {
        return n + " " + noun + (n == 1 ? "" : "s");
    }

    /** MM/dd/yyyy, or MMddyyyy as the item form sends a purchase date, is kept as MM-dd-yyyy. */
    private static String date(String value) {
        String v = value.trim();
        return v.matches("\\d{2}[/-]?\\d{2}[/-]?\\d{4}")
                ? v.replaceAll("\\D", "").replaceAll("(\\d{2})(\\d{2})(\\d{4})", "$1-$2-$3") : value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private String randomHex() {
        return String.format("%040x", new BigInteger(160, random));
    }
}
