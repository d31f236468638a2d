/*
 * Builds and sends every request to the one backend address in Config.url, choosing the server
 * action with the m and a parameters rather than by path. Each method except getPhone starts from
 * getCommonalityP's map, which holds the action pair, a seconds timestamp, the appid, an MD5 sign
 * and the stored token and channel. The method then adds its own fields and hands the map to
 * OkHttpUtils with the caller's StringCallback. Requests run asynchronously, and results reach the
 * caller only through that callback. Many calls also set a tag string, which lets OkHttpUtils find
 * and cancel requests by tag.
 */
package com.belvonia.http;

import com.belvonia.Config;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class HttpRequest {

    /**
     * Returns a new map on each call, so callers may add fields freely. time is Unix seconds made
     * by integer division: 1234567890987 ms gives "1234567890".
     */
    public static HashMap<String, String> getCommonalityP(String m, String a) {
        String time = String.valueOf(new Date().getTime() / 1000);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("m", m);
        hashMap.put("a", a);
        hashMap.put("time", time);
        hashMap.put("appid", Config.appid);
        // 签名：appid、m、a、time 与 appsecret 拼接后取 MD5
        String sb = "appid=" + hashMap.get("appid") +
                "&m=" + hashMap.get("m") +
                "&a=" + hashMap.get("a") +
                "&time=" + hashMap.get("time") +
                "&appsecret=" + Config.Appsecret;
        // The signed string uses a fixed field order, and the secret goes only into the hash and
        // is never sent. token and channel are added after signing, so they are outside the sign
        // and can change without changing it.
        hashMap.put("sign", EncryptUtils.encryptMD5ToString(sb));
        // Read from the default SharedPreferences store on each call, so a token saved after login
        // applies to every later request with no other change.
        hashMap.put("token", SPUtils.getInstance().getString("token"));
        hashMap.put("channel", SPUtils.getInstance().getString("channel"));
        return hashMap;
    }


    public static void register(String mobile, String code, String verify, String password, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("auth", "register");
        parmas.put("mobile", mobile);
        parmas.put("verify", verify);
        parmas.put("code", code);
        parmas.put("password", password);
        // post() sends the map as form fields, while the get() methods below put the same map into
        // the query string.
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void login(String mobile, String password, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("auth", "login");
        parmas.put("mobile", mobile);
        parmas.put("password", password);
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void getSmsCode(String mobile, String verify, String send_type, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("auth", "code");
        parmas.put("mobile", mobile);
        parmas.put("verify", verify);
        parmas.put("send_type", send_type);
        // Tagged "SMSCODE" so a pending code request can be cancelled by that tag.
        OkHttpUtils.post().tag("SMSCODE").url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void resetpsd(String mobile, String code, String verify, String password, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("auth", "findpwd");
        parmas.put("mobile", mobile);
        parmas.put("verify", verify);
        parmas.put("code", code);
        parmas.put("password", password);
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    //获取用户个人信息
    public static void getUserInfo(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("user", "default");
        // A GET, so the common fields, including the sign and token, travel in the URL query.
        OkHttpUtils.get().tag("GETInfo").url(Config.url).params(parmas).build().execute(Callback);
    }

    //修改昵称
    public static void changeNickname(String nickname, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("user", "nickname");
        parmas.put("nicname", nickname);
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void updataFile(File file, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("upload", "default");
        // addFile makes this a multipart request: the map goes as text parts and the file as part
        // "file" under its own name. A null file throws at file.getName() before anything is sent.
        OkHttpUtils.post().url(Config.url).params(parmas).addFile("file", file.getName(), file).build().execute(Callback);
    }

    public static void changImg(String avatar, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("user", "avatar");
        parmas.put("avatar", avatar);
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void changeAddress(String address, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("user", "address");
        parmas.put("address", address);
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void authentication(String operator, String idcard, String idcard_front, String idcard_reverse, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("user", "identity");
        parmas.put("operator", operator);
        parmas.put("idcard", idcard);
        parmas.put("idcard_front", idcard_front);
        parmas.put("idcard_reverse", idcard_reverse);
        // The ID card images are sent as plain string fields here, not uploaded as files;
        // updataFile is the only method here that sends file data.
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    //修改密码
    public static void changepsd(String oldpassword, String newpassword, String repassword, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("user", "password");
        parmas.put("oldpassword", oldpassword);
        parmas.put("newpassword", newpassword);
        parmas.put("repassword", repassword);
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    //获取提现信息
    public static void withdraw(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("user", "assets");
        OkHttpUtils.get().tag("WITHDRAW").url(Config.url).params(parmas).build().execute(Callback);
    }

    //提现申请
    public static void withdrawapply(String amount, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("user", "withdraw");
        parmas.put("amount", amount);
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void BindBank(String realname, String idcard, String bankname, String subbankname, String bankno, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("user", "banks");
        parmas.put("realname", realname);
        parmas.put("idcard", idcard);
        parmas.put("bankname", bankname);
        parmas.put("subbankname", subbankname);
        parmas.put("bankno", bankno);
        // Takes five account strings and posts each under its own key, with no checks made here.
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void checklogin(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("index", "check");
        // The only GET here with no tag, so it cannot be cancelled by tag.
        OkHttpUtils.get().url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void homedata(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("index", "default");
        OkHttpUtils.get().tag("HomeData").url(Config.url).params(parmas).build().execute(Callback);
    }

    //获取品牌
    public static void getBrand(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("picker", "default");
        // Uses tag "BuyCar", the same tag as getCarList, so cancelling that tag stops both kinds
        // of request.
        OkHttpUtils.get().tag("BuyCar").url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void getSeries(String brand, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("picker", "series");
        parmas.put("brand", brand);
        OkHttpUtils.get().tag("SERIES").url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void getCarList(HashMap<String, String> lsParams, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("buy", "default");
        // putAll runs after signing, so a caller key equal to a common one replaces it. Replacing
        // m, a, time or appid leaves a sign built from the old values, while replacing token or
        // channel does not affect the sign.
        parmas.putAll(lsParams);
        OkHttpUtils.get().tag("BuyCar").url(Config.url).params(parmas).build().execute(Callback);
    }

    //筛选数据
    public static void filtrateData(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("screen", "default");
        OkHttpUtils.get().tag("Filtrate").url(Config.url).params(parmas).build().execute(Callback);
    }

    //获取搜索热词
    public static void getHotWords(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("search", "default");
        OkHttpUtils.get().tag("HotWords").url(Config.url).params(parmas).build().execute(Callback);
    }

    //获取卖车广告的数据
    public static void getSellAd(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("sell", "default");
        OkHttpUtils.get().tag("Sell").url(Config.url).params(parmas).build().execute(Callback);
    }

    //获取款式列表
    public static void getStyleListData(String brand, String series, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("picker", "styles");
        parmas.put("brand", brand);
        parmas.put("series", series);
        // Both brand and series are sent, so the style list is narrowed by the pair, not by series
        // alone.
        OkHttpUtils.get().tag("Styles").url(Config.url).params(parmas).build().execute(Callback);
    }

    //提交卖车
    public static void subscribesell(HashMap<String, String> lsParmas, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("sell", "post");
        parmas.putAll(lsParmas);
        // Posted with tag "Styles", the same tag as getStyleListData.
        OkHttpUtils.post().tag("Styles").url(Config.url).params(parmas).build().execute(Callback);
    }

    //获取评估信息
    public static void getEvaluate(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("assess", "default");
        OkHttpUtils.get().tag("Evaluate").url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void assess(HashMap<String, String> lsParmas, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("assess", "post");
        // The caller's fields may replace common ones, as in getCarList.
        parmas.putAll(lsParmas);
        // Shares tag "Evaluate" with getEvaluate, so cancelling that tag also stops a pending
        // assess post.
        OkHttpUtils.post().tag("Evaluate").url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void getNewsLists(String catid, int page, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("news", "default");
        parmas.put("catid", catid);
        // The int page is turned into text by concatenation, for example 2 becomes "2".
        parmas.put("page", page + "");
        OkHttpUtils.get().tag("NewsTag").url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void getSubscribe(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("user", "subscribe");
        OkHttpUtils.get().tag("subscribe").url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void subCar(String carid, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("contact", "post");
        // The car id goes under the key "id", as in carsCollect and getCarDetailInfo.
        parmas.put("id", carid);
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void getFavorite(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("user", "collect");
        OkHttpUtils.get().tag("Favorite").url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void carsCollect(String carId, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("cars", "collect");
        parmas.put("id", carId);
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void getMyLoan(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("user", "loan");
        OkHttpUtils.get().tag("loan").url(Config.url).params(parmas).build().execute(Callback);
    }

    public static void updataApp(StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("app", "default");
        OkHttpUtils.get().tag("updatAPP").url(Config.url).params(parmas).build().execute(Callback);
    }

    //获取车辆详情
    public static void getCarDetailInfo(String carId, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("cars", "default");
        parmas.put("id", carId);
        OkHttpUtils.get().tag("Cardefault").url(Config.url).params(parmas).build().execute(Callback);
    }

    //第三方登陆
    public static void silogin(String type, String token, String code, StringCallback Callback) {
        HashMap<String, String> parmas = getCommonalityP("auth", "unified");
        parmas.put("type", type);
        // This puts the third-party token under "token", replacing the stored session token from
        // getCommonalityP. The sign does not cover token, so it still matches.
        parmas.put("token", token);
        // The code argument is sent under the key "authCode".
        parmas.put("authCode", code);
        OkHttpUtils.post().url(Config.url).params(parmas).build().execute(Callback);
    }

    //向指定地址提交参数
    public static void getPhone(String url, HashMap<String, String> params, StringCallback call) {
        // Skips getCommonalityP, so no appid, timestamp, sign or stored token is added. The given
        // URL and map are posted exactly as passed.
        OkHttpUtils.post().url(url).params(params).build().execute(call);
    }

}
