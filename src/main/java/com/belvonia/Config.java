/*
 * Holds the app's fixed endpoints and string keys. The base host is read from the belvonia.host
 * system property, falling back to the built-in default, and each page URL below is built by
 * appending a path to it.
 */
package com.belvonia;

public class Config {
    /**
     * Read once when the class initializes. Every URL below is concatenated from it at that
     * moment, so changing the property later changes none of them.
     */
    public static final String url_h5=System.getProperty("belvonia.host", "https://www.carpicks.example");//主页
    public static final String url=url_h5+"/api.php";
    //接口
    public static final String APPTOKEN="token";
    public static final String Appsecret="YOUR_APP_SECRET";//密钥
    public static final String appid="YOUR_APP_ID";


    //新车
    public static final String carsurl=url_h5+"/cars/";
    //新闻
    public static final String newsurl=url_h5+"/news/";
    //折扣
    public static final String discount=url_h5+"/user/coupon";
    //关于
    public static final String about=url_h5+"/help/about";
    //服务条款
    public static final String service=url_h5+"/help/service";
    //应用服务协议
    public static final String app_service=url_h5+"/service";

    /**
     * Unlike the help pages, these two end with a slash.
     */
    public static final String AGREEMENT=url_h5+"/auth/agreement/";

    public static final String PRIVACY=url_h5+"/auth/privacy/";

    public static final String CHANNEL="channel";
    public static final String APK_PATh="apk_flie_path";

    public static final String Phone="phone";
}
