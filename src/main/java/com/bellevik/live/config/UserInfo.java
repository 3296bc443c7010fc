/*
 * Keeps the signed-in user's profile and connection values in a private SharedPreferences file
 * named "userinfo", and mirrors each value in a field. One lazily created instance is shared
 * through getInstance. Its constructor loads most fields from the file, and each getter reloads
 * its field from the file when the cached copy is empty. Most setters commit the new value to the
 * file when the cached one is empty or differs, then update the field, so later reads return it
 * without touching disk. clear resets every field to an empty string and then wipes the whole
 * file.
 */
package com.bellevik.live.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bellevik.live.app.App;

public class UserInfo {
    /**
     * These strings are the keys written into the file, so changing one leaves values saved under
     * the old key unreachable.
     */
    private final String KEY_APPCODE = "appcode";
    private final String KEY_PWD = "password";
    private final String KEY_MD5 = "md5";
    private final String KEY_AVATAR = "avtUrl";
    private final String KEY_USER_ID = "userId";
    private final String KEY_SESSION = "session";
    private final String KEY_IMEI = "imei";
    private final String KEY_ADURL = "adUrl";
    private final String ACCESSTOKEN = "accessToken";
    private final String PATHIP = "pathip";

    private final String SEX = "sex";
    private final String PATHPORT = "pathport";
    private final String TOKEN = "token";
    private final String THIRDCOUNT = "thirdPartAccounts";
    /**
     * Created on the first getInstance call and never reassigned by this class.
     */
    private static UserInfo instance;
    /**
     * The one handle that every getter and setter reads or writes through.
     */
    private SharedPreferences pref;
    /**
     * The cached values. An empty string means "not set", which is what each getter tests before
     * falling back to the file.
     */
    private String appcode;
    private String pwd;
    private String md5;
    private String session;
    private String avtUrl;
    private String userId;
    private String imei;
    private String adUrl;
    private String accessToke;
    private String pathIp;
    private String pathPort;

    private String sex;

    private String token;
    private String thirdPartAccounts;

    /**
     * Private, so instances come only from getInstance, using the Context that App.getInstance()
     * supplies. avtUrl and adUrl are not read here, so they stay null until their getters first
     * load them.
     */
    private UserInfo() {
        pref = App.getInstance().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        appcode = pref.getString(KEY_APPCODE, "");
        pwd = pref.getString(KEY_PWD, "");
        md5 = pref.getString(KEY_MD5, "");
        session = pref.getString(KEY_SESSION, "");
        imei = pref.getString(KEY_IMEI, "");
        userId = pref.getString(KEY_USER_ID, "");
        accessToke = pref.getString(ACCESSTOKEN, "");
        pathIp = pref.getString(PATHIP, "");

        sex = pref.getString(SEX, "");
        pathPort = pref.getString(PATHPORT, "");
        token = pref.getString(TOKEN, "");
        thirdPartAccounts = pref.getString(THIRDCOUNT, "");
    }

    /**
     * The first call builds the instance. Later calls return that same object and do not reload
     * values from the file.
     */
    public static UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    /**
     * A null or empty field triggers a read of the key with "" as the default. After setSex(null),
     * the key is gone and this returns "" rather than null.
     */
    public String getSex() {
        if (TextUtils.isEmpty(sex)) {
            sex = pref.getString(SEX, "");
        }
        return sex;
    }

    /**
     * The write is skipped only when the cached value is non-empty and equal to the new one.
     * Cached "m" with new "m" means no disk write, while cached "" with new "" still commits.
     * commit writes on the calling thread, and putString with null removes the key.
     */
    public void setSex(String sex) {
        if (TextUtils.isEmpty(this.sex) || !this.sex.equals(sex)) {
            pref.edit().putString(SEX, sex).commit();
        }
        this.sex = sex;
    }

    public String getThirdPartAccounts() {
        if (TextUtils.isEmpty(thirdPartAccounts)) {
            thirdPartAccounts = pref.getString(THIRDCOUNT, "");
        }
        return thirdPartAccounts;
    }

