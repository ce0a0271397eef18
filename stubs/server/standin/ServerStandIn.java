// Stand-in for the app's servers, which can't be reached from here: the REST API behind
// ServiceGenerator.BASE_API_URL and RetrofitClient.BASE_URL, the SOAP services on
// ws.tracking.example:443 and the connectivity check at clients3.google.com/generate_204.
// It runs in-process on the JDK's HttpServer (JSON endpoints and generate_204) and HttpsServer
// (SOAP, whose client only speaks HTTPS, and generate_204, whose caller casts to
// HttpsURLConnection), keeps what it receives in memory and answers from that state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One running instance per class loader: start() binds 127.0.0.1 on free ports the first time and
 * points the app's settings (system properties) at itself. The key store is read from
 * stubs/server/localhost.p12, relative to the working directory (the project root).
 */
public class ServerStandIn {

    public static final String API_URL_PROPERTY = "localizador.api.url";
    public static final String TRACKER_URL_PROPERTY = "localizador.tracker.url";
    public static final String SOAP_HOST_PROPERTY = "localizador.soap.host";
    public static final String SOAP_PORT_PROPERTY = "localizador.soap.port";
    public static final String CONNECTIVITY_URL_PROPERTY = "localizador.connectivity.url";

    static final String KEY_STORE = "stubs/server/localhost.p12";
    static final char[] KEY_STORE_PASSWORD = "standin".toCharArray();

    private static final String HOST = "127.0.0.1";

    private static ServerStandIn running;

    private final HttpServer http;
    private final HttpsServer https;
    private volatile boolean reachable = true;

    private final Map<String, Phone> phones = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<JsonObject> errors = new ArrayList<>();
    private int lastSiteId;

    //region state types

    /** A phone number held by the server, with its activation code and the account it belongs to. */
    public static class Phone {
        public final String phone;
        public String activationCode;
        public String email;
        public String accountName;
        public String deviceAlias;
        public String accountLogoUrl = "";
        int activationCodeRequests;

        Phone(String phone, String activationCode, String email) {
            this.phone = phone;
            this.activationCode = activationCode;
            this.email = email;
            this.accountName = email;
            this.deviceAlias = phone;
        }
    }

    /** The configuration the server holds for one device, sent back on every configuration request. */
    public static class Configuration {
        public int reportInterval = 60;
        /** JSON array of DayOfWeek (1 = Sunday .. 7)/StartHour/EndHour/StartMinute/EndMinute. */
        public String reportSchedule = everyDaySchedule();
        public String accountTimezone = "America/Guayaquil";
        public short userWasDeactivatedInServer = 0;
        public String lastStableAppVersion = "10.04";
        public String ctaPassword = "";
        public int maxSpeed = 0;
        public int minBatteryLevel = 0;
        public double maxTimeStopped = 0;
        public double maxDistanceTraveled = 0;
        /** Comma separated KEY=VALUE pairs. */
        public String preferences = "";
        public boolean liteVersion = false;
        public String urlAccountImage = "";

        private static String everyDaySchedule() {
            JsonArray days = new JsonArray();
            for (int day = 1; day <= 7; day++) {
                JsonObject item = new JsonObject();
                item.addProperty("DayOfWeek", day);
                item.addProperty("StartHour", 0);
                item.addProperty("EndHour", 23);
                item.addProperty("StartMinute", 0);
                item.addProperty("EndMinute", 59);
                days.add(item);
            }
            return days.toString();
        }
    }

    /** A site of a device's account. */
    public static class Site {
        public final int id;
        public String code;
        public String name;
        public String address = "";
        public String category = "";
        public double latitude;
        public double longitude;

        Site(int id, String code, String name, double latitude, double longitude) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    static class Device {
        final String id;
        final String phone;
        final Configuration configuration = new Configuration();
        boolean deactivated;
        final List<String> registrationIds = new ArrayList<>();
        final List<JsonObject> reports = new ArrayList<>();
        final List<JsonObject> configurationsReceived = new ArrayList<>();
        final List<Site> sites = new ArrayList<>();

        Device(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    //endregion

    //region lifecycle

    private ServerStandIn() throws IOException, GeneralSecurityException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(HOST), 0);
        http = HttpServer.create(address, 0);
        https = HttpsServer.create(address, 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));

