// Stand-in for the app's backend server, which can't be had here. A small HTTP server on this
// machine (JDK com.sun.net.httpserver, state in memory) that answers the API paths the app uses,
// in the JSON envelope the app reads: {"statuscode", "statusmessage", "timestamp", "result_count",
// "result"}. Everything it answers is computed from what clients sent it: signup creates a user,
// requests are checked against the stored password (or the Facebook stand-in's token), records
// that a client puts come back on later gets, "sync_from" returns what changed since then, and
// posts, comments, likes and follows are stored and make up the streams it answers. It never makes
// anyone pro: payments are answered as unpaid. Files under /static/ are served as a placeholder
// image, and the website pages the app opens are plain HTML. Its own content (activity
// definitions, ...) is read from catalogue.json beside this file when it starts.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BackendServer implements AutoCloseable {
    /** The port the vitalence_api_url and image URL resources name. */
    public static final int PORT = 8089;
    /** The token the Facebook stand-in's login button hands out. */
    public static final String FACEBOOK_TOKEN = "facebook-stand-in-token";

    private static BackendServer running;
    /** The system property that holds the server on the port, whichever class loader made it. */
    private static final String PORT_HOLDER = "backend.BackendServer.running";

    private final HttpServer server;
    private final Map<String, User> usersByEmail = new LinkedHashMap<String, User>();
    private int nextId = 1;

    private static class User {
        int id;
        String email;
        String password;
        JSONObject profile;
        int passwordResetRequests;
        /** Records by collection path ("activity", "bodymetric", "plan/definition", ...). */
        final Map<String, List<JSONObject>> records = new HashMap<String, List<JSONObject>>();
        /** Ids of the users this one follows, of the users who gave this one a thumbs up, of its groups. */
        final Set<Integer> following = new HashSet<Integer>();
        final Set<Integer> likers = new HashSet<Integer>();
        final Set<Integer> groups = new HashSet<Integer>();
    }

    /**
     * Posts on users' walls ("wall": "user/5") and in groups ("group/3"), oldest first, each with
     * its "comments" and the ids of its "likers".
     */
    private final List<JSONObject> posts = new ArrayList<JSONObject>();

    /** Shared records: the catalogue, and what clients put elsewhere, by the path they were sent to. */
    private final Map<String, List<JSONObject>> shared = new HashMap<String, List<JSONObject>>();

    private BackendServer(int port) throws IOException {
        loadCatalogue();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The server's own content (activity definitions, ...) from catalogue.json beside this file,
     * kept under the path it is read from, as if an editor had put it there.
     */
    private void loadCatalogue() throws IOException {
        try {
            JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/catalogue.json")), StandardCharsets.UTF_8));
            for (Iterator<String> paths = catalogue.keys(); paths.hasNext(); ) {
                String path = paths.next();
                List<JSONObject> list = new ArrayList<JSONObject>();
                JSONArray records = catalogue.getJSONArray(path);
                for (int i = 0; i < records.length(); i++) {
                    list.add(records.getJSONObject(i));
                }
                shared.put(path, list);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Starts the server on the app's port, once per process. Each Robolectric sandbox loads its own
     * copy of this class: a server that another copy started is stopped first, so that the port
     * is this copy's.
     */
    public static synchronized BackendServer start() throws IOException {
        Object holder = System.getProperties().get(PORT_HOLDER);
        if (running == null || holder != running) {
            if (holder instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) holder).close();
                } catch (Exception ignored) {
                }
            }
            running = new BackendServer(PORT);
            System.getProperties().put(PORT_HOLDER, running);
        }
        return running;
    }

    /** Starts the server again after a test stopped it; a failure to bind is not reported. */
    public static void startQuietly() {
        try {
            start();
        } catch (IOException ignored) {
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.getProperties().remove(PORT_HOLDER, this);
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + PORT + "/");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        try {
            if (path.startsWith("/api/v0/")) {
                api(exchange, path.substring("/api/v0/".length()).replaceAll("/$", ""));
            } else if (path.startsWith("/static/") || path.startsWith("/thumb/")) {
                send(exchange, 200, "image/png", PLACEHOLDER_PNG);
            } else if (path.equals("/password/reset")) {
                passwordReset(exchange);
            } else if (path.equals("/signup")) {
                signupPage(exchange);
            } else if (path.equals("/pro/signup")) {
                proSignup(exchange);
            } else if (path.equals("/autologin") || path.startsWith("/club/") || path.equals("/") || path.equals("/achievements")) {
                clubPages(exchange, path);
            } else {
                send(exchange, 200, "text/html", ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            envelope(exchange, 400, "Invalid JSON: " + e.getMessage(), null);
        }
    }

    /**
     * The website's password reset page: a form for the email address; sending a registered one
     * records the request and redirects to the success page that the app watches for.
     */
    private void passwordReset(HttpExchange exchange) throws IOException {
        String message = "";
        if ("POST".equals(exchange.getRequestMethod())) {
            User user = usersByEmail.get(query(read(exchange.getRequestBody())).getOrDefault("email", ""));
            if (user != null) {
                user.passwordResetRequests++;
                exchange.getResponseHeaders().set("Location", "/password/reset/success");
                send(exchange, 302, "text/html", new byte[0]);
                return;
            }
            message = "<p>No account uses this email address.</p>";
        }
        send(exchange, 200, "text/html", ("<html><body>" + message + "<form method=\"post\" action=\"/password/reset\">"
                + "<input name=\"email\" type=\"email\"><button>Reset password</button></form></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The website's signup page, which a club's build opens instead of the app's own signup: a
     * form for email address and password; a new address becomes a user and redirects to the
     * success page that the app watches for.
     */
    private void signupPage(HttpExchange exchange) throws IOException, JSONException {
        String message = "";
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = query(read(exchange.getRequestBody()));
            String email = form.getOrDefault("email", "");
            String password = form.getOrDefault("password", "");
            if (!email.isEmpty() && password.length() >= 6 && !usersByEmail.containsKey(email)) {
                newUser(email, password);
                exchange.getResponseHeaders().set("Location", "/signup/success");
                send(exchange, 302, "text/html", new byte[0]);
                return;
            }
            message = "<p>This email address is taken, or the password is shorter than 6 characters.</p>";
        }
        send(exchange, 200, "text/html", ("<html><body>" + message + "<form method=\"post\" action=\"/signup\">"
                + "<input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">"
                + "<button>Sign up</button></form></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** How often a password reset was asked for this email address, for tests. */
    public static synchronized int passwordResetRequests(String email) {
        User user = running == null ? null : running.usersByEmail.get(email);
        return user == null ? 0 : user.passwordResetRequests;
    }

    private void api(HttpExchange exchange, String path) throws IOException, JSONException {
        String method = exchange.getRequestMethod();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());

        if ("user".equals(path) && "PUT".equals(method)) {
            signup(exchange, new JSONObject(body));
            return;
        }
        User user = authenticate(exchange, query);
        if (user == null) {
            send(exchange, 401, "application/json", "".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if ("user/current".equals(path)) {
            if ("PUT".equals(method)) {
                JSONObject changes = new JSONObject(body);
                String username = changes.optString("username", user.email);
                if (username.isEmpty() || !username.equals(user.email) && usersByEmail.containsKey(username)) {
                    envelope(exchange, 409, "This username is taken", null);
                    return;
                }
                // the username is what the user logs in with
                usersByEmail.remove(user.email);
                usersByEmail.put(user.email = username, user);
                merge(user.profile, changes);
                if (changes.has("firstname") || changes.has("lastname")) {
                    user.profile.put("name", (user.profile.optString("firstname") + " " + user.profile.optString("lastname")).trim());
                }
                user.profile.put("timestamp_edit", now());
            }
            envelope(exchange, 200, "OK", user.profile);
        } else if ("google_iab_payment".equals(path)) {
            envelope(exchange, 402, "Payment not received: unpaid", null);
        } else if (path.equals("activity") || path.startsWith("activity/") && !path.startsWith("activity/definition")) {
            records(exchange, method, user, "activity", "act_inst_id", path, query, body);
        } else if (path.equals("bodymetric") || path.startsWith("bodymetric/") && !path.startsWith("bodymetric/definition")) {
            records(exchange, method, user, "bodymetric", "id", path, query, body);
        } else if (path.equals("plan/definition") && "GET".equals(method)) {
            // the platform's workouts; a user's own ones are under plan/definition/mine
            sharedRecords(exchange, method, user, path, body);
        } else if (path.startsWith("plan/definition")) {
            records(exchange, method, user, "plan/definition", "plan_id", path, query, body);
        } else if (path.equals("club") || path.matches("club/\\d+/(map|mobile_app/settings)")) {
            clubs(exchange, user, path);
        } else if (!social(exchange, method, user, path, query, body)) {
            sharedRecords(exchange, method, user, path, body);
        }
    }

    /**
     * Users, their follows and thumbs up, posts on their walls and in groups, comments and likes;
     * false for a path that is none of these.
     */
    private boolean social(HttpExchange exchange, String method, User user, String path, Map<String, String> query,
                           String body) throws IOException, JSONException {
        String[] parts = path.split("/");
        String search = query.containsKey("query") ? query.get("query").toLowerCase() : "";
        if (path.equals("user/search") || path.matches("user/[^/]+/following")) {
            // users whose name or email holds the query; of the ones this user follows, for ".../following"
            JSONArray found = new JSONArray();
            for (User other : usersByEmail.values()) {
                if (other != user && (!path.endsWith("following") || user.following.contains(other.id))
                        && (displayName(other).toLowerCase().contains(search) || other.email.toLowerCase().contains(search))) {
                    found.put(userInfo(other, user));
                }
            }
            envelope(exchange, 200, "OK", found);
        } else if (parts[0].equals("user") && parts.length <= 3 && (parts.length == 2 || !parts[2].equals("updates"))) {
            User other = usersByEmail.containsKey(parts[1]) ? usersByEmail.get(parts[1]) : userById((int) parseLong(parts[1]));
            if (other == null) {
                envelope(exchange, 404, "No such user", null);
            } else if (parts.length == 2) {
                envelope(exchange, 200, "OK", userInfo(other, user));
            } else if (parts[2].equals("message")) {
                post(exchange, user, "user/" + other.id, body);
            } else if (parts[2].equals("follow") || parts[2].equals("like")) {
                JSONObject request = new JSONObject(body);
                boolean on = request.optInt(parts[2]) == 1;
                if (parts[2].equals("follow") ? toggle(user.following, other.id, on) : toggle(other.likers, user.id, on)) {
                    envelope(exchange, 200, "OK", userInfo(other, user));
                } else {
                    envelope(exchange, 400, on ? "Already done" : "Not done yet", null);
                }
            } else {
                return false;
            }
        } else if (path.matches("user/\\d+/updates|group/\\d+/messages") && "GET".equals(method)) {
            // a user's own posts and the ones on their wall ("self"), or the stream of posts by
            // the users this one follows ("buddies"), and by itself ("buddies_self", the stream
            // a request without a content asks for), or in its groups ("group"); a group's
            // messages; newest first, a page at a time
            String content = parts[0].equals("group") ? "wall" : query.containsKey("content") && !query.get("content").isEmpty()
                    ? query.get("content") : "buddies_self";
            String owner = parts[0] + "/" + parts[1];
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (JSONObject post : posts) {
                int author = post.getInt("user_id");
                String wall = post.getString("wall");
                boolean inGroup = wall.startsWith("group/");
                if (content.equals("wall") ? wall.equals(owner)
                        : content.equals("group") ? inGroup && user.groups.contains(Integer.parseInt(wall.substring(6)))
                        : content.startsWith("buddies") ? !inGroup && (user.following.contains(author)
                                || content.equals("buddies_self") && (author == user.id || wall.equals("user/" + user.id)))
                        : !inGroup && (owner.equals("user/" + author) || wall.equals(owner))) {
                    found.add(0, update(post, user));
                }
            }
            int size = (int) Math.max(1, parseLong(query.get("max_results")));
            int from = (int) Math.max(0, (parseLong(query.get("page")) - 1) * size);
            envelope(exchange, 200, "OK", new JSONArray(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))));
        } else if (path.matches("group/\\d+/message") && "PUT".equals(method)) {
            if (user.groups.contains(Integer.parseInt(parts[1]))) {
                post(exchange, user, path.substring(0, path.length() - 8), body);
            } else {
                envelope(exchange, 403, "Only members post in a group", null);
            }
        } else if (path.matches("group/(joined|search|\\d+)(/join|/members)?")) {
            groups(exchange, user, parts, query, body, search);
        } else if (path.matches("challenge/(joined|\\d+)(/ranking)?")) {
            challenges(exchange, user, parts);
        } else if (path.matches("(update|message)/\\d+/(comment|comments|like|likes)")) {
            JSONObject post = null;
            for (JSONObject candidate : posts) {
                post = candidate.getInt("update_id") == Integer.parseInt(parts[1]) ? candidate : post;
            }
            if (post == null) {
                envelope(exchange, 404, "No such post", null);
            } else if (parts[2].equals("comments") || parts[2].equals("likes")) {
                JSONArray found = new JSONArray();
                JSONArray list = post.getJSONArray(parts[2].equals("likes") ? "likers" : "comments");
                for (int i = 0; i < list.length(); i++) {
                    found.put(parts[2].equals("likes") ? userInfo(userById(list.getInt(i)), user) : comment(list.getJSONObject(i)));
                }
                envelope(exchange, 200, "OK", found);
            } else if (parts[2].equals("comment")) {
                String text = new JSONObject(body).optString("comment").trim();
                if (text.isEmpty()) {
                    envelope(exchange, 400, "A comment needs a text", null);
                } else {
                    JSONObject comment = new JSONObject().put("comment_id", nextId++).put("comment", text)
                            .put("user_id", user.id).put("timestamp", now());
                    post.getJSONArray("comments").put(comment);
                    envelope(exchange, 200, "OK", comment(comment));
                }
            } else {
                Set<Integer> likers = new HashSet<Integer>();
                JSONArray list = post.getJSONArray("likers");
                for (int i = 0; i < list.length(); i++) {
                    likers.add(list.getInt(i));
                }
                if (toggle(likers, user.id, new JSONObject(body).optInt("like") == 1)) {
                    post.put("likers", new JSONArray(likers));
                    envelope(exchange, 200, "OK", update(post, user));
                } else {
                    envelope(exchange, 400, "Nothing to change", null);
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * The clubs the user added on the website (its "club_ids", the first of them the primary
     * club), a club's map image, and its app settings: the entries of its own home screen and menu.
     */
    private void clubs(HttpExchange exchange, User user, String path) throws IOException, JSONException {
        String[] parts = path.split("/");
        if (parts.length == 1) {
            JSONArray mine = new JSONArray();
            JSONArray ids = user.profile.optJSONArray("club_ids");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                mine.put(club(ids.getLong(i)));
            }
            envelope(exchange, 200, "OK", mine);
        } else if (club(Long.parseLong(parts[1])) == null) {
            envelope(exchange, 404, "No such club", null);
        } else if (parts[2].equals("map")) {
            envelope(exchange, 200, "OK", new JSONObject().put("image_id", "map" + parts[1] + ".png"));
        } else {
            JSONArray items = new JSONArray();
            for (JSONObject item : shared.get("navigation_item")) {
                if (item.getString("club_id").equals(parts[1])) {
                    items.put(item);
                }
            }
            envelope(exchange, 200, "OK", new JSONObject().put("navigation_items", items)
                    .put("custom_homescreen_settings", new JSONObject()));
        }
    }

    private JSONObject club(long id) throws JSONException {
        for (JSONObject club : shared.get("club")) {
            if (club.getLong("id") == id) {
                return club;
            }
        }
        return null;
    }

    /**
     * The website's Pro signup, for the user its basic auth names: a payment form whose payment is
     * never received, so it goes on to the app's payment result as failed.
     */
    private void proSignup(HttpExchange exchange) throws IOException, JSONException {
        if (authenticate(exchange, new HashMap<String, String>()) == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"Pro\"");
            send(exchange, 401, "text/html", "<html><body>Log in first.</body></html>".getBytes(StandardCharsets.UTF_8));
        } else if ("POST".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Location", "/payment/done?success=0");
            send(exchange, 302, "text/html", new byte[0]);
        } else {
            send(exchange, 200, "text/html", ("<html><body><h1>Become Pro</h1><form method=\"post\" action=\"/pro/signup\">"
                    + "<button>Pay</button></form></body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The website's pages that the app shows: autologin (the key of a user's email address and
     * password) on to its target; the portal's start and achievements of that user; the club
     * finder, whose links add a club to the user and go on
     * to the app's redirect with its club_id; a club's classes of a week, with the weeks around
     * and a page per class.
     */
    private void clubPages(HttpExchange exchange, String path) throws IOException, JSONException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String key = query.getOrDefault("key", "");
        User user = null;
        try {
            user = userOf(key);
        } catch (IllegalArgumentException ignored) {
        }
        String[] parts = path.split("/");
        StringBuilder page = new StringBuilder("<html><body>");
        boolean usersOwn = path.equals("/autologin") || path.startsWith("/club/add") || path.equals("/") || path.equals("/achievements");
        if (usersOwn && user == null) {
            send(exchange, 403, "text/html", "<html><body>Log in to the app first.</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/autologin") || path.startsWith("/club/add")) {
            String target = query.getOrDefault(path.equals("/autologin") ? "target" : "redirect", "/");
            if (path.equals("/autologin") || parts.length == 4) {
                if (parts.length == 4) {
                    JSONArray ids = user.profile.has("club_ids") ? user.profile.getJSONArray("club_ids") : new JSONArray();
                    boolean added = false;
                    for (int i = 0; i < ids.length(); i++) {
                        added |= ids.getString(i).equals(parts[3]);
                    }
                    if (!added) {
                        user.profile.put("club_ids", ids.put(Long.parseLong(parts[3]))).put("timestamp_edit", now());
                    }
                    target += (target.contains("?") ? "&" : "?") + "club_id=" + parts[3];
                } else {
                    target += (target.contains("?") ? "&" : "?") + "key=" + URLEncoder.encode(key, "UTF-8");
                }
                exchange.getResponseHeaders().set("Location", target);
                send(exchange, 302, "text/html", new byte[0]);
                return;
            }
            page.append("<h1>Find your club</h1>");
            for (JSONObject club : shared.get("club")) {
                page.append("<p><a href=\"/club/add/").append(club.get("id")).append("?redirect=")
                        .append(URLEncoder.encode(target, "UTF-8")).append("&key=").append(URLEncoder.encode(key, "UTF-8"))
                        .append("\">").append(club.getString("name")).append("</a> ").append(club.getString("city")).append("</p>");
            }
        } else if (path.equals("/") || path.equals("/achievements")) {
            // the web portal's start and the achievements page, of the user the key names
            int done = 0;
            List<JSONObject> activities = user.records.get("activity");
            for (JSONObject activity : activities != null ? activities : new ArrayList<JSONObject>()) {
                done += activity.optInt("done") == 1 && activity.optInt("deleted") == 0 ? 1 : 0;
            }
            page.append(path.equals("/") ? "<h1>Welcome, " : "<h1>Achievements of ").append(displayName(user))
                    .append("</h1><p>Exercises done: ").append(done).append("</p>");
            if (path.equals("/achievements")) {
                page.append(done > 0 ? "<p>First exercise done</p>" : "<p>Do your first exercise to earn a badge</p>");
            }
        } else if (parts.length >= 4 && parts[3].equals("events")) {
            java.time.LocalDate day = parts.length == 6 ? java.time.LocalDate.parse(parts[5]) : java.time.LocalDate.now();
            java.time.LocalDate monday = day.minusDays(day.getDayOfWeek().getValue() - 1);
            String events = "/club/" + parts[2] + "/events/week/";
            page.append("<h1>Week of ").append(monday).append("</h1><p><a href=\"").append(events).append(monday.minusWeeks(1))
                    .append("\">Previous week</a> <a href=\"").append(events).append(monday.plusWeeks(1)).append("\">Next week</a></p>");
            for (JSONObject event : shared.get("event")) {
                if (event.getString("club_id").equals(parts[2])) {
                    java.time.LocalDate date = monday.plusDays(event.getInt("weekday") - 1);
                    page.append("<p><a href=\"/club/").append(parts[2]).append("/event/").append(event.get("event_id")).append("/").append(date)
                            .append("\">").append(event.getString("name")).append("</a> ").append(date.getDayOfWeek()).append(" ")
                            .append(date).append(" ").append(event.getString("start")).append("</p>");
                }
            }
        } else if (parts.length == 6 && parts[3].equals("event")) {
            for (JSONObject event : shared.get("event")) {
                if (event.getString("event_id").equals(parts[4])) {
                    page.append("<h1>").append(event.getString("name")).append("</h1><p>").append(parts[5]).append(" ")
                            .append(event.getString("start")).append(" - ").append(event.getString("end")).append(", with ")
                            .append(event.getString("instructor")).append("</p><p>").append(event.getString("descr")).append("</p>");
                }
            }
        } else {
            page.append(path);
        }
        send(exchange, 200, "text/html", page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The catalogue's groups: the ones the user joined, a search by name (joined ones first, then
     * the biggest), one group, joining and leaving it (not one by invitation only), its members.
     */
    private void groups(HttpExchange exchange, User user, String[] parts, Map<String, String> query, String body,
                        String search) throws IOException, JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject group : shared.get("group")) {
            int id = group.getInt("group_id");
            if (parts[1].equals("joined") ? user.groups.contains(id)
                    : parts[1].equals("search") ? group.getString("name").toLowerCase().contains(search)
                    : parts[1].equals(String.valueOf(id))) {
                JSONObject view = new JSONObject(group.toString()).put("joined", user.groups.contains(id))
                        .put("nr_members", members(id).size());
                found.add(view);
            }
        }
        if (parts[1].matches("\\d+") && found.isEmpty()) {
            envelope(exchange, 404, "No such group", null);
        } else if (parts.length == 2) {
            if (parts[1].equals("search")) {
                Collections.sort(found, (a, b) -> a.optBoolean("joined") != b.optBoolean("joined") ? (a.optBoolean("joined") ? -1 : 1)
                        : b.optInt("nr_members") - a.optInt("nr_members"));
                int size = (int) Math.max(1, query.containsKey("max_results") ? parseLong(query.get("max_results")) : 30);
                int from = (int) Math.max(0, (parseLong(query.get("page")) - 1) * size);
                found = found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
            }
            envelope(exchange, 200, "OK", parts[1].matches("\\d+") ? found.get(0) : new JSONArray(found));
        } else if (parts[2].equals("members")) {
            JSONArray list = new JSONArray();
            for (User member : members(Integer.parseInt(parts[1]))) {
                list.put(userInfo(member, user));
            }
            envelope(exchange, 200, "OK", list);
        } else if (new JSONObject(body).optInt("join") == 1 && found.get(0).getInt("joinable") == 0) {
            envelope(exchange, 403, "This group is by invitation only", null);
        } else {
            toggle(user.groups, Integer.parseInt(parts[1]), new JSONObject(body).optInt("join") == 1);
            envelope(exchange, 200, "OK", null);
        }
    }

    private List<User> members(int groupId) {
        List<User> members = new ArrayList<User>();
        for (User user : usersByEmail.values()) {
            if (user.groups.contains(groupId)) {
                members.add(user);
            }
        }
        return members;
    }

    /**
     * The catalogue's challenges, each for the members of its group: the ones the user takes part
     * in, one with the user's progress, and its ranking by what each member did since its start
     * (done activities' distance, calories or minutes, by its unit).
     */
    private void challenges(HttpExchange exchange, User user, String[] parts) throws IOException, JSONException {
        JSONArray found = new JSONArray();
        for (JSONObject challenge : shared.get("challenge")) {
            List<User> members = members(challenge.getInt("group_id"));
            if (parts[1].equals("joined") ? members.contains(user) : parts[1].equals(challenge.getString("challenge_id"))) {
                if (parts.length == 3) {
                    final Map<User, Double> done = new HashMap<User, Double>();
                    for (User member : members) {
                        done.put(member, progress(member, challenge));
                    }
                    Collections.sort(members, (a, b) -> Double.compare(done.get(b), done.get(a)));
                    for (User member : members) {
                        found.put(new JSONObject().put("ranking", found.length() + 1).put("user_id", member.id)
                                .put("user_displayname", displayName(member)).put("user_avatar", avatar(member))
                                .put("unit", challenge.getString("unit")).put("dif_since_start", String.format(Locale.US, "%.1f", done.get(member)))
                                .put("in_progress", done.get(member) < challenge.getDouble("goal_value")));
                    }
                } else {
                    double mine = progress(user, challenge);
                    double all = 0;
                    for (User member : members) {
                        all += progress(member, challenge);
                    }
                    found.put(new JSONObject(challenge.toString()).put("joined", members.contains(user)).put("progress_value", mine)
                            .put("progress_perc", (int) Math.min(100, 100 * mine / challenge.getDouble("goal_value")))
                            .put("combined_progress", (int) all));
                }
            }
        }
        if (!parts[1].equals("joined") && found.length() == 0 && parts.length == 2) {
            envelope(exchange, 404, "No such challenge", null);
        } else {
            envelope(exchange, 200, "OK", parts[1].equals("joined") || parts.length == 3 ? found : found.get(0));
        }
    }

    private static double progress(User user, JSONObject challenge) throws JSONException {
        double total = 0;
        List<JSONObject> activities = user.records.get("activity");
        for (JSONObject activity : activities != null ? activities : new ArrayList<JSONObject>()) {
            if (activity.optInt("done") == 1 && activity.optInt("deleted") == 0
                    && activity.optLong("timestamp") >= challenge.getLong("start_timestamp")) {
                String unit = challenge.getString("unit");
                total += unit.equals("km") ? activity.optDouble("distance", 0) : unit.equals("kcal")
                        ? activity.optDouble("kcal", 0) : activity.optDouble("duration", 0) / 60;
            }
        }
        return total;
    }

    /** Adds the id to the set, or takes it out; false when it was already so. */
    private static boolean toggle(Set<Integer> set, int id, boolean on) {
        return on ? set.add(id) : set.remove(id);
    }

    /** A new post by the user on the wall, from the request's "message". */
    private void post(HttpExchange exchange, User user, String wall, String body) throws IOException, JSONException {
        String message = new JSONObject(body).optString("message").trim();
        if (message.isEmpty()) {
            envelope(exchange, 400, "A post needs a text", null);
            return;
        }
        JSONObject post = new JSONObject().put("update_id", nextId++).put("user_id", user.id).put("wall", wall)
                .put("message", message).put("timestamp", now())
                .put("comments", new JSONArray()).put("likers", new JSONArray());
        posts.add(post);
        envelope(exchange, 200, "OK", update(post, user));
    }

    /** A post as the viewer reads it, both as an update and as a group message, with its latest comment. */
    private JSONObject update(JSONObject post, User viewer) throws JSONException {
        User author = userById(post.getInt("user_id"));
        JSONArray comments = post.getJSONArray("comments");
        JSONArray likers = post.getJSONArray("likers");
        boolean liked = false;
        for (int i = 0; i < likers.length(); i++) {
            liked |= likers.getInt(i) == viewer.id;
        }
        JSONObject update = new JSONObject().put("update_id", post.get("update_id")).put("message_id", post.get("update_id"))
                .put("order", post.get("update_id")).put("user_id", author.id).put("user_displayname", displayName(author))
                .put("user_avatar", avatar(author)).put("message", post.get("message")).put("timestamp", post.get("timestamp"))
                .put("nr_comments", comments.length()).put("nr_likes", likers.length()).put("user_liked", liked ? 1 : 0)
                .put("comments_allowed", true);
        if (comments.length() > 0) {
            JSONObject last = comment(comments.getJSONObject(comments.length() - 1));
            update.put("comment", last.get("comment")).put("comment_user_id", last.get("user_id"))
                    .put("comment_user_displayname", last.get("user_displayname"))
                    .put("comment_user_avatar", last.get("user_avatar")).put("comment_timestamp", last.get("timestamp"));
        }
        return update;
    }

    private JSONObject comment(JSONObject comment) throws JSONException {
        User author = userById(comment.getInt("user_id"));
        return new JSONObject(comment.toString()).put("user_displayname", displayName(author)).put("user_avatar", avatar(author));
    }

    /** What others see of a user: name, picture, thumbs up, and whether the viewer follows them. */
    private JSONObject userInfo(User other, User viewer) throws JSONException {
        return new JSONObject().put("user_id", other.id).put("user_displayname", displayName(other))
                .put("user_avatar", avatar(other)).put("pro", 0).put("privacy_contact", 1)
                .put("gender", other.profile.optString("gender", "m")).put("nr_likes", other.likers.size())
                .put("user_liked", other.likers.contains(viewer.id)).put("user_following", viewer.following.contains(other.id));
    }

    private static String displayName(User user) {
        return user.profile.optString("name", user.email);
    }

    private static String avatar(User user) {
        return "avatar" + user.id + ".png";
    }

    private void signup(HttpExchange exchange, JSONObject request) throws IOException, JSONException {
        String email = request.optString("email", "");
        String password = request.optString("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            envelope(exchange, 400, "Email and password are required", null);
        } else if (usersByEmail.containsKey(email)) {
            envelope(exchange, 409, "Email address already registered", null);
        } else {
            envelope(exchange, 200, "OK", newUser(email, password).profile);
        }
    }

    private User newUser(String email, String password) throws JSONException {
        User user = new User();
        user.id = nextId++;
        user.email = email;
        user.password = password;
        user.profile = new JSONObject()
                .put("id", user.id).put("username", email).put("name", email)
                .put("pro", 0).put("activated", 1).put("birthday", "").put("timestamp_edit", now());
        usersByEmail.put(email, user);
        return user;
    }

    private User userById(int id) {
        for (User user : usersByEmail.values()) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /**
     * Basic auth against the stored password, or the Facebook stand-in's token, which signs in
     * (and on first use creates) the Facebook user.
     */
    private User authenticate(HttpExchange exchange, Map<String, String> query) throws JSONException {
        if ("facebook".equals(query.get("auth_type"))) {
            if (!FACEBOOK_TOKEN.equals(query.get("fb_access_token"))) {
                return null;
            }
            User user = usersByEmail.get("facebook-user");
            return user != null ? user : newUser("facebook-user", FACEBOOK_TOKEN);
        }
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        return userOf(header.substring(6).trim());
    }

    /** The user whose "email:password" this base64 text is, or null. */
    private User userOf(String encoded) {
        String credentials = new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        User user = colon < 0 ? null : usersByEmail.get(credentials.substring(0, colon));
        return user != null && user.password.equals(credentials.substring(colon + 1)) ? user : null;
    }

    /**
     * A user's own records: a put to the collection creates one (and answers its new id), a put
     * to collection/id changes one, a delete marks one deleted, and a get lists those changed
     * since sync_from.
     */
    private void records(HttpExchange exchange, String method, User user, String collection, String idKey,
                         String path, Map<String, String> query, String body) throws IOException, JSONException {
        List<JSONObject> list = user.records.get(collection);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            user.records.put(collection, list);
        }
        String rest = path.substring(collection.length());
        long id = rest.matches("/\\d+") ? Long.parseLong(rest.substring(1)) : 0;
        JSONObject record = null;
        for (JSONObject candidate : list) {
            if (candidate.optLong(idKey) == id) {
                record = candidate;
            }
        }
        if ("GET".equals(method) && id == 0) {
            long since = parseLong(query.get("sync_from"));
            JSONArray result = new JSONArray();
            for (JSONObject candidate : list) {
                if (candidate.optLong("_changed") >= since) {
                    result.put(withoutInternal(candidate));
                }
            }
            envelope(exchange, 200, "OK", result);
        } else if (id != 0 && record == null) {
            envelope(exchange, 404, "Not found", null);
        } else if ("DELETE".equals(method)) {
            record.put("deleted", 1).put("timestamp_edit", now()).put("_changed", now());
            envelope(exchange, 200, "OK", null);
        } else if ("GET".equals(method)) {
            envelope(exchange, 200, "OK", withoutInternal(record));
        } else if (record != null) {
            merge(record, new JSONObject(body));
            record.put("_changed", now());
            envelope(exchange, 200, "OK", withoutInternal(record));
        } else {
            record = new JSONObject(body).put(idKey, nextId++).put("deleted", 0).put("_changed", now());
            if (!record.has("timestamp_edit")) {
                record.put("timestamp_edit", now());
            }
            list.add(record);
            JSONObject created = new JSONObject().put(idKey, record.get(idKey));
            if (record.has("act_days")) {
                // a user's own workout, as the app reads it back: its id, and an id per activity
                record.put("id", record.get(idKey)).put("is_custom", 1);
                created.put("act_ids", instanceIds(record.getJSONArray("act_days"), record.getLong(idKey)));
            }
            envelope(exchange, 200, "OK", created);
        }
    }

    /**
     * Gives each activity of each day of a plan an id, its plan and its place in the day, as the
     * catalogue's plans have them, and answers the ids in the same shape.
     */
    private JSONArray instanceIds(JSONArray days, long planId) throws JSONException {
        JSONArray ids = new JSONArray();
        for (int d = 0; d < days.length(); d++) {
            JSONArray dayIds = new JSONArray();
            JSONArray day = days.getJSONArray(d);
            for (int a = 0; a < day.length(); a++) {
                day.getJSONObject(a).put("act_inst_id", nextId).put("plan_id", planId).put("order", a + 1);
                dayIds.put(nextId++);
            }
            ids.put(dayIds);
        }
        return ids;
    }

    /**
     * Everything else (definitions, clubs, banners, groups, challenges) is kept under the path it
     * was put to, for everyone. A get answers the list kept at that path.
     */
    private void sharedRecords(HttpExchange exchange, String method, User user, String path, String body)
            throws IOException, JSONException {
        String key = path;
        List<JSONObject> list = shared.get(key);
        if ("PUT".equals(method)) {
            if (list == null) {
                list = new ArrayList<JSONObject>();
                shared.put(key, list);
            }
            JSONObject record = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            record.put("id", nextId++).put("user_id", user.id).put("user_displayname", user.profile.optString("name"))
                    .put("timestamp", now());
            list.add(0, record);
            envelope(exchange, 200, "OK", record);
        } else if ("DELETE".equals(method)) {
            shared.remove(key);
            envelope(exchange, 200, "OK", null);
        } else {
            JSONArray result = new JSONArray();
            for (JSONObject record : list != null ? list : new ArrayList<JSONObject>()) {
                result.put(record);
            }
            envelope(exchange, 200, "OK", result);
        }
    }

    private static JSONObject withoutInternal(JSONObject record) throws JSONException {
        JSONObject copy = new JSONObject(record.toString());
        copy.remove("_changed");
        return copy;
    }

    private static void merge(JSONObject target, JSONObject changes) throws JSONException {
        Iterator<String> keys = changes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, changes.get(key));
        }
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> result = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String part : rawQuery.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    result.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return result;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8").trim();
    }

    private static void envelope(HttpExchange exchange, int statuscode, String message, Object result) throws IOException {
        JSONObject json = new JSONObject();
        try {
            json.put("statuscode", statuscode).put("statusmessage", message).put("timestamp", now())
                    .put("result_count", result instanceof JSONArray ? ((JSONArray) result).length() : result != null ? 1 : 0);
            if (result != null) {
                json.put("result", result);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int httpStatus, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(httpStatus, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** A 1x1 grey PNG, served for every image and video the app downloads. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
}
