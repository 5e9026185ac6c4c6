// Stand-in for the app's server: answers every UrlUtils endpoint on loopback, working on its own data file.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/**
 * Answers in BaseBean form {"code", "message", "data"}: code 1 = success, code 0 = failure with its
 * message; an unknown path gets HTTP 404. The seed (data.json beside this class) is copied to the
 * work file on first start, the 25 businesses, 22 institutions and 12 more videos are made then, and
 * every change is saved there. Paths stored in the data ("/img/..", "/download/..") are answered as
 * absolute URLs on this server, which serves a small PNG for /img/* and a few bytes for the APK.
 */
public final class StubServer implements HttpHandler {
    private static final List<String> USER_FIELDS =
            Arrays.asList("name", "sex", "idcard", "jgname", "workunits", "lawcode", "loginuser", "password");
    private static final List<String> URL_FIELDS = Arrays.asList("imageurl", "video_cover_picture", "downloadpath");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPwWR+AFTEMLQkAVKhSwf/HEg8AAAAASUVORK5CYII=");
    private static final byte[] APK = "stand-in apk".getBytes(StandardCharsets.UTF_8);

    private final HttpServer http;
    private final File workFile;
    private final JSONObject db;

    private StubServer(HttpServer http, File workFile, JSONObject db) {
        this.http = http;
        this.workFile = workFile;
        this.db = db;
    }

