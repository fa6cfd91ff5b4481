// Stand-in for the app's backend (the real one commands power-distribution devices and is not
// rebuilt here): a small HTTP server on this machine that answers every openapi/* endpoint of
// cn.melbelia.znpd.api.* in the JsonResult envelope, from a JSON data file. The start
// (src/start/java/AppStart.java) and the tests start it on the port of the app's server setting.
//
// Data file: "users" lists the accounts (user_name, password, token, acc_level, username); every
// other key is an endpoint path ("openapi/project_list") holding the data it answers.
// - List answers are filtered by the request: an item that carries a sent field must have the sent
//   value (a day "2024-05-03" also matches a time "2024-05-03 10:20:00"); the search fields pj_name
//   and event keep the items that contain the keyword. Lists inside an object answer are filtered
//   the same way.
// - {"$one": [...]} answers the first item that matches the request that way (a detail by its id),
//   or "-10001" when none does.
// - get_alarm_list: the sent id is matched against the item's pj_id / room_id / bin_id / machine_sn
//   as the sent type is 1 / 2 / 3 / 4.
// - "{host}" in an answer is replaced by the Host the request was sent to.
// Computed instead of read: user_login (checks the users list), edit_user_profile (merges the sent
// fields into what get_user_profile answers), case_image_upload (keeps the file, answers its URL,
// served back under /upload/NAME), and the other writes (create, edit, pass, deny, control).
// Every endpoint but user_login needs the token of a listed user, else code "5000102".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.library.http.JsonResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    private static final String CODE_NO_DATA = "-10001";
    private static final String CODE_SESSION_INVALID = "5000102";
    private static final String CODE_LOGIN_FAIL = "10001";

    private static final List<String> KEYWORD_FIELDS = Arrays.asList("pj_name", "event");

    /** One request as it arrived: path without the leading slash, and its fields (a file part gives its file name). */
    public static class Request {
        public final String path;
        public final Map<String, String> fields;

        Request(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return path + " " + fields;
        }
    }

    /** Every request received, in order. */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    private final HttpServer mServer;
    private final JsonObject mData;
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private int mCount;

    private BackendServer(int port, String dataJson) throws IOException {
        mData = new JsonParser().parse(dataJson).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Starts on the port (0: any free port) with the data given as JSON text. */
    public static BackendServer start(int port, String dataJson) throws IOException {
        return new BackendServer(port, dataJson);
    }

    /** Starts on the port (0: any free port) with the data read from a JSON file. */
    public static BackendServer start(int port, File dataFile) throws IOException {
        return new BackendServer(port, new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.startsWith("upload/")) {
            byte[] file = mUploads.get(path.substring("upload/".length()));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        requests.add(new Request(path, fields));
        System.out.println(path + " " + fields);

        String host = ex.getRequestHeaders().getFirst("Host");
        String json = answer(path, fields, files, host).toString().replace("{host}", host == null ? "" : host);
        send(ex, 200, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private JsonObject answer(String path, Map<String, String> fields, Map<String, byte[]> files, String host) {
        if (path.equals("openapi/user_login")) {
            return login(fields);
        }
        if (findUser("token", fields.get("token")) == null) {
            return result(CODE_SESSION_INVALID, "登录已失效，请重新登录", null);
        }
        switch (path) {
            case "openapi/edit_user_profile": {
                // the profile get_user_profile answers for this token
                JsonElement profile = select(mData.get("openapi/get_user_profile"),
                        Collections.singletonMap("token", fields.get("token")));
                if (profile == null || !profile.isJsonObject()) {
                    return result(CODE_NO_DATA, "暂无数据", null);
                }
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    if (!field.getKey().equals("token")) {
                        // the request names the group "class", the profile "user_class"
                        String key = field.getKey().equals("class") ? "user_class" : field.getKey();
                        profile.getAsJsonObject().addProperty(key, field.getValue());
                    }
                }
                return result(JsonResult.CODE_SUCCESS, "修改成功", new JsonObject());
            }
            case "openapi/case_image_upload": {
                if (files.isEmpty()) {
                    return result(CODE_NO_DATA, "没有图片", null);
                }
                Map.Entry<String, byte[]> file = files.entrySet().iterator().next();
                String name = (++mCount) + "_" + new File(fields.get(file.getKey())).getName();
                mUploads.put(name, file.getValue());
                return result(JsonResult.CODE_SUCCESS, "上传成功", new JsonPrimitive("http://" + host + "/upload/" + name));
            }
            case "openapi/create_m_ticket":
            case "openapi/create_s_ticket": {
                JsonObject ticket = new JsonObject();
                ticket.addProperty("ticket_id", (path.contains("_m_") ? "M" : "S") + (9000 + (++mCount)));
                return result(JsonResult.CODE_SUCCESS, "创建成功", ticket);
            }
            case "openapi/edit_m_ticket":
            case "openapi/edit_s_ticket":
            case "openapi/edit_cus_ticket":
            case "openapi/pass_m_ticket":
            case "openapi/pass_s_ticket":
            case "openapi/denied_m_ticket":
            case "openapi/denied_s_ticket": {
                JsonObject ticket = new JsonObject();
                ticket.addProperty("ticket_id", fields.get("ticket_id"));
                return result(JsonResult.CODE_SUCCESS, "操作成功", ticket);
            }
            case "openapi/r_control":
                return result(JsonResult.CODE_SUCCESS, "操作成功", new JsonObject());
        }
        if (path.equals("openapi/get_alarm_list") && fields.get("id") != null) {
            // the alarm list's scope: the id is matched against the alarm's field of the level that
            // type names (1 project, 2 room, 3 cabinet, 4 device)
            fields = new LinkedHashMap<>(fields);
            fields.put(new String[]{"", "pj_id", "room_id", "bin_id", "machine_sn"}[Integer.parseInt(fields.get("type"))], fields.get("id"));
        }
        JsonElement data = select(mData.get(path), fields);
        if (data == null) {
            return result(CODE_NO_DATA, "暂无数据", null);
        }
        return result(JsonResult.CODE_SUCCESS, "成功", filter(data, fields));
    }

    private JsonObject login(Map<String, String> fields) {
        JsonObject user = findUser("user_name", fields.get("user_name"));
        if (user == null) {
            return result(CODE_LOGIN_FAIL, "用户不存在", null);
        }
        if (!user.get("password").getAsString().equals(fields.get("password"))) {
            return result(CODE_LOGIN_FAIL, "密码错误", null);
        }
        JsonObject login = new JsonObject();
        login.add("token", user.get("token"));
        login.add("acc_level", user.get("acc_level"));
        login.add("username", user.get("username"));
        return result(JsonResult.CODE_SUCCESS, "登录成功", login);
    }

    private JsonObject findUser(String key, String value) {
        JsonArray users = mData.has("users") ? mData.getAsJsonArray("users") : new JsonArray();
        for (JsonElement user : users) {
            JsonElement field = user.getAsJsonObject().get(key);
            if (value != null && field != null && value.equals(field.getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    // the data of an endpoint, or for {"$one": [...]} the first item matching the request
    private JsonElement select(JsonElement data, Map<String, String> fields) {
        if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has("$one")) {
            return data;
        }
        for (JsonElement item : data.getAsJsonObject().getAsJsonArray("$one")) {
            if (matches(item, fields)) {
                return item;
            }
        }
        return null;
    }

    // keeps the matching items of a list, and of the lists directly inside an object
    private JsonElement filter(JsonElement data, Map<String, String> fields) {
        if (data.isJsonArray()) {
            JsonArray kept = new JsonArray();
            for (JsonElement item : data.getAsJsonArray()) {
                if (matches(item, fields)) {
                    kept.add(item);
                }
            }
            return kept;
        }
        if (data.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> member : data.getAsJsonObject().entrySet()) {
                copy.add(member.getKey(), member.getValue().isJsonArray() ? filter(member.getValue(), fields) : member.getValue());
            }
            return copy;
        }
        return data;
    }

    private boolean matches(JsonElement item, Map<String, String> fields) {
        if (!item.isJsonObject()) {
            return true;
        }
        JsonObject object = item.getAsJsonObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            String value = field.getValue();
            if (value == null || value.isEmpty()) {
                continue;
            }
            JsonElement own = object.get(field.getKey());
            if (own != null && own.isJsonPrimitive()) {
                String text = own.getAsString();
                if (!text.equals(value) && !text.startsWith(value + " ")) {
                    return false;
                }
            } else if (own == null && KEYWORD_FIELDS.contains(field.getKey()) && !hasText(object, value)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasText(JsonObject object, String keyword) {
        for (Map.Entry<String, JsonElement> member : object.entrySet()) {
            if (member.getValue().isJsonPrimitive() && member.getValue().getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject result(String code, String msg, JsonElement data) {
        return new Gson().toJsonTree(new JsonResult<>(code, msg, data)).getAsJsonObject();
    }

    private static void parseForm(String body, Map<String, String> fields) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    // parts of a multipart/form-data body: plain parts go to fields, file parts to files (and their file name to fields)
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headStart = start + mark.length + 2;
            int next = indexOf(body, mark, headStart);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = param(head, "name");
            String fileName = param(head, "filename");
            if (fileName == null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                fields.put(name, fileName);
                files.put(name, content);
            }
            start = next;
        }
    }

    private static String param(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
