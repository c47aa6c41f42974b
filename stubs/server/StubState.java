// Stand-in for the app's backend (which can't be had): everything it knows, loaded from the JSON seed and kept in memory for the run.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The seed's content as objects; README-seed.md describes each field. */
public final class StubState {

    public static final class Version {
        public String minName;
        public Integer minCode;
        public String message;
        public String updateUrl;
    }

    public static final class Host {
        public String name;
        public String tokenMask;
        public String socketHost;
        public String analyticsHost;
    }

    public static final class HostRule {
        public String on;
        public Integer mcc;
        public Integer baseId;
        public Integer driverId;
        public String appId;
        public String host;
        public String redirect;
    }

    public static final class Base {
        public int id;
        public String name;
    }

    public static final class Driver {
        public int id;
        public int baseId;
        public String host;
        public String name;
        public String phone;
        public String smsCode;
        public String callsign;
        public String password;
        public String authCode;
        public String agreementUrl;
        public boolean agreementAccepted;
        public boolean needsConfirmation;
        public String blocked;
        public JsonArray systemProblems;
        /** The driver's documents ({kind: PASSPORT or DRIVER_LICENSE, type, number}): a new driver's application with one of them finds this driver (RegRoutes). */
        public JsonArray documents;
        public String abTests;
        public JsonElement flights;
        public JsonObject chat;
        public JsonObject session;
        /** Account flags of DriverState, name to value (e.g. UPTA). */
        public JsonObject stateFlags;
        /** The city the driver works in (SwitchCity). */
        public Integer cityId;
    }

    public static final class Agreement {
        public String acceptedMessage;
        public String imageUrl;
    }

    public Version version = new Version();
    public List<Host> hosts = new ArrayList<>();
    public List<HostRule> hostRules = new ArrayList<>();
    public Map<String, String> parameters = new LinkedHashMap<>();
    public Map<String, Map<String, String>> baseParameters = new LinkedHashMap<>();
    public List<Base> bases = new ArrayList<>();
    public JsonObject chat;
    public Agreement agreement = new Agreement();
    public List<Driver> drivers = new ArrayList<>();
    public List<JsonObject> orders = new ArrayList<>();
    public List<JsonObject> groups = new ArrayList<>();
    /** Reasons for cancelling an order: {Id, Name, Hint, NeedComment, NeedCallToClient, CanEditAddPrices} (OrderOptionsRoutes). */
    public List<JsonObject> cancelTypes = new ArrayList<>();
    public List<JsonObject> messages = new ArrayList<>();
    // Menu, money, profile and support (MenuRoutes): menu groups by group code, social networks, shift tariffs,
    // wallet accounts / rating parameters / photo reviews by driver id, surveys, web pages by name.
    public Map<String, JsonArray> menus = new LinkedHashMap<>();
    public JsonObject socialNetworks;
    public List<JsonObject> shiftTariffs = new ArrayList<>();
    public Map<String, JsonObject> accounts = new LinkedHashMap<>();
    public Map<String, JsonArray> ratings = new LinkedHashMap<>();
    public Map<String, JsonArray> photoReviews = new LinkedHashMap<>();
    public List<JsonObject> surveys = new ArrayList<>();
    public Map<String, JsonObject> pages = new LinkedHashMap<>();
    /** Announcements of the organizations (bases): {id, organizationId, header, text, date, readBy:[driver ids]}. */
    public List<JsonObject> announcements = new ArrayList<>();
    /** Support request types of the organizations: {id, organizationId, name}. */
    public List<JsonObject> feedbackTypes = new ArrayList<>();
    /** Support requests written during the run: {id, driverId, organizationId, typeId, typeName, messages:[{id, message, isAnswer, date}]}. */
    public final transient List<JsonObject> feedbacks = new ArrayList<>();
    /** Offline city maps: {name, displayName, size}; their content is made from the name. */
    public List<JsonObject> maps = new ArrayList<>();
    /** Destination whitelists by driver id (zone ids of the group "zones"); tariff types {id, name}; switched-off tariff ids by driver id. */
    public Map<String, JsonArray> whitelists = new LinkedHashMap<>();
    public List<JsonObject> tariffTypes = new ArrayList<>();
    public Map<String, JsonArray> tariffFilters = new LinkedHashMap<>();
    /** Auto-assign filters by driver id: {Id, Name, IsCurrent, IsReadonly, Color}. */
    public Map<String, JsonArray> autoAssignFilters = new LinkedHashMap<>();
    /** Chat channels: {id, name, baseId?, limit, locationAllowed, messages:[{author, text, readBy:[driver ids]}]}. */
    public List<JsonObject> channels = new ArrayList<>();
    /** Api paths whose answers carry a dialog: {"path": {url, extras?, push?}} (see Dialogs). */
    public Map<String, JsonObject> dialogs = new LinkedHashMap<>();