    /** Starts on 127.0.0.1:port (0 = a free port), on workFile (created from the seed if absent). */
    public static StubServer start(int port, File workFile) throws IOException {
        boolean fresh = !workFile.isFile();
        byte[] text = fresh ? seed() : Files.readAllBytes(workFile.toPath());
        JSONObject db = JSON.parseObject(new String(text, StandardCharsets.UTF_8), Feature.OrderedField);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StubServer server = new StubServer(http, workFile, db);
        if (fresh) {
            db.put("businesses", generate(25, "{id:%1$d,code:'QY%1$03d',qyname:'示例餐饮企业%1$d',lname:'法人%1$d',"
                    + "qyaddress:'健康路%1$d号',qytype:'餐饮服务',comment:'第%1$d家示例企业',qyloginusername:'qy%1$03d',"
                    + "qyloginuserpsw:'123456',imageurl:'/img/qy%1$d.png',imageReslutList:["
                    + "{tag:'qyzz',imageurl:'/img/qyzz%1$d.png',imagename:'营业执照'},"
                    + "{tag:'qymt',imageurl:'/img/qymt%1$d.png',imagename:'门头照片'}]}"));
            db.put("institutions", generate(22, "{tjcode:'TJ%1$03d',tjname:'示例体检机构%1$d',explains:'第%1$d家体检机构',"
                    + "tjaddress:'康复路%1$d号',loginusername:'tj%1$03d',loginuserpsw:'123456',imageReslutList:["
                    + "{tag:'tjjgzz',imageurl:'/img/tjjgzz%1$d.png',imagename:'机构资质'},"
                    + "{tag:'tjjghj',imageurl:'/img/tjjghj%1$d.png',imagename:'机构环境'}]}"));
            db.getJSONArray("videos").addAll(generate(12, "{name:'示例视频%1$d',video_cover_picture:'/img/sp%1$d.png'}"));
            server.save();
        }
        http.createContext("/", server);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Args: port [work file, default target/stubserver-data.json]. Prints the base URL. */
    public static void main(String[] args) throws IOException {
        File work = new File(args.length > 1 ? args[1] : "target/stubserver-data.json");
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0, work).baseUrl());
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean image = path.startsWith("/img/");
            if (image || path.equals(db.getJSONObject("version").getString("downloadpath"))) {
                send(ex, 200, image ? "image/png" : "application/vnd.android.package-archive", image ? PNG : APK);
                return;
            }
            JSONObject in = null;
            try {
                in = params(ex);
            } catch (RuntimeException e) { // malformed body: in stays null, so a known path fails below
            }
            JSONObject answer;
            try {
                answer = answer(path, in);
            } catch (Exception e) {
                answer = result(0, "请求参数错误", null);
            }
            ValueFilter absolute = (o, name, v) -> URL_FIELDS.contains(name) && v instanceof String
                    && ((String) v).startsWith("/") ? baseUrl() + v : v;
            if (answer == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(answer, absolute,
                    SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                    .getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The BaseBean answer for one request, or null for an unknown path. */
    private JSONObject answer(String path, JSONObject in) throws IOException {
        switch (path) {
            case "/Mobile/jgMobileLogin":
                for (JSONObject u : list("users")) {
                    if (u.getString("loginuser").equals(in.getString("userName"))
                            && u.getString("password").equals(in.getString("passWord"))) return result(1, "登录成功", u);
                }
                return result(0, "用户名或密码错误", null);
            case "/Mobile/addJgMobileInfo":
                return saveUser(in, null);
            case "/Mobile/updateJgMobileInfo":
                for (JSONObject u : list("users")) {
                    if (u.getInteger("id").equals(in.getInteger("id"))) return saveUser(in, u);
                }
                return result(0, "用户不存在", null);
            case "/Mobile/getJgAreaList":
                return result(1, "获取成功", db.get("areas"));
            case "/Mobile/getLastVersion":
                JSONObject version = db.getJSONObject("version");
                boolean newer = version.getIntValue("versionCode") > in.getInteger("versionCode");
                return result(1, newer ? "发现新版本" : "已是最新版本", newer ? version : null);
            case "/Api/Video/videoList":
                return result(1, "获取成功", page(list("videos"), in.getInteger("p"), 10));
            case "/QY_BasicInfo/getQyBasicInfoList":
                return pageResult(list("businesses"), in);
            case "/QY_BasicInfo/deleteQyBasicInfo":
                Integer id = in.getInteger("id");
                if (id == null || !list("businesses").removeIf(b -> id.equals(b.getInteger("id")))) {
                    return result(0, "企业不存在", null);
                }
                save();
                return result(1, "删除成功", null);
            case "/TJJG_BasicInfo/getTJJGBasicInfoList":
                return pageResult(list("institutions"), in);
            case "/Mobile/getHealthCardTypeList":
                String type = in.containsKey("healthCardType") ? in.getString("healthCardType") : "3";
                List<JSONObject> cards = new ArrayList<>(list("healthCards"));
                if (!"3".equals(type)) cards.removeIf(c -> !type.equals(c.getString("healthCardType")));
                return pageResult(cards, in);
            default:
                return null;
        }
    }

    /** Registers (user null) or edits a user: login name and password required, login name unique. */
    private JSONObject saveUser(JSONObject in, JSONObject user) throws IOException {
        boolean edit = user != null;
        JSONObject next = new JSONObject(true);
        if (edit) next.putAll(user);
        for (String field : USER_FIELDS) {
            if (in.containsKey(field)) next.put(field, in.getString(field));
        }
        String login = next.getString("loginuser");
        if (login == null || login.trim().isEmpty() || next.getString("password") == null
                || next.getString("password").isEmpty()) return result(0, "账号和密码不能为空", null);
        int maxId = 0;
        for (JSONObject u : list("users")) {
            if (u != user && login.equals(u.getString("loginuser"))) return result(0, "该账号已存在", null);
            maxId = Math.max(maxId, u.getIntValue("id"));
        }
        if (!edit) {
            user = new JSONObject(true);
            user.put("id", maxId + 1);
            list("users").add(user);
        }
        user.putAll(next);
        save();
        return result(1, edit ? "修改成功" : "注册成功", user);
    }

    private JSONObject pageResult(List<JSONObject> all, JSONObject in) {
        Integer num = in.getInteger("pageNum"), size = in.getInteger("pageSize");
        JSONObject data = new JSONObject(true);
        data.put("list", page(all, num == null ? 1 : num, size == null ? 20 : size));
        return result(1, "获取成功", data);
    }

    /** Page num (from 1) of the given size; outside the list an empty list. */
    private static List<JSONObject> page(List<JSONObject> all, int num, int size) {
        long from = (long) (num - 1) * size;
        if (num < 1 || size < 1 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(from + size, all.size())));
    }

    private static JSONObject result(int code, String message, Object data) {
        JSONObject bean = new JSONObject(true);
        bean.put("code", code);
        bean.put("message", message);
        bean.put("data", data);
        return bean;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<JSONObject> list(String key) {
        return (List) db.getJSONArray(key);
    }

    /** Query parameters, overlaid with the JSON object of the body when there is one. */
    private static JSONObject params(HttpExchange ex) throws IOException {
        JSONObject in = new JSONObject(true);
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) in.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (!body.isEmpty()) in.putAll(JSON.parseObject(body));
        return in;
    }

    private static JSONArray generate(int count, String template) {
        JSONArray list = new JSONArray();
        for (int i = 1; i <= count; i++) list.add(JSON.parseObject(String.format(template, i), Feature.OrderedField));
        return list;
    }

    /** The seed: data.json on the classpath beside this class, else stubs/stubserver/data.json under the working dir. */
    private static byte[] seed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        return readAll(in != null ? in : new FileInputStream("stubs/stubserver/data.json"));
    }

    private void save() throws IOException {
        File dir = workFile.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        Files.write(workFile.toPath(), JSON.toJSONString(db, SerializerFeature.PrettyFormat,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream source = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = source.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
