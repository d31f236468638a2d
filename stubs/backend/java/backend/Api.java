// Stand-in for the app's backend (api.php), not the real server: the reply of each m/a pair,
// shaped as the app's beans in com.belvonia.model read it. Called under the server's lock.
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.FAIL;
import static backend.BackendServer.NOT_FOUND;
import static backend.BackendServer.NO_LOGIN;

class Api {
    private static final int PAGE = 10;
    /** The buy list's filter keys, in the order their tags show; the screen filters follow. */
    private static final String[] KEYS = {"j", "p", "z", "b", "s", "w"};

    private final BackendServer s;
    private final JsonObject seed, state;

    Api(BackendServer s) {
        this.s = s;
        this.seed = s.seed;
        this.state = s.state;
    }

    JsonElement handle(String m, String a, Req r) {
        switch (m + "/" + a) {
            case "auth/register": return register(r);
            case "auth/login": return login(r);
            case "auth/code": return smsCode(r);
            case "auth/findpwd": return findpwd(r);
            case "auth/unified":
                throw new ApiError(FAIL, "一键登录不可用：没有运营商网络，请使用手机号和密码登录");
            case "user/default": return userInfo(user(r));
            case "user/nickname": return nickname(r);
            case "user/avatar": return avatar(r);
            case "user/address": return address(r);
            case "user/identity": return identity(r);
            case "user/password": return password(r);
            case "user/assets": return assets(user(r));
            case "user/withdraw": return withdraw(r);
            case "user/banks": return banks(r);
            case "user/subscribe": return carList(user(r).getAsJsonArray("subscribe"), null);
            case "user/collect": return carList(user(r).getAsJsonArray("collect"), null);
            case "user/loan": return carList(user(r).getAsJsonArray("subscribe"), "审核中");
            case "upload/default": return upload(r);
            case "index/check":
                user(r);
                r.msg = "已登录";
                return JsonNull.INSTANCE;
            case "index/default": return home();
            case "picker/default": return brands();
            case "picker/series": return series(r.get("brand"));
            case "picker/styles": return styles(r.get("brand"), r.get("series"));
            case "buy/default": return buy(r);
            case "screen/default": return screen();
            case "search/default": return seed.get("hotwords");
            case "sell/default": return adData("sell_ad");
            case "sell/post": return sellPost(r);
            case "assess/default": return assessData();
            case "assess/post": return assessPost(r);
            case "news/default": return news(r);
            case "contact/post": return contact(r);
            case "cars/collect": return collect(r);
            case "cars/default": return carBean(car(r.get("id")));
            case "app/default": return seed.get("app");
            default:
                throw new ApiError(NOT_FOUND, "没有这个接口：" + m + "/" + a);
        }
    }

    // ---- accounts -----------------------------------------------------------------------------