        http.createContext("/api/lm/registerdevicesdv2.aspx", json(this::activateDevice));
        http.createContext("/api/lm/RequestActivationCodeFromDeviceWS.aspx", json(this::requestActivationCode));
        http.createContext("/api/registerdevicesd.aspx", json(this::registerDevice));
        http.createContext("/api/setdeviceconfigurationsd.aspx", json(this::setDeviceConfiguration));
        http.createContext("/api/savedevicereportsd.aspx", json(this::saveDeviceReport));
        http.createContext("/api/lm/createsite.aspx", json(this::createSite));
        http.createContext("/api/em_senderrorfromdevicesd.aspx", json(this::sendError));
        http.createContext("/generate_204", guarded(ServerStandIn::noContent));

        SoapHandlers soap = new SoapHandlers(this);
        https.createContext("/app/agetdevicesitesv3.aspx", guarded(soap::getDeviceSites));
        https.createContext("/app/aupdatedeviceregistrationid.aspx", guarded(soap::updateDeviceRegistrationId));
        https.createContext("/generate_204", guarded(ServerStandIn::noContent));

        http.start();
        https.start();
    }

    /**
     * The JDK's own TLS (SunJSSE), whatever provider comes first: Robolectric puts Conscrypt first
     * for the app. SunJSSE's named groups can't initialize with Conscrypt's EC parameters (the
     * first handshake then fails with ExceptionInInitializerError), so its one-time static
     * initialization is done here with Conscrypt set aside for a moment.
     */
    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm(), "SunJSSE");
        keys.init(keyStore, KEY_STORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keys.getKeyManagers(), null, null);
        Provider conscrypt = Security.getProvider("Conscrypt");
        int position = Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
        Security.removeProvider("Conscrypt");
        try {
            context.createSSLEngine();
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, position);
            }
        }
        return context;
    }

    /**
     * Returns the running instance, starting it on first use, and sets the app's settings to it.
     * The app builds its Retrofit clients once, so keep one instance for the whole run (use
     * setReachable and reset between tests rather than stop).
     */
    public static synchronized ServerStandIn start() throws IOException {
        if (running == null) {
            try {
                running = new ServerStandIn();
            } catch (GeneralSecurityException e) {
                throw new IOException("Can't load " + KEY_STORE, e);
            }
        }
        System.setProperty(API_URL_PROPERTY, running.apiUrl());
        System.setProperty(TRACKER_URL_PROPERTY, running.apiUrl());
        System.setProperty(SOAP_HOST_PROPERTY, running.soapHost());
        System.setProperty(SOAP_PORT_PROPERTY, String.valueOf(running.soapPort()));
        System.setProperty(CONNECTIVITY_URL_PROPERTY, running.connectivityUrl());
        return running;
    }

    /** Closes both servers; the next start() binds new ports. */
    public void stop() {
        synchronized (ServerStandIn.class) {
            http.stop(0);
            https.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    /**
     * While unreachable, every connection is closed without an answer, so the app's calls fail as
     * with a server that can't be contacted.
     */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    /** Forgets every phone, device, site and error received, and makes the server reachable. */
    public synchronized void reset() {
        phones.clear();
        devices.clear();
        errors.clear();
        lastSiteId = 0;
        reachable = true;
    }

    public String apiUrl() {
        return "http://" + HOST + ":" + http.getAddress().getPort();
    }

    public String connectivityUrl() {
        return "https://" + HOST + ":" + https.getAddress().getPort() + "/generate_204";
    }

    public String soapHost() {
        return HOST;
    }

    public int soapPort() {
        return https.getAddress().getPort();
    }

    //endregion

    //region Java API for tests and the start example

    /** Holds a phone number with the activation code the app must send to activate it. */
    public synchronized Phone addPhone(String phone, String activationCode, String email) {
        Phone held = new Phone(phone, activationCode, email);
        phones.put(phone, held);
        return held;
    }

    /** Registers a device for a phone as if it had been activated, returning its configuration. */
    public synchronized Configuration addDevice(String phone, String deviceId) {
        return device(deviceId, phone).configuration;
    }

    /** The configuration held for a device, null for an unknown device. Changes apply to the next answers. */
    public synchronized Configuration configuration(String deviceId) {
        Device device = devices.get(deviceId);
        return device == null ? null : device.configuration;
    }

    /** Marks the device as deactivated: its next report is answered DeviceHasBeenDeactivated "S". */
    public synchronized void deactivate(String deviceId) {
        devices.get(deviceId).deactivated = true;
    }

    public synchronized Site addSite(String deviceId, String code, String name, double latitude, double longitude) {
        Site site = new Site(++lastSiteId, code, name, latitude, longitude);
        devices.get(deviceId).sites.add(site);
        return site;
    }

    public synchronized void removeSite(String deviceId, int siteId) {
        devices.get(deviceId).sites.removeIf(site -> site.id == siteId);
    }

    /** Ids of the devices registered for a phone, in registration order. */
    public synchronized List<String> deviceIds(String phone) {
        List<String> ids = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.phone.equals(phone)) {
                ids.add(device.id);
            }
        }
        return ids;
    }

    public synchronized int activationCodeRequests(String phone) {
        return phones.get(phone).activationCodeRequests;
    }

    /** Reports stored for a device, as the JSON objects received. */
    public synchronized List<JsonObject> reports(String deviceId) {
        return new ArrayList<>(devices.get(deviceId).reports);
    }

    /** Configuration requests received from a device, as the JSON objects received. */
    public synchronized List<JsonObject> configurationsReceived(String deviceId) {
        return new ArrayList<>(devices.get(deviceId).configurationsReceived);
    }

    public synchronized List<Site> sites(String deviceId) {
        return new ArrayList<>(devices.get(deviceId).sites);
    }

    /** Errors received from any device, as the JSON objects received. */
    public synchronized List<JsonObject> errors() {
        return new ArrayList<>(errors);
    }

    /** Push registration ids received for a device, in the order received. */
    public synchronized List<String> registrationIds(String deviceId) {
        return new ArrayList<>(devices.get(deviceId).registrationIds);
    }

    //endregion

    //region JSON endpoints

    private JsonObject activateDevice(JsonObject request) {
        String areaCode = text(request, "device_phone_area_code");
        String phoneNumber = text(request, "device_phone_number");
        JsonObject response = new JsonObject();
        Phone phone = phones.get(phoneNumber);
        if (phone == null) {
            response.addProperty("error_message", "El número de teléfono " + phoneNumber + " no está registrado.");
            return response;
        }
        if (!phone.activationCode.equals(text(request, "activation_code"))) {
            response.addProperty("error_message", "El código de activación no es válido.");
            return response;
        }
        Device device = device("AND" + areaCode + phoneNumber, phoneNumber);
        device.deactivated = false;
        response.addProperty("error_message", "");
        response.addProperty("device_id", device.id);
        response.addProperty("use_lite_version", device.configuration.liteVersion);
        response.addProperty("account_name", phone.accountName);
        response.addProperty("device_alias", phone.deviceAlias);
        response.addProperty("account_logo_url", phone.accountLogoUrl);
        response.addProperty("device_configuration", configurationAnswer(device).toString());
        return response;
    }

    private JsonObject requestActivationCode(JsonObject request) {
        String phoneNumber = text(request, "device_phone_number");
        JsonObject response = new JsonObject();
        Phone phone = phones.get(phoneNumber);
        if (phone == null) {
            response.addProperty("error_message", "El número de teléfono " + phoneNumber + " no está registrado.");
            return response;
        }
        phone.activationCodeRequests++;
        response.addProperty("error_message", "");
        response.addProperty("masked_email", masked(phone.email));
        return response;
    }

    /**
     * The older screens: verify_phone_number_only checks the phone; otherwise the device is
     * registered, found by its activation code when one is sent, else by its phone number.
     */
    private JsonObject registerDevice(JsonObject request) {
        String phoneNumber = text(request, "device_phone_number");
        String activationCode = text(request, "activation_code");
        JsonObject response = new JsonObject();
        Phone phone = null;
        if (!activationCode.isEmpty()) {
            for (Phone held : phones.values()) {
                if (held.activationCode.equals(activationCode)) {
                    phone = held;
                }
            }
        } else {
            phone = phones.get(phoneNumber);
        }
        if (phone == null) {
            response.addProperty("request_status", 0);
            response.addProperty("request_message", activationCode.isEmpty()
                    ? "El número de teléfono " + phoneNumber + " no está registrado."
                    : "El código de activación no es válido.");
            response.addProperty("is_phone_number_already_activated", false);
            response.addProperty("is_phone_number_on_activation_request", false);
            return response;
        }
        if (request.has("verify_phone_number_only") && request.get("verify_phone_number_only").getAsBoolean()) {
            boolean activated = false;
            for (Device device : devices.values()) {
                activated |= device.phone.equals(phone.phone) && !device.deactivated;
            }
            response.addProperty("request_status", 1);
            response.addProperty("request_message", "");
            response.addProperty("is_phone_number_already_activated", activated);
            response.addProperty("is_phone_number_on_activation_request", !activated);
            return response;
        }
        String deviceId = text(request, "device_id");
        if (deviceId.isEmpty()) {
            deviceId = text(request, "device_imei");
        }
        if (deviceId.isEmpty()) {
            deviceId = "AND" + text(request, "device_phone_area_code") + phone.phone;
        }
        Device device = device(deviceId, phone.phone);
        device.deactivated = false;
        response.addProperty("request_status", 1);
        response.addProperty("request_message", "Dispositivo " + device.id + " activado.");
        response.addProperty("request_imei", device.id);
        response.addProperty("use_lite_version", device.configuration.liteVersion);
        response.addProperty("account_name", phone.accountName);
        response.addProperty("device_alias", phone.deviceAlias);
        response.addProperty("account_logo", phone.accountLogoUrl);
        response.addProperty("is_phone_number_already_activated", true);
        response.addProperty("is_phone_number_on_activation_request", false);
        return response;
    }

    private JsonObject setDeviceConfiguration(JsonObject request) {
        String deviceId = text(request, "device_imei");
        Device device = devices.get(deviceId);
        if (device == null) {
            JsonObject response = new JsonObject();
            response.addProperty("errorMessage", "El dispositivo " + deviceId + " no está registrado.");
            return response;
        }
        device.configurationsReceived.add(request);
        return configurationAnswer(device);
    }

    private JsonObject saveDeviceReport(JsonObject request) {
        String deviceId = text(request, "DeviceId");
        Device device = devices.get(deviceId);
        JsonObject response = new JsonObject();
        if (device == null) {
            response.addProperty("ErrorMessage", "El dispositivo " + deviceId + " no está registrado.");
            response.addProperty("DeviceHasBeenDeactivated", "N");
            response.addProperty("UserWasDeactivatedInServer", 0);
            return response;
        }
        if (!device.deactivated && device.configuration.userWasDeactivatedInServer == 0) {
            device.reports.add(request);
        }
        response.addProperty("ReportInterval", String.valueOf(device.configuration.reportInterval));
        response.addProperty("ErrorMessage", "");
        response.addProperty("DeviceHasBeenDeactivated", device.deactivated ? "S" : "N");
        response.addProperty("UserWasDeactivatedInServer", device.configuration.userWasDeactivatedInServer);
        return response;
    }

    private JsonObject createSite(JsonObject request) {
        String deviceId = text(request, "GpsId");
        Device device = devices.get(deviceId);
        JsonObject response = new JsonObject();
        if (device == null) {
            response.addProperty("ErrorMessage", "El dispositivo " + deviceId + " no está registrado.");
            return response;
        }
        Site site = new Site(++lastSiteId, text(request, "CtaSimboloCodigo"), text(request, "CtaSimboloNombre"),
                request.get("CtaSimboloLatitud").getAsDouble(), request.get("CtaSimboloLongitud").getAsDouble());
        site.address = text(request, "CtaSimboloDireccion");
        site.category = text(request, "SimboloCategoria");
        device.sites.add(site);
        response.addProperty("ErrorMessage", "");
        response.addProperty("CtaSimboloId", site.id);
        return response;
    }

    private JsonObject sendError(JsonObject request) {
        errors.add(request);
        JsonObject response = new JsonObject();
        response.addProperty("DateTimeCharacter", text(request, "DateTimeCharacter"));
        response.addProperty("DeviceErrorMessage", text(request, "DeviceErrorMessage"));
        response.addProperty("ErrorMessage", "");
        return response;
    }

    /** The configuration answer, with the server's current time in UTC. */
    private JsonObject configurationAnswer(Device device) {
        Configuration configuration = device.configuration;
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        ZonedDateTime utc = now.atZone(ZoneOffset.UTC);
        JsonObject answer = new JsonObject();
        answer.addProperty("errorMessage", "");
        answer.addProperty("cta_password", configuration.ctaPassword);
        answer.addProperty("report_interval", configuration.reportInterval);
        answer.addProperty("report_schedule", configuration.reportSchedule);
        answer.addProperty("account_timezone", configuration.accountTimezone);
        answer.addProperty("current_datetime_utc", now.toString());
        answer.addProperty("year", utc.getYear());
        answer.addProperty("month", utc.getMonthValue());
        answer.addProperty("day", utc.getDayOfMonth());
        answer.addProperty("hour", utc.getHour());
        answer.addProperty("minute", utc.getMinute());
        answer.addProperty("second", utc.getSecond());
        answer.addProperty("timezone_hour_difference",
                ZoneId.of(configuration.accountTimezone).getRules().getOffset(now).getTotalSeconds() / 3600.0);
        answer.addProperty("max_speed", configuration.maxSpeed);
        answer.addProperty("min_battery_level", configuration.minBatteryLevel);
        answer.addProperty("max_time_stopped", configuration.maxTimeStopped);
        answer.addProperty("max_distance_traveled", configuration.maxDistanceTraveled);
        answer.addProperty("preferences", configuration.preferences);
        answer.addProperty("is_lite_version", configuration.liteVersion ? 1 : 0);
        answer.addProperty("url_account_image", configuration.urlAccountImage);
        answer.addProperty("user_was_deactivated_in_server", configuration.userWasDeactivatedInServer);
        answer.addProperty("last_stable_app_version", configuration.lastStableAppVersion);
        return answer;
    }

    //endregion

    //region helpers shared with SoapHandlers

    /** The device with this id, registered for the phone when new. */
    private Device device(String deviceId, String phone) {
        return devices.computeIfAbsent(deviceId, id -> new Device(id, phone));
    }

    Device knownDevice(String deviceId) {
        return devices.get(deviceId);
    }

    /** A coordinate as the SOAP answer carries it: plain decimal text with a dot. */
    static String coordinate(double value) {
        return BigDecimal.valueOf(value).toPlainString();
    }

    private static String text(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString().trim() : "";
    }

    /** "juan@example.com" becomes "j***@example.com". */
    private static String masked(String email) {
        int at = email.indexOf('@');
        return email.charAt(0) + "*".repeat(Math.max(at - 1, 0)) + email.substring(Math.max(at, 1));
    }

    interface JsonEndpoint {
        JsonObject answer(JsonObject request);
    }

    /** A POST endpoint taking and answering JSON, run under the server's lock. */
    private HttpHandler json(JsonEndpoint endpoint) {
        return guarded(exchange -> {
            JsonObject request;
            try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                request = JsonParser.parseReader(body).getAsJsonObject();
            }
            JsonObject response;
            synchronized (this) {
                response = endpoint.answer(request);
            }
            send(exchange, 200, "application/json; charset=utf-8", response.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Drops the connection unanswered while unreachable; a failing handler answers 500. */
    private HttpHandler guarded(HttpHandler handler) {
        return exchange -> {
            if (!reachable) {
                exchange.close();
                return;
            }
            try {
                handler.handle(exchange);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** 204 with Content-Length 0, which the app's check requires besides the status. */
    private static void noContent(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Length", "0");
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    //endregion

    /**
     * Runs the server alone until the process is stopped. Arguments, in threes, are phones to hold:
     * phone activation-code e-mail.
     */
    public static void main(String[] args) throws Exception {
        ServerStandIn server = start();
        for (int i = 0; i + 2 < args.length; i += 3) {
            server.addPhone(args[i], args[i + 1], args[i + 2]);
            System.out.println("Phone " + args[i] + " holds activation code " + args[i + 1]);
        }
        System.out.println("JSON API:     " + server.apiUrl());
        System.out.println("SOAP (HTTPS): https://" + server.soapHost() + ":" + server.soapPort() + "/app/");
        System.out.println("Connectivity: " + server.connectivityUrl());
        System.out.println("App settings: -D" + API_URL_PROPERTY + "=" + server.apiUrl()
                + " -D" + TRACKER_URL_PROPERTY + "=" + server.apiUrl()
                + " -D" + SOAP_HOST_PROPERTY + "=" + server.soapHost()
                + " -D" + SOAP_PORT_PROPERTY + "=" + server.soapPort()
                + " -D" + CONNECTIVITY_URL_PROPERTY + "=" + server.connectivityUrl());
        System.out.println("Trust store:  -Djavax.net.ssl.trustStore=stubs/server/localhost-trust.p12"
                + " -Djavax.net.ssl.trustStorePassword=standin");
    }
}