    /** Gas stations {uid, name, address, latitude, longitude, filters:[codes]}, their fuel filters {code, name, description},
     *  how far around a point (km) they are listed, and the drivers' refuels {uid, driverId, stationUid, pump, fuel, liters,
     *  statusCode, statusName, canCancel} (GasRoutes). */
    /** Alarms of the base's drivers: {id, text, latitude, longitude, active}. */
    public List<JsonObject> alarms = new ArrayList<>();
    public List<JsonObject> gasStations = new ArrayList<>();
    public List<JsonObject> gasFilters = new ArrayList<>();
    public double gasSearchRadius = 20;
    /** The balance of the drivers' virtual fuel card, as shown. */
    public String gasCardBalance = "";
    public List<JsonObject> gasRefuels = new ArrayList<>();
    /** The conditions an auto-assign filter may set (FiltersRoutes): {Code, Name, Type, Min?, Max?, Items?:[{id, title}]}; the colors offered for filters. */
    public List<JsonObject> filterOptions = new ArrayList<>();
    public JsonArray filterColors = new JsonArray();

    /** Addresses the address search knows (SearchRoutes): {Hardway, MainAddress, SubAddress, PlaceId, PlaceName, StreetId, PointType, Latitude, Longitude}. */
    public List<JsonObject> addresses = new ArrayList<>();

    /** Cities a driver may work in: {id, name}. */
    public List<JsonObject> cities = new ArrayList<>();

    /** The drivers' commission choices by driver id (CommissionRoutes): {tariffs:[{id, name}], tariffId, driverAutos:[{id, name, car}], driverAutoId}. */
    public Map<String, JsonObject> commissions = new LinkedHashMap<>();
    /** The drivers' paid services by driver id, and the ways to pay them (ServiceRoutes). */
    public Map<String, JsonArray> paidServices = new LinkedHashMap<>();
    public JsonArray paymentMethods = new JsonArray();
    /** Self-employment registrations asked for during the run (SelfEmploymentRoutes): the phone by driver id. */
    public final transient Map<String, String> selfEmploymentRequests = new LinkedHashMap<>();

    /** Languages the server offers (LangRoutes): {Name, LanguageCode, CountryCode, ServerCode}. */
    public List<JsonObject> languages = new ArrayList<>();

    /** Countries a new driver registers in (RegRoutes): {code, name, placeIds:[base id], documentTypes:[{key, fields}]}. */
    public List<JsonObject> registrationCountries = new ArrayList<>();
    /** The applications new drivers sent during the run (RegRoutes). */
    public final transient List<JsonObject> registrations = new ArrayList<>();

    /** The order alerts a driver picks from (NotificationsRoutes): {id, title, value?, selected?}. */
    public List<JsonObject> orderNotifications = new ArrayList<>();
    /** The order alert each driver chose during the run (NotificationsRoutes): its id by driver id. */
    public final transient Map<String, String> orderNotificationChoices = new LinkedHashMap<>();

    /** Open sessions: token to driver. */
    public final transient Map<String, Driver> sessions = new LinkedHashMap<>();
    /** How long a session lasts, in seconds (none: for the run); an expired token is no longer known. */
    public Integer sessionSeconds;
    private final transient Map<String, Long> sessionStarts = new LinkedHashMap<>();
    private transient int port;
    private transient int tokenCounter;