    public void setThirdPartAccounts(String thirdPartAccounts) {
        if (TextUtils.isEmpty(this.thirdPartAccounts) || !this.thirdPartAccounts.equals(thirdPartAccounts)) {
            pref.edit().putString(THIRDCOUNT, thirdPartAccounts).commit();
        }
        this.thirdPartAccounts = thirdPartAccounts;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = pref.getString(TOKEN, "");
        }
        return token;
    }

    public void setToken(String token) {
        if (TextUtils.isEmpty(this.token) || !this.token.equals(token)) {
            pref.edit().putString(TOKEN, token).commit();
        }
        this.token = token;
    }

    public String getPathPort() {
        if (TextUtils.isEmpty(pathPort)) {
            pathPort = pref.getString(PATHPORT, "");
        }
        return pathPort;
    }

    public void setPathPort(String pathPort) {
        if (TextUtils.isEmpty(this.pathPort) || !this.pathPort.equals(pathPort)) {
            pref.edit().putString(PATHPORT, pathPort).commit();
        }
        this.pathPort = pathPort;
    }

    public String getPathIp() {
        if (TextUtils.isEmpty(pathIp)) {
            pathIp = pref.getString(PATHIP, "");
        }
        return pathIp;
    }

    public void setPathIp(String pathIp) {
        if (TextUtils.isEmpty(this.pathIp) || !this.pathIp.equals(pathIp)) {
            pref.edit().putString(PATHIP, pathIp).commit();
        }
        this.pathIp = pathIp;
    }


    public String getAccessToke() {
        if (TextUtils.isEmpty(accessToke)) {
            accessToke = pref.getString(ACCESSTOKEN, "");
        }
        return accessToke;
    }

    public void setAccessToke(String accessToke) {
        if (TextUtils.isEmpty(this.accessToke) || !this.accessToke.equals(accessToke)) {
            pref.edit().putString(ACCESSTOKEN, accessToke).commit();
        }
        this.accessToke = accessToke;
    }

    public String getAppcode() {
        if (TextUtils.isEmpty(appcode)) {
            appcode = pref.getString(KEY_APPCODE, "");
        }
        return appcode;
    }

    public void setAppcode(String appcode) {
        if (TextUtils.isEmpty(this.appcode) || !this.appcode.equals(appcode)) {
            pref.edit().putString(KEY_APPCODE, appcode).commit();
        }
        this.appcode = appcode;
    }

    public String getImei() {
        if (TextUtils.isEmpty(imei)) {
            imei = pref.getString(KEY_IMEI, "");
        }
        return imei;
    }

    public void setImei(String imei) {
        if (TextUtils.isEmpty(this.imei) || !this.imei.equals(imei)) {
            pref.edit().putString(KEY_IMEI, imei).commit();
        }
        this.imei = imei;
    }

    /**
     * The fallback read can return a password only if the file held one before setPwd ran, since
     * setPwd removes that key instead of writing it.
     */
    public String getPwd() {
        if (TextUtils.isEmpty(pwd)) {
            pwd = pref.getString(KEY_PWD, "");
        }
        return pwd;
    }

    public void setPwd(String pwd) {
        if (TextUtils.isEmpty(this.pwd) || !this.pwd.equals(pwd)) {
            // The password stays in memory only; a copy saved on the device before is removed.
            pref.edit().remove(KEY_PWD).commit();
        }
        this.pwd = pwd;
    }

    public String getSession() {
        if (TextUtils.isEmpty(session)) {
            session = pref.getString(KEY_SESSION, "");
        }
        return session;
    }

    /**
     * Writes only when both the new and the cached session are non-null and the cached one is
     * non-empty or differs. Traced out, cached "a" with new "a" still commits, and the one
     * non-null case skipped is cached "" with new "". A null on either side skips the write but
     * still updates the field.
     */
    public void setSession(String session) {
        if (session != null && this.session != null && (!TextUtils.isEmpty(this.session)
                || !this.session.equals(session))) {
            pref.edit().putString(KEY_SESSION, session).commit();
        }
        this.session = session;
    }

    public String getAvtUrl() {
        if (TextUtils.isEmpty(avtUrl)) {
            avtUrl = pref.getString(KEY_AVATAR, "");
        }
        return avtUrl;
    }

    public void setAvtUrl(String avtUrl) {
        if (TextUtils.isEmpty(this.avtUrl) || !this.avtUrl.equals(avtUrl)) {
            pref.edit().putString(KEY_AVATAR, avtUrl).commit();
        }
        this.avtUrl = avtUrl;
    }

    public String getMd5() {
        if (TextUtils.isEmpty(md5)) {
            md5 = pref.getString(KEY_MD5, "");
        }
        return md5;
    }

    public void setMd5(String md5) {
        if (TextUtils.isEmpty(this.md5) || !this.md5.equals(md5)) {
            pref.edit().putString(KEY_MD5, md5).commit();
        }
        this.md5 = md5;
    }

    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = pref.getString(KEY_USER_ID, "");
        }
        return userId;
    }

    public void setUserId(String userId) {
        if (TextUtils.isEmpty(this.userId) || !this.userId.equals(userId)) {
            pref.edit().putString(KEY_USER_ID, userId).commit();
        }
        this.userId = userId;
    }

    public String getAdUrl() {
        if (TextUtils.isEmpty(adUrl)) {
            adUrl = pref.getString(KEY_ADURL, "");
        }
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        if (TextUtils.isEmpty(this.adUrl) || !this.adUrl.equals(adUrl)) {
            pref.edit().putString(KEY_ADURL, adUrl).commit();
        }
        this.adUrl = adUrl;
    }

    /**
     * Each setter runs first so every field ends as "", and each commits its own write. The final
     * clear then removes every key in the "userinfo" file, including any this class never wrote.
     */
    public void clear() {
        setSession("");
        setPathIp("");
        setSex("");
        setAccessToke("");
        setAppcode("");
        setUserId("");
        setImei("");
        setPwd("");
        setAdUrl("");
        setAvtUrl("");
        setMd5("");
        setPathPort("");
        setToken("");
        setThirdPartAccounts("");
        pref.edit().clear().commit();
    }

    /**
     * Reads the fields directly instead of through the getters, so nothing is reloaded from the
     * file. It is true only when both the cached password and md5 are non-empty, for example when
     * both were loaded at construction or set to non-empty values since.
     */
    public boolean exist() {
        return !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(md5);
    }
}