    private JsonObject users() {
        return state.getAsJsonObject("users");
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void need(boolean ok, String msg) {
        if (!ok) throw new ApiError(FAIL, msg);
    }

    private static void checkMobile(String mobile) {
        need(!mobile.isEmpty(), "请输入手机号码");
        need(mobile.matches("1\\d{10}"), "手机号不正确");
    }

    private static String hash(String mobile, String password) {
        return BackendServer.md5(mobile + ":" + password);
    }

    /** The user the request's token belongs to; not OK without a valid token. */
    private JsonObject user(Req r) {
        String token = r.get("token");
        if (token.isEmpty()) throw new ApiError(NO_LOGIN, "请先登录");
        JsonElement mobile = state.getAsJsonObject("tokens").get(token);
        if (mobile == null || !users().has(mobile.getAsString())) throw new ApiError(NO_LOGIN, "登录已失效，请重新登录");
        return users().getAsJsonObject(mobile.getAsString());
    }

    private JsonObject token(String mobile) {
        byte[] b = new byte[16];
        s.random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        state.getAsJsonObject("tokens").addProperty(sb.toString(), mobile);
        JsonObject data = new JsonObject();
        data.addProperty("authkey", sb.toString());
        return data;
    }

    private void checkCode(String mobile, String code) {
        need(!code.isEmpty(), "请输入短信验证码");
        need(s.takeSmsCode(mobile, code), "短信验证码错误");
    }

    private JsonElement smsCode(Req r) {
        String mobile = r.get("mobile"), verify = r.get("verify");
        checkMobile(mobile);
        need(!verify.isEmpty(), "请输入图片验证码");
        need(s.captchaMatches(verify), "图片验证码错误");
        if (r.get("send_type").equals("1")) {
            need(!users().has(mobile), "该手机号已注册");
        } else {
            need(users().has(mobile), "该手机号未注册");
        }
        s.issueSmsCode(mobile);
        r.msg = "验证码已发送";
        return JsonNull.INSTANCE;
    }

    private JsonElement register(Req r) {
        String mobile = r.get("mobile"), password = r.get("password");
        checkMobile(mobile);
        need(!users().has(mobile), "该手机号已注册");
        need(!r.get("verify").isEmpty(), "请输入图片验证码");
        need(password.length() >= 6, "至少输入6位密码");
        checkCode(mobile, r.get("code"));
        JsonObject u = new JsonObject();
        u.addProperty("mobilephone", mobile);
        u.addProperty("password", hash(mobile, password));
        u.addProperty("nicname", "");
        u.addProperty("p_pics", "");
        u.addProperty("address", "");
        u.addProperty("idcard", "");
        u.addProperty("operator", "");
        u.addProperty("operator_phone", "");
        u.addProperty("available", seed.get("new_user_available").getAsString());
        u.addProperty("channel", r.get("channel"));
        u.addProperty("regtime", now());
        for (String k : new String[]{"withdraw", "collect", "subscribe"}) u.add(k, new JsonArray());
        users().add(mobile, u);
        JsonObject data = token(mobile);
        s.save();
        r.msg = "注册成功";
        return data;
    }

    private JsonElement login(Req r) {
        String mobile = r.get("mobile"), password = r.get("password");
        checkMobile(mobile);
        need(!password.isEmpty(), "请输入密码");
        need(users().has(mobile), "该手机号未注册");
        need(str(users().getAsJsonObject(mobile), "password").equals(hash(mobile, password)), "手机号或密码错误");
        JsonObject data = token(mobile);
        s.save();
        r.msg = "登录成功";
        return data;
    }

    private JsonElement findpwd(Req r) {
        String mobile = r.get("mobile"), password = r.get("password");
        checkMobile(mobile);
        need(users().has(mobile), "该手机号未注册");
        need(!r.get("verify").isEmpty(), "请输入图片验证码");
        need(password.length() >= 6, "至少输入6位密码");
        checkCode(mobile, r.get("code"));
        users().getAsJsonObject(mobile).addProperty("password", hash(mobile, password));
        s.save();
        r.msg = "密码已重置";
        return JsonNull.INSTANCE;
    }

    private JsonElement userInfo(JsonObject u) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"mobilephone", "nicname", "address", "idcard", "available", "operator", "operator_phone"}) {
            d.addProperty(k, str(u, k));
        }
        d.addProperty("p_pics", str(u, "p_pics").isEmpty() ? "" : "/" + str(u, "p_pics"));
        return d;
    }

    private JsonElement setField(Req r, String field, String value, String empty, String done) {
        JsonObject u = user(r);
        need(!value.isEmpty(), empty);
        u.addProperty(field, value);
        s.save();
        r.msg = done;
        return JsonNull.INSTANCE;
    }

    private JsonElement nickname(Req r) {
        return setField(r, "nicname", r.get("nicname"), "请输入昵称", "昵称已修改");
    }

    private JsonElement address(Req r) {
        return setField(r, "address", r.get("address"), "请输入详细地址", "地址已修改");
    }

    private boolean uploaded(String src) {
        for (JsonElement e : state.getAsJsonArray("uploads")) {
            if (e.getAsJsonObject().get("src").getAsString().equals(src)) return true;
        }
        return false;
    }

    private JsonElement avatar(Req r) {
        user(r);
        need(uploaded(r.get("avatar")), "请先上传头像");
        return setField(r, "p_pics", r.get("avatar"), "请先上传头像", "头像已修改");
    }

    private JsonElement identity(Req r) {
        JsonObject u = user(r);
        String name = r.get("operator"), idcard = r.get("idcard");
        need(!name.isEmpty(), "请输入真实姓名");
        need(idcard.matches("\\d{15}|\\d{17}[\\dXx]"), "身份证号码格式不对");
        need(uploaded(r.get("idcard_front")), "请上传身份证人像面");
        need(uploaded(r.get("idcard_reverse")), "请上传身份证国徽面");
        u.addProperty("operator", name);
        u.addProperty("idcard", idcard);
        u.addProperty("idcard_front", r.get("idcard_front"));
        u.addProperty("idcard_reverse", r.get("idcard_reverse"));
        u.addProperty("operator_phone", str(u, "mobilephone"));
        s.save();
        r.msg = "认证成功";
        return JsonNull.INSTANCE;
    }

    private JsonElement password(Req r) {
        JsonObject u = user(r);
        String mobile = str(u, "mobilephone"), np = r.get("newpassword");
        need(!r.get("oldpassword").isEmpty(), "请输入原密码");
        need(str(u, "password").equals(hash(mobile, r.get("oldpassword"))), "原密码错误");
        need(np.length() >= 6, "至少输入6位密码");
        need(np.equals(r.get("repassword")), "两次输入的密码不一致");
        u.addProperty("password", hash(mobile, np));
        s.save();
        r.msg = "密码已修改";
        return JsonNull.INSTANCE;
    }

    private JsonElement assets(JsonObject u) {
        JsonObject d = new JsonObject(), asset = new JsonObject();
        asset.addProperty("available", str(u, "available"));
        d.add("asset", asset);
        JsonArray list = new JsonArray();
        JsonArray all = u.getAsJsonArray("withdraw");
        for (int i = all.size() - 1; i >= 0; i--) list.add(all.get(i));
        d.add("withdraw", list);
        d.add("bank", u.has("bank") ? u.get("bank") : JsonNull.INSTANCE);
        return d;
    }

    private JsonElement withdraw(Req r) {
        JsonObject u = user(r);
        need(u.has("bank"), "请先绑定银行卡");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.get("amount")).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            throw new ApiError(FAIL, "请输入提现金额");
        }
        BigDecimal available = new BigDecimal(str(u, "available"));
        need(amount.signum() > 0, "请输入提现金额");
        need(amount.compareTo(available) <= 0, "金额已超过可提现余额");
        u.addProperty("available", available.subtract(amount).setScale(2, RoundingMode.DOWN).toPlainString());
        JsonObject w = new JsonObject();
        w.addProperty("amount", amount.toPlainString());
        w.addProperty("addtime", now());
        w.addProperty("status_name", "审核中");
        u.getAsJsonArray("withdraw").add(w);
        s.save();
        r.msg = "提现申请已提交";
        return JsonNull.INSTANCE;
    }

    private JsonElement banks(Req r) {
        JsonObject u = user(r), bank = new JsonObject();
        String[][] fields = {{"realname", "请输入姓名"}, {"idcard", "请输入身份证号"}, {"bankname", "请输入银行名称"},
                {"subbankname", "请输入开户行名称"}, {"bankno", "请输入银行卡号"}};
        for (String[] f : fields) {
            need(!r.get(f[0]).isEmpty(), f[1]);
            bank.addProperty(f[0], r.get(f[0]));
        }
        need(r.get("bankno").matches("\\d{12,19}"), "银行卡号不正确");
        u.add("bank", bank);
        s.save();
        r.msg = "银行卡已保存";
        return JsonNull.INSTANCE;
    }

    private JsonElement upload(Req r) {
        byte[] data = r.files.get("file");
        need(data != null && data.length > 0, "请选择文件");
        String ext = r.fileNames.get("file").replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1").toLowerCase();
        String name = System.currentTimeMillis() + "-" + s.nextId() + ext;
        try {
            Files.write(new File(s.uploadDir, name).toPath(), data);
        } catch (IOException e) {
            throw new ApiError(FAIL, "上传失败");
        }
        JsonObject d = new JsonObject(), rec = new JsonObject();
        d.addProperty("url", "/uploads/" + name);
        d.addProperty("src", "uploads/" + name);
        rec.addProperty("src", "uploads/" + name);
        rec.addProperty("name", r.fileNames.get("file"));
        rec.addProperty("size", data.length);
        rec.addProperty("addtime", now());
        state.getAsJsonArray("uploads").add(rec);
        s.save();
        r.msg = "上传成功";
        return d;
    }

    // ---- cars ---------------------------------------------------------------------------------

    private static JsonObject byId(JsonArray arr, String idKey, String id) {
        for (JsonElement e : arr) {
            if (str(e.getAsJsonObject(), idKey).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject car(String id) {
        JsonObject c = byId(seed.getAsJsonArray("cars"), "id", id);
        if (c == null) throw new ApiError(FAIL, "车源不存在");
        return c;
    }

    private String allname(JsonObject c) {
        return str(byId(seed.getAsJsonArray("brands"), "id", str(c, "brand")), "name") + " "
                + str(byId(seed.getAsJsonArray("series"), "id", str(c, "series")), "name") + " "
                + str(byId(seed.getAsJsonArray("styles"), "id", str(c, "style")), "name");
    }

    private JsonObject carBean(JsonObject c) {
        JsonObject b = new JsonObject();
        b.addProperty("id", str(c, "id"));
        b.addProperty("allname", allname(c));
        b.addProperty("ontime", ontime(c));
        for (String k : new String[]{"pic", "kilometre", "price", "phone"}) b.addProperty(k, str(c, k));
        JsonArray tags = new JsonArray();
        for (JsonElement t : c.getAsJsonArray("tags")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", t.getAsString());
            tags.add(tag);
        }
        b.add("tags", tags);
        if (c.has("damount")) {
            b.add("damount", c.get("damount"));
            b.addProperty("mtimes", str(c, "mtimes"));
            b.addProperty("mamount", str(c, "mamount"));
        }
        return b;
    }

    /** The cars of the ids, newest first; with a status, only those with installment terms. */
    private JsonArray carList(JsonArray ids, String status) {
        JsonArray list = new JsonArray();
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject c = byId(seed.getAsJsonArray("cars"), "id", ids.get(i).getAsString());
            if (c == null || (status != null && !c.has("damount"))) continue;
            JsonObject b = carBean(c);
            if (status != null) b.addProperty("status_name", status);
            list.add(b);
        }
        return list;
    }

    private JsonElement toggle(Req r, String listKey, boolean toggles) {
        JsonObject u = user(r);
        String id = str(car(r.get("id")), "id");
        JsonArray list = u.getAsJsonArray(listKey);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsString().equals(id)) {
                list.remove(i);
                if (toggles) {
                    s.save();
                    r.msg = "已取消收藏";
                    return JsonNull.INSTANCE;
                }
                break;
            }
        }
        list.add(id);
        s.save();
        r.msg = toggles ? "收藏成功" : "预约成功，车商会尽快联系您";
        return JsonNull.INSTANCE;
    }

    private JsonElement collect(Req r) {
        return toggle(r, "collect", true);
    }

    private JsonElement contact(Req r) {
        JsonElement reply = toggle(r, "subscribe", false);
        JsonObject lead = new JsonObject();
        lead.addProperty("car", r.get("id"));
        lead.addProperty("mobile", str(user(r), "mobilephone"));
        addLead("contact", lead);
        return reply;
    }

    private JsonArray values(JsonArray src, String key, String picKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) {
            JsonObject o = e.getAsJsonObject(), v = new JsonObject();
            v.addProperty("id", str(o, "id"));
            v.addProperty("name", str(o, "name"));
            v.addProperty("key_str", key);
            if (picKey != null) v.addProperty("pic", str(o, picKey));
            out.add(v);
        }
        return out;
    }

    private static JsonObject wrap(JsonArray values) {
        JsonObject o = new JsonObject();
        o.add("values", values);
        return o;
    }

    private JsonObject screenCat(String key) {
        for (JsonElement e : seed.getAsJsonArray("screen")) {
            if (str(e.getAsJsonObject(), "key").equals(key)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean inRange(JsonObject range, double v) {
        return range != null && v >= range.get("min").getAsDouble() && v < range.get("max").getAsDouble();
    }

    /** A car's plate month: its age in months ("months" in the seed) back from this month. */
    private static String ontime(JsonObject c) {
        return YearMonth.now().minusMonths(c.get("months").getAsInt()).toString();
    }

    private boolean matches(JsonObject c, String key, String v) {
        switch (key) {
            case "j": case "z": case "g": case "c":
                return str(c, key).equals(v);
            case "b":
                return str(c, "brand").equals(v);
            case "s":
                return str(c, "series").equals(v);
            case "p":
                return inRange(byId(seed.getAsJsonArray("prices"), "id", v), Double.parseDouble(str(c, "price")));
            case "w": {
                String w = v.toLowerCase();
                JsonObject type = byId(seed.getAsJsonArray("types"), "id", str(c, "j"));
                if (allname(c).toLowerCase().contains(w) || str(type, "name").toLowerCase().equals(w)) return true;
                for (JsonElement t : c.getAsJsonArray("tags")) if (t.getAsString().contains(v)) return true;
                return false;
            }
            case "y": case "k": case "e": {
                JsonObject range = byId(screenCat(key).getAsJsonArray("values"), "id", v);
                double x = key.equals("y") ? c.get("months").getAsDouble() / 12 : key.equals("k")
                        ? Double.parseDouble(str(c, "kilometre")) : c.get("e").getAsDouble();
                return inRange(range, x);
            }
            default:
                return true;
        }
    }

    private List<String> filterKeys() {
        List<String> keys = new ArrayList<>(List.of(KEYS));
        for (JsonElement e : seed.getAsJsonArray("screen")) keys.add(str(e.getAsJsonObject(), "key"));
        return keys;
    }

    private List<JsonObject> findCars(Map<String, String> filters) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("cars")) {
            JsonObject c = e.getAsJsonObject();
            boolean ok = true;
            for (String k : filterKeys()) {
                String v = filters.get(k);
                if (v != null && !v.trim().isEmpty() && !matches(c, k, v.trim())) ok = false;
            }
            if (ok) out.add(c);
        }
        return out;
    }

    private String tagName(String key, String v) {
        JsonObject o;
        switch (key) {
            case "w": return v;
            case "j": o = byId(seed.getAsJsonArray("types"), "id", v); break;
            case "p": o = byId(seed.getAsJsonArray("prices"), "id", v); break;
            case "z": o = byId(seed.getAsJsonArray("regions"), "id", v); break;
            case "b": o = byId(seed.getAsJsonArray("brands"), "id", v); break;
            case "s": o = byId(seed.getAsJsonArray("series"), "id", v); break;
            default: o = byId(screenCat(key).getAsJsonArray("values"), "id", v);
        }
        return o == null ? v : str(o, "name");
    }

    private JsonElement buy(Req r) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(r.get("i")));
        } catch (NumberFormatException ignored) {
        }
        List<JsonObject> found = findCars(r.params);
        JsonArray list = new JsonArray(), tags = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) list.add(carBean(found.get(i)));
        for (String k : filterKeys()) {
            if (!r.get(k).isEmpty()) {
                JsonObject t = new JsonObject();
                t.addProperty("key", k);
                t.addProperty("name", tagName(k, r.get(k)));
                tags.add(t);
            }
        }
        JsonObject params = new JsonObject(), d = new JsonObject();
        params.add("j", wrap(values(seed.getAsJsonArray("types"), "j", "pic")));
        params.add("p", wrap(values(seed.getAsJsonArray("prices"), "p", null)));
        params.add("z", wrap(values(seed.getAsJsonArray("regions"), "z", null)));
        d.add("list", list);
        d.add("tags", tags);
        d.add("params", params);
        return d;
    }

    private JsonElement screen() {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("screen")) {
            JsonObject c = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("name", str(c, "name"));
            o.addProperty("key", str(c, "key"));
            o.add("values", values(c.getAsJsonArray("values"), str(c, "key"), null));
            out.add(o);
        }
        return out;
    }

    private JsonElement home() {
        JsonObject d = new JsonObject(), params = new JsonObject();
        d.add("slides", seed.get("slides"));
        params.add("j", wrap(values(seed.getAsJsonArray("types"), "j", "pic")));
        params.add("v", wrap(seed.getAsJsonArray("picks").deepCopy()));
        params.add("p", wrap(values(seed.getAsJsonArray("prices"), "p", null)));
        JsonArray brands = values(seed.getAsJsonArray("brands"), "b", "logo");
        while (brands.size() > 11) brands.remove(brands.size() - 1);
        params.add("b", wrap(brands));
        d.add("params", params);
        d.add("topics", seed.get("topics"));
        JsonArray sections = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("sections")) {
            JsonObject sec = e.getAsJsonObject(), o = new JsonObject();
            JsonArray list = new JsonArray();
            if (sec.has("ids")) {
                for (JsonElement id : sec.getAsJsonArray("ids")) list.add(carBean(car(id.getAsString())));
            } else {
                Map<String, String> f = new java.util.HashMap<>();
                for (String k : sec.keySet()) f.put(k, str(sec, k));
                for (JsonObject c : findCars(f)) if (list.size() < 4) list.add(carBean(c));
            }
            o.addProperty("title", str(sec, "title"));
            o.addProperty("desc", str(sec, "desc"));
            o.add("list", list);
            sections.add(o);
        }
        d.add("cars", sections);
        d.add("introduce", seed.get("introduce"));
        d.add("category", seed.get("categories"));
        return d;
    }

    private JsonElement brands() {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("brands")) sorted.add(e.getAsJsonObject());
        sorted.sort(Comparator.comparing((JsonObject o) -> str(o, "initial")));
        JsonArray groups = new JsonArray();
        JsonArray current = null;
        String letter = null;
        for (JsonObject b : sorted) {
            if (!str(b, "initial").equals(letter)) {
                letter = str(b, "initial");
                current = new JsonArray();
                JsonObject g = new JsonObject();
                g.add("brandlist", current);
                groups.add(g);
            }
            JsonObject o = new JsonObject();
            o.addProperty("brand_id", str(b, "id"));
            o.addProperty("brand_name", str(b, "name"));
            o.addProperty("brand_logo", str(b, "logo"));
            o.addProperty("brand_initial", letter);
            current.add(o);
        }
        return groups;
    }

    private JsonElement series(String brand) {
        need(byId(seed.getAsJsonArray("brands"), "id", brand) != null, "品牌不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("series")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "brand").equals(brand)) continue;
            JsonObject v = new JsonObject();
            v.addProperty("series_id", str(o, "id"));
            v.addProperty("series_name", str(o, "name"));
            list.add(v);
        }
        JsonObject g = new JsonObject();
        g.add("serieslist", list);
        JsonArray out = new JsonArray();
        out.add(g);
        return out;
    }

    /** The series' styles, one group per model year, newest year first. */
    private JsonElement styles(String brand, String series) {
        JsonObject sr = byId(seed.getAsJsonArray("series"), "id", series);
        need(sr != null && str(sr, "brand").equals(brand), "车系不存在");
        Map<String, JsonArray> byYear = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (JsonElement e : seed.getAsJsonArray("styles")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "series").equals(series)) continue;
            JsonObject v = new JsonObject();
            v.addProperty("styles_id", str(o, "id"));
            v.addProperty("styles_name", str(o, "name"));
            v.addProperty("styles_year", str(o, "year"));
            byYear.computeIfAbsent(str(o, "year"), y -> new JsonArray()).add(v);
        }
        JsonArray out = new JsonArray();
        for (JsonArray list : byYear.values()) {
            JsonObject g = new JsonObject();
            g.add("styleslist", list);
            out.add(g);
        }
        return out;
    }

    // ---- sell, assess, news -------------------------------------------------------------------

    private JsonElement adData(String key) {
        JsonObject d = new JsonObject();
        d.add("ad", seed.get(key));
        return d;
    }

    private void addLead(String kind, JsonObject lead) {
        JsonObject leads = state.getAsJsonObject("leads");
        if (!leads.has(kind)) leads.add(kind, new JsonArray());
        lead.addProperty("id", s.nextId());
        lead.addProperty("addtime", now());
        leads.getAsJsonArray(kind).add(lead);
        s.save();
    }

    /** Brand, series and styles as the pickers return them; brand required when asked. */
    private JsonObject model(Req r, boolean brandRequired) {
        JsonObject lead = new JsonObject();
        String brand = r.get("brand"), series = r.get("series"), styles = r.get("styles");
        need(!brandRequired || !brand.isEmpty(), "请选择车型");
        StringBuilder name = new StringBuilder();
        if (!brand.isEmpty()) {
            JsonObject b = byId(seed.getAsJsonArray("brands"), "id", brand);
            need(b != null, "品牌不存在");
            name.append(str(b, "name"));
            if (!series.isEmpty()) {
                JsonObject sr = byId(seed.getAsJsonArray("series"), "id", series);
                need(sr != null && str(sr, "brand").equals(brand), "车系不存在");
                name.append(' ').append(str(sr, "name"));
                if (!styles.isEmpty()) {
                    JsonObject st = byId(seed.getAsJsonArray("styles"), "id", styles);
                    need(st != null && str(st, "series").equals(series), "车款不存在");
                    name.append(' ').append(str(st, "name"));
                }
            }
        }
        lead.addProperty("brand", brand);
        lead.addProperty("series", series);
        lead.addProperty("styles", styles);
        lead.addProperty("model", name.toString());
        return lead;
    }

    private JsonElement sellPost(Req r) {
        checkMobile(r.get("mobile"));
        JsonObject lead = model(r, true);
        lead.addProperty("mobile", r.get("mobile"));
        addLead("sell", lead);
        r.msg = "预约成功，我们会尽快与您联系";
        return JsonNull.INSTANCE;
    }

    private JsonElement assessPost(Req r) {
        need(r.get("ontime").matches("\\d{4}-\\d{2}"), "请选择上牌时间");
        checkMobile(r.get("mobile"));
        need(r.get("kilometre").matches("\\d+(\\.\\d+)?"), "请输入行驶里程");
        JsonObject lead = model(r, false);
        lead.addProperty("mobile", r.get("mobile"));
        lead.addProperty("ontime", r.get("ontime"));
        lead.addProperty("kilometre", r.get("kilometre"));
        addLead("assess", lead);
        r.msg = "提交成功，评估师会尽快与您联系";
        return JsonNull.INSTANCE;
    }

    private List<JsonObject> newsOf(String catid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (catid.isEmpty() || str(n, "catid").equals(catid)) out.add(n);
        }
        out.sort(Comparator.comparing((JsonObject n) -> str(n, "addtime")).reversed());
        return out;
    }

    private static JsonObject newsBean(JsonObject n) {
        JsonObject b = new JsonObject();
        b.addProperty("n_id", str(n, "id"));
        b.addProperty("n_title", str(n, "title"));
        b.addProperty("n_addtime", str(n, "addtime"));
        return b;
    }

    private JsonElement assessData() {
        JsonObject d = new JsonObject();
        d.add("ad", seed.get("assess_ad"));
        d.add("teams", seed.get("teams"));
        d.add("category", seed.get("categories"));
        JsonArray news = new JsonArray();
        for (JsonObject n : newsOf("")) if (news.size() < 5) news.add(newsBean(n));
        d.add("news", news);
        return d;
    }

    private JsonElement news(Req r) {
        String catid = r.get("catid");
        need(catid.isEmpty() || byId(seed.getAsJsonArray("categories"), "catid", catid) != null, "栏目不存在");
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(r.get("page")));
        } catch (NumberFormatException ignored) {
        }
        List<JsonObject> all = newsOf(catid);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) list.add(newsBean(all.get(i)));
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.add("category", seed.get("categories"));
        return d;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---- h5 pages -----------------------------------------------------------------------------

    /** The HTML of a page address in Config, or null. */
    String page(String path, String base) {
        JsonObject pages = seed.getAsJsonObject("pages");
        if (pages.has(path)) {
            JsonArray p = pages.getAsJsonArray(path);
            return BackendServer.page(p.get(0).getAsString(), "<p>" + BackendServer.esc(p.get(1).getAsString()) + "</p>");
        }
        if (path.startsWith("/cars/")) {
            JsonObject c = byId(seed.getAsJsonArray("cars"), "id", path.substring(6));
            if (c == null) return null;
            JsonObject region = byId(seed.getAsJsonArray("regions"), "id", str(c, "z"));
            StringBuilder b = new StringBuilder();
            b.append("<img style=\"width:100%\" src=\"").append(base).append(BackendServer.esc(str(c, "pic"))).append("\">");
            b.append("<p>价格：").append(str(c, "price")).append(" 万元</p>");
            b.append("<p>上牌：").append(ontime(c)).append(" / ").append(str(c, "kilometre")).append(" 万公里</p>");
            b.append("<p>所在地：").append(str(region, "name")).append("　变速箱：").append(tagName("g", str(c, "g")))
                    .append("　颜色：").append(tagName("c", str(c, "c"))).append("</p>");
            StringBuilder tags = new StringBuilder();
            for (JsonElement t : c.getAsJsonArray("tags")) tags.append(t.getAsString()).append("　");
            b.append("<p>").append(BackendServer.esc(tags.toString().trim())).append("</p>");
            if (c.has("damount")) {
                b.append("<p>分期：首付 ").append(c.get("damount").getAsString()).append(" 万元，分 ").append(str(c, "mtimes"))
                        .append(" 期，每期 ").append(str(c, "mamount")).append(" 元</p>");
            }
            b.append("<p>联系电话：<a href=\"tel:").append(str(c, "phone")).append("\">").append(str(c, "phone")).append("</a></p>");
            return BackendServer.page(allname(c), b.toString());
        }
        if (path.startsWith("/news/")) {
            JsonObject n = byId(seed.getAsJsonArray("news"), "id", path.substring(6));
            if (n == null) return null;
            JsonObject cat = byId(seed.getAsJsonArray("categories"), "catid", str(n, "catid"));
            return BackendServer.page(str(n, "title"), "<p style=\"color:#999\">" + str(cat, "catname") + "　" + str(n, "addtime")
                    + "</p><p>" + BackendServer.esc(str(n, "title")) + "。本文由平台编辑整理，仅供参考。</p>");
        }
        return null;
    }
}