    static StubState load(String json) {
        StubState s = new Gson().fromJson(json, StubState.class);
        if (s.version == null) s.version = new Version();
        if (s.agreement == null) s.agreement = new Agreement();
        if (s.hosts == null || s.hosts.isEmpty()) {
            Host main = new Host();
            main.name = "main";
            s.hosts = new ArrayList<>(List.of(main));
        }
        if (s.hostRules == null) s.hostRules = new ArrayList<>();
        if (s.parameters == null) s.parameters = new LinkedHashMap<>();
        if (s.baseParameters == null) s.baseParameters = new LinkedHashMap<>();
        if (s.bases == null) s.bases = new ArrayList<>();
        if (s.feedbackTypes == null) s.feedbackTypes = new ArrayList<>();
        if (s.drivers == null) s.drivers = new ArrayList<>();
        if (s.orders == null) s.orders = new ArrayList<>();
        if (s.groups == null) s.groups = new ArrayList<>();
        if (s.cancelTypes == null) s.cancelTypes = new ArrayList<>();
        if (s.messages == null) s.messages = new ArrayList<>();
        if (s.menus == null) s.menus = new LinkedHashMap<>();
        if (s.shiftTariffs == null) s.shiftTariffs = new ArrayList<>();
        if (s.accounts == null) s.accounts = new LinkedHashMap<>();
        if (s.ratings == null) s.ratings = new LinkedHashMap<>();
        if (s.photoReviews == null) s.photoReviews = new LinkedHashMap<>();
        if (s.surveys == null) s.surveys = new ArrayList<>();
        if (s.pages == null) s.pages = new LinkedHashMap<>();
        if (s.announcements == null) s.announcements = new ArrayList<>();
        if (s.whitelists == null) s.whitelists = new LinkedHashMap<>();
        if (s.tariffTypes == null) s.tariffTypes = new ArrayList<>();
        if (s.tariffFilters == null) s.tariffFilters = new LinkedHashMap<>();
        if (s.autoAssignFilters == null) s.autoAssignFilters = new LinkedHashMap<>();
        if (s.channels == null) s.channels = new ArrayList<>();
        if (s.dialogs == null) s.dialogs = new LinkedHashMap<>();
        if (s.addresses == null) s.addresses = new ArrayList<>();
        if (s.filterOptions == null) s.filterOptions = new ArrayList<>();
        if (s.filterColors == null) s.filterColors = new JsonArray();
        if (s.languages == null) s.languages = new ArrayList<>();
        if (s.registrationCountries == null) s.registrationCountries = new ArrayList<>();
        for (Driver d : s.drivers) {
            if (d.host == null) d.host = s.hosts.get(0).name;
            if (d.authCode == null) d.authCode = "auth-" + d.id;
        }
        return s;
    }

    void setPort(int port) {
        this.port = port;
    }

    public Host defaultHost() {
        return hosts.get(0);
    }

    public Host host(String name) {
        for (Host h : hosts) {
            if (h.name.equals(name)) return h;
        }
        return null;
    }

    /** Base URL of a host, ending in '/': the first host is served at the root, the others under h/NAME/. */
    public String baseUrl(String hostName) {
        String root = "http://127.0.0.1:" + port + "/";
        return hostName.equals(defaultHost().name) ? root : root + "h/" + hostName + "/";
    }

    public Driver driver(int id) {
        for (Driver d : drivers) {
            if (d.id == id) return d;
        }
        return null;
    }

    public Driver driverByToken(String token) {
        if (token == null) return null;
        Long started = sessionStarts.get(token);
        if (sessionSeconds != null && started != null && System.currentTimeMillis() - started > sessionSeconds * 1000L) {
            sessions.remove(token);
            sessionStarts.remove(token);
        }
        return sessions.get(token);
    }

    public List<Driver> driversByPhone(String phone) {
        List<Driver> found = new ArrayList<>();
        String digits = digits(phone);
        if (digits.isEmpty()) return found;
        for (Driver d : drivers) {
            if (digits.equals(digits(d.phone))) found.add(d);
        }
        return found;
    }

    public String baseName(int baseId) {
        for (Base b : bases) {
            if (b.id == baseId) return b.name;
        }
        return null;
    }

    /** Opens a new session for the driver and returns its token. */
    public String openSession(Driver d) {
        String token = "tok-" + d.id + "-" + (++tokenCounter);
        sessions.put(token, d);
        sessionStarts.put(token, System.currentTimeMillis());
        return token;
    }

    /** Whether an app of that version name and/or code may use this server; unknown parts pass. */
    public boolean versionSupported(String name, Integer code) {
        if (code != null && version.minCode != null && code < version.minCode) return false;
        return name == null || version.minName == null || compareVersions(name, version.minName) >= 0;
    }

    public static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** Compares dotted version names part by part as numbers ("3.27.3.1" < "3.27.10"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }
}
