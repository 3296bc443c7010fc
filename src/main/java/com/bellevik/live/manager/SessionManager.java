/*
 * Holds the signed-in session as a process-wide singleton, stored in shared preferences as Gson
 * JSON under one key. init must run first; it keeps the application context and restores any saved
 * model. Until then getSessionModel, save, setCompleteGuide and logout throw
 * ExceptionInInitializerError. The static getters read only the in-memory model and return an
 * empty string or false when there is none. save and logout also keep the session id under a
 * separate "sessionid" key and post a LoginEvent on the default EventBus; logout also clears
 * UserManager.
 */
package com.bellevik.live.manager;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bellevik.live.model.SessionModel;
import com.bellevik.live.model.events.LoginEvent;
import com.bellevik.live.utils.FileUtils;
import com.bellevik.live.utils.SharedPreferencesUtil;
import com.bellevik.live.utils.UmengUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户SESSION管理类
 **/

public class SessionManager {

    private static final String KEY_USER_INFO = "KEY_SESSION";

    private Context mContext;
    private SessionModel sessionModel;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return Holder.sessionManager;
    }

    public static String getSessionId() {
        if (getInstance().sessionModel == null) {
            return "";
        }
        return getInstance().sessionModel.getSessionId();
    }

    public static String getUserId() {
        if (getInstance().sessionModel == null) {
            return "";
        }
        return getInstance().sessionModel.getUserId();
    }

    public static boolean isTeacher() {
        if (getInstance().sessionModel == null) {
            return false;
        }
        // A user counts as a teacher only when the stored user type is exactly 1.
        return getInstance().sessionModel.getUserType() == 1;
    }

    private static String toJson(SessionModel sessionModel) {
        Gson gson = new Gson();
        return gson.toJson(sessionModel);
    }

    private static SessionModel fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, SessionModel.class);
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        String json = SharedPreferencesUtil.read(mContext, KEY_USER_INFO, "");
        // logout stores an empty string, so after a logout nothing is parsed here and sessionModel
        // stays null.
        if (json != null && json.length() > 0) {
            sessionModel = fromJson(json);
        }
    }

    private void checkInit() {
        if (mContext == null) {
            throw new ExceptionInInitializerError("SessionManager is not initialized!");
        }
    }

    public boolean isLogin() {
        // A model whose session id is empty still counts as logged out.
        return sessionModel != null && !TextUtils.isEmpty(sessionModel.getSessionId());
    }
    public static boolean needShowInvite() {
        // Returns true as long as this marker file is missing from external storage.
        return !FileUtils.fileIsExists(Environment.getExternalStorageDirectory().toString() + "/bellevik/bellevik.txt");
    }

    public SessionModel getSessionModel() {
        checkInit();
        return sessionModel;
    }

    public void save(SessionModel sessionModel) {
        this.save(sessionModel, true);
    }

    public void save(SessionModel sessionModel, boolean isNotify) {
        checkInit();
        this.sessionModel = sessionModel;
        SharedPreferencesUtil.write(mContext, KEY_USER_INFO, toJson(sessionModel));
        // The id is also written under its own key, which logout resets to an empty string.
        SharedPreferencesUtil.putData("sessionid", this.sessionModel.getSessionId());

        if (isNotify) {
            EventBus.getDefault().post(new LoginEvent(true));
        }
    }

    public void setCompleteGuide() {
        checkInit();
        sessionModel.setCompleteGuide();
        // The whole model is written again so that the guide flag survives a restart.
        SharedPreferencesUtil.write(mContext, KEY_USER_INFO, toJson(sessionModel));
    }

    public void logout() {
        // This runs before checkInit, so the key is cleared even when init never ran and the next
        // line throws.
        SharedPreferencesUtil.putData("sessionid", "");
        checkInit();
        // Stored JSON, user data and the logout event are handled only when a session is held, so
        // a second logout posts no event.
        if (sessionModel != null) {
            sessionModel = null;
            SharedPreferencesUtil.write(mContext, KEY_USER_INFO, "");
            UserManager.getInstance().clear();
            EventBus.getDefault().post(new LoginEvent(false));
        }
        UmengUtil.onProfileSignOff();
    }

    /**
     * The singleton is built when Holder is first loaded, which happens on the first getInstance
     * call; JVM class loading keeps that creation thread-safe.
     */
    private static class Holder {
        static SessionManager sessionManager = new SessionManager();
    }

}
