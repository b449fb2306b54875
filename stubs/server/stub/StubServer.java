/*
 * Stand-in for the Dorrinex backend, which is not to be had here.
 * A plain JDK HTTP server with Gson: every ApiService call is a POST to /{op}, form-encoded or
 * multipart, answered from state kept in memory. Countries, categories, vehicle types, customers and
 * their open ride requests come from stubs/server/seed.json. The seed, and ratedOnThisLook for the rating of a
 * paid ride, stand in for the customer app.
 * Start on its own: see README ("The stand-in server"); tests start it in-process on a free port.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final String[] STATUS_NAMES = {"a new request", "accepted", "cancelled", "started", "finished", "paid", "rated"};

    final Gson gson = new Gson();
    final Random random = new Random();
    final HttpServer http;
    final List<Map<String, Object>> countries, categories, vehicleTypes;
    final Map<String, Map<String, Object>> customers = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> bookings = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> providers = new LinkedHashMap<>();
    final List<Map<String, Object>> histories = new ArrayList<>();
    final List<Map<String, Object>> notifications = new ArrayList<>();
    public final Map<String, String> otps = new HashMap<>();
    final Map<String, byte[]> photos = new HashMap<>();
    int nextId = 1000;

    public StubServer(int port) throws IOException {
        Map<String, List<Map<String, Object>>> seed;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        }
        countries = seed.get("countries");
        categories = seed.get("categories");
        vehicleTypes = seed.get("vehicle_types");
        for (Map<String, Object> customer : seed.get("customers")) customers.put(str(customer, "id"), customer);
        for (Map<String, Object> booking : seed.get("bookings")) {
            booking.put("is_status_ride", "0");
            booking.put("provider_id", "");
            booking.put("is_cancelride_userid", "");
            booking.put("rejected_by", new ArrayList<String>());
            bookings.put(str(booking, "book_id"), booking);
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url());
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        int code = 200;
        String type = "application/json";
        try {
            String op = exchange.getRequestURI().getPath().substring(1);
            if (exchange.getRequestMethod().equals("GET")) {
                answer = photos.get(op);
                type = "image/jpeg";
                if (answer == null) {
                    code = 404;
                    answer = new byte[0];
                }
            } else {
                Map<String, String> params = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                readParams(exchange, params, files);
                answer = gson.toJson(call(op, params, files)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    static void readParams(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        String body = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=([^;]+)").matcher(contentType);
        if (boundary.find()) {
            Pattern name = Pattern.compile("name=\"([^\"]*)\"");
            for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                Matcher partName = name.matcher(headers);
                if (!partName.find()) continue;
                if (headers.contains("filename=")) {
                    files.put(partName.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(partName.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
    }

    // ---------------------------------------------------------------- the ops

    /** Answers one op of ApiService, as the HTTP handler does for a request. */
    public synchronized Map<String, Object> call(String op, Map<String, String> p, Map<String, byte[]> files) {
        switch (op) {
            case "login": return login(p);
            case "social_login": return socialLogin(p);
            case "send_otp": return sendOtp(p);
            case "otp_verified": return otpVerified(p);
            case "phone_number_valid": return phoneNumberValid(p);
            case "singup_provider": return signUp(p, files.get("photo"));
            case "forgetpassword": return forgetPassword(p);
            case "country_list": return countryList();
            case "get_category_api": return answer("1", "", categoryList());
            case "get_sub_category_api": return subCategories(p);
            case "vahical_type_api": return answer("1", "", vehicleTypes);
            case "edit_provider_api": return editProvider(p);
            case "update_provider": return updateProvider(p, files.get("photo"));
            case "update_device_token": return updateDeviceToken(p);
            case "online_offline": return onlineOffline(p);
            case "customer_list_dashboard": return customerListDashboard(p);
            case "book_detail": return bookDetail(p);
            case "book_detail_for_new_request": return bookDetailForNewRequest(p);
            case "accept_reject_provider": return move(p.get("book_id"), p.get("provider_id"), p.get("is_status_ride"), p.get("cancel_id"), p);
            case "ride_reject_provider": return move(p.get("book_id"), p.get("provider_id"), p.get("is_status_ride"), p.get("provider_id"), p);
            case "arrive_at_location": return arrive(p);
            case "start_finish_ride": return move(p.get("book_id"), p.get("provider_id"), p.get("is_status_ride"), "", p);
            case "payment_done": return move(p.get("book_id"), p.get("provider_id"), p.get("is_status_ride"), "", p);
            case "trip_detail": return tripDetail(p);
            case "provider_current_history": return currentTrips(p);
            case "provider_past_history": return pastTrips(p);
            case "notification_provider_list": return notificationList(p);
            default: return answer("0", "Unknown op " + op, null);
        }
    }

    Map<String, Object> login(Map<String, String> p) {
        Map<String, Object> provider = find("email", p.get("email"));
        if (provider == null || !str(provider, "password").equals(p.get("password"))) {
            return answer("3", "Invalid email or password.", null);
        }
        return answer("1".equals(provider.get("is_varified")) ? "1" : "2", "Login successfully.", provider);
    }

    Map<String, Object> socialLogin(Map<String, String> p) {
        Map<String, Object> provider = null;
        if (!blank(p.get("facebookid"))) provider = find("facebookid", p.get("facebookid"));
        if (provider == null && !blank(p.get("googleid"))) provider = find("googleid", p.get("googleid"));
        if (provider == null) return answer("1", "New user, please register.", null);
        return answer("2", "Login successfully.", provider);
    }

    Map<String, Object> sendOtp(Map<String, String> p) {
        Map<String, Object> provider = findByPhone(p.get("phone"));
        if (provider == null) return answer("2", "Phone number is not registered.", null);
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(str(provider, "id"), otp);
        // The code goes to the phone only (the SMS gateway is not here: it is printed), never to the app.
        System.out.println("SMS to " + provider.get("phone") + ": your Dorrinex OTP is " + otp);
        return answer("1", "OTP sent to your phone.", new LinkedHashMap<>());
    }

    Map<String, Object> otpVerified(Map<String, String> p) {
        Map<String, Object> provider = providers.get(p.get("id"));
        if (provider == null || !otps.containsKey(p.get("id"))) return answer("2", "No OTP was sent to this account.", null);
        if (!otps.get(p.get("id")).equals(p.get("otp"))) return answer("2", "Wrong OTP code detect. Please try again with correct one.", null);
        otps.remove(p.get("id"));
        provider.put("is_varified", "1");
        return answer("1", "Your account is verified.", provider);
    }

    Map<String, Object> phoneNumberValid(Map<String, String> p) {
        Map<String, Object> country = null;
        for (Map<String, Object> c : countries) if (str(c, "phonecode").equals(p.get("country_code"))) country = c;
        String phone = String.valueOf(p.get("phone_no"));
        if (country == null) return answer("0", "Please select your country.", null);
        if (!phone.matches("[0-9]+") || phone.length() != Integer.parseInt(str(country, "phone_valid"))) {
            return answer("0", "Phone number must have " + str(country, "phone_valid") + " digits.", null);
        }
        if (find("phone", "+" + p.get("country_code") + "-" + phone) != null) return answer("2", "Phone number already registered.", null);
        return answer("1", "Phone number is valid.", null);
    }

    Map<String, Object> signUp(Map<String, String> p, byte[] photo) {
        if (find("email", p.get("email")) != null) return answer("2", "Email already registered.", null);
        String id = String.valueOf(nextId++);
        Map<String, Object> provider = new LinkedHashMap<>();
        provider.put("id", id);
        for (String key : new String[]{"name", "email", "phone", "password", "facebookid", "googleid", "device_type", "latitide", "langitude", "socialtype"}) {
            provider.put(key, p.getOrDefault(key, ""));
        }
        provider.put("is_varified", "0");
        provider.put("device_token", "");
        provider.put("status", "1");
        provider.put("user_type", "provider");
        provider.put("is_online", "0");
        provider.put("created_date", now());
        providers.put(id, provider);
        setServices(provider, p);
        setPhoto(provider, photo, p.get("old_img"));
        return answer("1", "Registered successfully.", provider);
    }

    Map<String, Object> forgetPassword(Map<String, String> p) {
        Map<String, Object> provider = find("email", p.get("email"));
        if (provider == null) return answer("2", "Email is not registered.", null);
        return answer("1", "Your password has been sent to " + p.get("email") + ".", provider);
    }

    Map<String, Object> countryList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> country : countries) {
            Map<String, Object> item = new LinkedHashMap<>(country);
            item.put("flag", url() + country.get("flag"));
            list.add(item);
        }
        return answer("1", "", list);
    }

    Map<String, Object> subCategories(Map<String, String> p) {
        for (Map<String, Object> category : categories) {
            if (str(category, "category_id").equals(p.get("cateogry_id"))) {
                List<Map<String, Object>> subs = new ArrayList<>();
                for (Object o : (List<?>) category.get("sub")) {
                    Map<String, Object> sub = new LinkedHashMap<>(map(o));
                    sub.put("parent_category_id", category.get("category_id"));
                    subs.add(sub);
                }
                return answer("1", "", subs);
            }
        }
        return answer("0", "Category not found.", null);
    }

    Map<String, Object> editProvider(Map<String, String> p) {
        Map<String, Object> provider = providers.get(p.get("id"));
        if (provider == null) return answer("0", "Provider not found.", null);
        return answer("1", "", provider);
    }

    Map<String, Object> updateProvider(Map<String, String> p, byte[] photo) {
        Map<String, Object> provider = providers.get(p.get("id"));
        if (provider == null) return answer("0", "Provider not found.", null);
        provider.put("name", p.get("name"));
        setServices(provider, p);
        setPhoto(provider, photo, p.get("old_img"));
        return answer("1", "Profile updated successfully.", provider);
    }

    Map<String, Object> updateDeviceToken(Map<String, String> p) {
        Map<String, Object> provider = providers.get(p.get("user_id"));
        if (provider == null) return answer("0", "Provider not found.", null);
        provider.put("device_token", p.get("device_token"));
        if (!blank(p.get("latitide"))) {
            provider.put("latitide", p.get("latitide"));
            provider.put("langitude", p.get("langitude"));
        }
        return answer("1", "Device token updated.", null);
    }

    Map<String, Object> onlineOffline(Map<String, String> p) {
        Map<String, Object> provider = providers.get(p.get("user_id"));
        if (provider == null) return answer("0", "Provider not found.", null);
        if ("1".equals(p.get("status_type"))) provider.put("is_online", "1".equals(p.get("is_online")) ? "1" : "0");
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("is_online", provider.get("is_online"));
        return answer("1", "1".equals(provider.get("is_online")) ? "You are online." : "You are offline.", response);
    }

    Map<String, Object> customerListDashboard(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> booking : openBookings(p.get("provider_id"))) {
            if (!blank(p.get("provider_lat")) && distanceKm(p.get("provider_lat"), p.get("provider_lang"), str(booking, "pickup_lat"), str(booking, "pickup_lang")) > 50) {
                continue;
            }
            Map<String, Object> ride = bookInfo(booking, null);
            Map<String, Object> customer = customers.get(str(booking, "user_id"));
            for (String key : new String[]{"name", "email", "phone", "photo", "latitide", "langitude"}) ride.put(key, customer.get(key));
            list.add(ride);
        }
        if (list.isEmpty()) return answer("0", "No ride requests near you.", null);
        return answer("1", "", list);
    }

    Map<String, Object> bookDetail(Map<String, String> p) {
        for (Map<String, Object> history : histories) {
            if (str(history, "provider_id").equals(p.get("provider_id")) && "1345".contains(str(history, "is_status_ride")) && !ratedOnThisLook(history)) {
                return answer("1", "", bookIdModel(bookings.get(str(history, "book_id")), history));
            }
        }
        return answer("0", "You have no ride now.", null);
    }

    Map<String, Object> bookDetailForNewRequest(Map<String, String> p) {
        Map<String, Object> booking = bookings.get(p.get("book_id"));
        if (booking == null) return answer("0", "Booking not found.", null);
        return answer("1", "", bookIdModel(booking, null));
    }

    /** Moves a ride of the provider to a new status: 1 accept, 2 reject or cancel, 3 start, 4 finish, 5 payment received. */
    Map<String, Object> move(String bookId, String providerId, String status, String cancelId, Map<String, String> p) {
        Map<String, Object> booking = bookings.get(bookId);
        if (booking == null || !providers.containsKey(providerId)) return answer("0", "Booking not found.", null);
        Map<String, Object> history = history(bookId, providerId);
        String from = history == null ? (openBookings(providerId).contains(booking) ? "0" : "") : str(history, "is_status_ride");
        boolean allowed = ("0".equals(from) && ("1".equals(status) || "2".equals(status)))
                || ("1".equals(from) && ("2".equals(status) || "3".equals(status)))
                || ("3".equals(from) && "4".equals(status))
                || ("4".equals(from) && "5".equals(status));
        if (!allowed) {
            return answer("0", from.isEmpty() ? "This ride is no longer available." : "The ride is " + statusName(from) + ", it can not be " + statusName(status) + ".", null);
        }
        if ("1".equals(status) && busy(providerId)) {
            return answer("0", "You already have a ride in hand. Finish it before you accept another.", null);
        }
        if (history == null) {
            history = new LinkedHashMap<>();
            history.put("provider_history_id", String.valueOf(nextId++));
            history.put("book_id", bookId);
            history.put("user_id", booking.get("user_id"));
            history.put("provider_id", providerId);
            history.put("is_request_job", "1");
            history.put("is_cancelride_id", "");
            history.put("cdate", now());
            histories.add(history);
        }
        history.put("is_status_ride", status);
        if ("2".equals(status)) {
            history.put("is_cancelride_id", blank(cancelId) ? providerId : cancelId);
            if ("0".equals(from)) {
                rejectedBy(booking).add(providerId);
            } else {
                booking.put("is_status_ride", "2");
                booking.put("is_cancelride_userid", history.get("is_cancelride_id"));
            }
        } else {
            booking.put("is_status_ride", status);
            booking.put("provider_id", providerId);
        }
        if ("4".equals(status) && !blank(p.get("final_fare")) && !"0".equals(p.get("final_fare"))) {
            booking.put("final_fare", p.get("final_fare"));
            booking.put("final_distance", p.get("final_distance"));
        }
        String message = "Ride #" + bookId + " " + ("2".equals(status) && "0".equals(from) ? "rejected" : statusName(status)) + ".";
        notify(history, message);
        return answer("1", message, null);
    }

    /** A ride at 1 (accepted), 3 (started) or 4 (finished) keeps the provider from accepting another. */
    boolean busy(String providerId) {
        for (Map<String, Object> history : histories) {
            if (str(history, "provider_id").equals(providerId) && "134".contains(str(history, "is_status_ride"))) return true;
        }
        return false;
    }

    /**
     * Plays the customer app: the provider's first look at a paid ride (5) asks the customer for the rating,
     * the next look finds the ride rated (6). Returns true when this look rates it.
     */
    boolean ratedOnThisLook(Map<String, Object> history) {
        if (!"5".equals(history.get("is_status_ride")) || history.put("rating_asked", "1") == null) return false;
        history.put("is_status_ride", "6");
        bookings.get(str(history, "book_id")).put("is_status_ride", "6");
        notify(history, "Ride #" + history.get("book_id") + " " + statusName("6") + ".");
        return true;
    }

    Map<String, Object> arrive(Map<String, String> p) {
        Map<String, Object> history = history(p.get("book_id"), p.get("provider_id"));
        if (history == null || !"1".equals(history.get("is_status_ride"))) return answer("0", "You can only arrive for an accepted ride.", null);
        bookings.get(p.get("book_id")).put("is_arrived", "1");
        notify(history, "You have arrived at the pickup location of ride #" + p.get("book_id") + ".");
        return answer("1", "The customer has been told you have arrived.", null);
    }

    Map<String, Object> tripDetail(Map<String, String> p) {
        Map<String, Object> booking = bookings.get(p.get("book_id"));
        if (booking == null) return answer("0", "Booking not found.", null);
        Map<String, Object> history = history(p.get("book_id"), p.get("provider_id"));
        if (history != null) ratedOnThisLook(history);
        return answer("1", "", tripEntry(booking, history));
    }

    Map<String, Object> currentTrips(Map<String, String> p) {
        String providerId = p.get("provider_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> booking : openBookings(providerId)) list.add(tripEntry(booking, null));
        for (Map<String, Object> history : histories) {
            if (str(history, "provider_id").equals(providerId) && "134".contains(str(history, "is_status_ride"))) {
                list.add(tripEntry(bookings.get(str(history, "book_id")), history));
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("is_driver_busy", busy(providerId) ? "1" : "0");
        response.put("Response_arr", list);
        return answer("1", "", response);
    }

    Map<String, Object> pastTrips(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> history : histories) {
            if (str(history, "provider_id").equals(p.get("provider_id")) && "256".contains(str(history, "is_status_ride"))) {
                Map<String, Object> booking = bookings.get(str(history, "book_id"));
                Map<String, Object> trip = bookInfo(booking, history);
                trip.put("is_auto_cancel", "0");
                trip.put("customer_info", providerInfo(booking, history));
                trip.put("Rating", rating(booking));
                list.add(trip);
            }
        }
        if (list.isEmpty()) return answer("0", "No past trips.", null);
        return answer("1", "", list);
    }

    Map<String, Object> notificationList(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> notification : notifications) {
            if (str(notification, "provider_id").equals(p.get("provider_id"))) list.add(notification);
        }
        if (list.isEmpty()) return answer("0", "No notifications.", null);
        return answer("1", "", list);
    }

    // ---------------------------------------------------------------- state helpers

    Map<String, Object> answer(String status, String message, Object response) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        if (response != null) answer.put("Response", response);
        return answer;
    }

    Map<String, Object> find(String key, String value) {
        for (Map<String, Object> provider : providers.values()) {
            if (!blank(value) && str(provider, key).equalsIgnoreCase(value)) return provider;
        }
        return null;
    }

    /** The app sends the phone as stored ("+91-9800000000") or as typed ("9800000000"). */
    Map<String, Object> findByPhone(String phone) {
        for (Map<String, Object> provider : providers.values()) {
            String stored = str(provider, "phone");
            if (!blank(phone) && (stored.equals(phone) || stored.endsWith("-" + phone))) return provider;
        }
        return null;
    }

    List<Map<String, Object>> categoryList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> category : categories) {
            Map<String, Object> item = new LinkedHashMap<>(category);
            item.remove("sub");
            list.add(item);
        }
        return list;
    }

    String categoryName(String id) {
        for (Map<String, Object> category : categories) if (str(category, "category_id").equals(id)) return str(category, "category_name");
        return "";
    }

    /** cat_arr is the JSON array of {main_cat_id, category_id, sub_category_id} that the screens build. */
    void setServices(Map<String, Object> provider, Map<String, String> p) {
        List<Map<String, Object>> services = new ArrayList<>();
        List<Map<String, Object>> chosen = gson.fromJson(p.getOrDefault("cat_arr", "[]"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        for (Map<String, Object> choice : chosen) {
            Map<String, Object> service = new LinkedHashMap<>();
            service.put("main_cat_id", choice.get("main_cat_id"));
            service.put("main_cat_name", categoryName(str(choice, "main_cat_id")));
            service.put("category_id", choice.get("category_id"));
            service.put("sub_category_id", choice.get("sub_category_id"));
            for (String key : new String[]{"address", "shop_name", "vehical_no", "license_no", "city"}) service.put(key, p.getOrDefault(key, ""));
            services.add(service);
        }
        provider.put("address", p.getOrDefault("address", ""));
        provider.put("provider_service_info", services);
    }

    void setPhoto(Map<String, Object> provider, byte[] photo, String oldImage) {
        if (photo != null && photo.length > 0) {
            String name = "photos/" + provider.get("id") + "-" + (nextId++) + ".jpg";
            photos.put(name, photo);
            provider.put("photo", url() + name);
        } else if (!blank(oldImage)) {
            provider.put("photo", oldImage);
        } else {
            provider.putIfAbsent("photo", "");
        }
    }

    List<Map<String, Object>> openBookings(String providerId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> booking : bookings.values()) {
            if ("0".equals(booking.get("is_status_ride")) && !rejectedBy(booking).contains(providerId)) list.add(booking);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    List<String> rejectedBy(Map<String, Object> booking) {
        return (List<String>) booking.get("rejected_by");
    }

    Map<String, Object> history(String bookId, String providerId) {
        for (Map<String, Object> history : histories) {
            if (str(history, "book_id").equals(bookId) && str(history, "provider_id").equals(providerId)) return history;
        }
        return null;
    }

    void notify(Map<String, Object> history, String message) {
        Map<String, Object> notification = new LinkedHashMap<>();
        notification.put("notification_id", String.valueOf(nextId++));
        for (String key : new String[]{"book_id", "user_id", "provider_id", "provider_history_id", "is_status_ride"}) notification.put(key, history.get(key));
        notification.put("msg", message);
        notification.put("cdate", now());
        notifications.add(notification);
    }

    /** The booking as this provider sees it: its own status where it has one. */
    Map<String, Object> bookInfo(Map<String, Object> booking, Map<String, Object> history) {
        Map<String, Object> info = new LinkedHashMap<>(booking);
        info.remove("rejected_by");
        info.put("reject_provider_id", String.join(",", rejectedBy(booking)));
        info.put("is_transpotation", "1".equals(booking.get("main_cat_id")) ? "1" : "0");
        info.put("is_request_job", "1");
        info.put("is_schedule", "0");
        info.put("schedule_date", "");
        info.put("schedule_time", "");
        if (history != null) {
            info.put("is_status_ride", history.get("is_status_ride"));
            info.put("is_cancelride_userid", history.get("is_cancelride_id"));
        }
        return info;
    }

    /** The history of the ride (empty strings for an open request) with the customer's name and contact. */
    Map<String, Object> providerInfo(Map<String, Object> booking, Map<String, Object> history) {
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> customer = customers.get(str(booking, "user_id"));
        for (String key : new String[]{"provider_history_id", "book_id", "user_id", "provider_id", "is_request_job", "is_cancelride_id", "is_status_ride", "cdate"}) {
            info.put(key, history == null ? "" : history.get(key));
        }
        for (String key : new String[]{"name", "phone", "email", "photo"}) info.put(key, customer.get(key));
        return info;
    }

    Map<String, Object> rating(Map<String, Object> booking) {
        return Collections.singletonMap("rating", customers.get(str(booking, "user_id")).get("rating"));
    }

    Map<String, Object> tripEntry(Map<String, Object> booking, Map<String, Object> history) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("customer_book_info", bookInfo(booking, history));
        entry.put("provider_info", providerInfo(booking, history));
        entry.put("Rating", rating(booking));
        return entry;
    }

    Map<String, Object> bookIdModel(Map<String, Object> booking, Map<String, Object> history) {
        Map<String, Object> model = bookInfo(booking, history);
        Map<String, Object> customer = customers.get(str(booking, "user_id"));
        for (String key : new String[]{"name", "email", "phone", "photo"}) model.put(key, customer.get(key));
        model.put("user_rating", customer.get("rating"));
        model.put("id", history == null ? "" : history.get("provider_history_id"));
        return model;
    }

    static String statusName(String status) {
        return STATUS_NAMES[Integer.parseInt(status)];
    }

    static double distanceKm(String lat1, String lng1, String lat2, String lng2) {
        try {
            double dLat = Math.toRadians(Double.parseDouble(lat2) - Double.parseDouble(lat1));
            double dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(Double.parseDouble(lat1)))
                    * Math.cos(Math.toRadians(Double.parseDouble(lat2))) * Math.pow(Math.sin(dLng / 2), 2);
            return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    static String str(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }
}
