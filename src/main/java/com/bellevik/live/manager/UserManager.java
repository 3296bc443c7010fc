/*
 * Keeps the current user profile as an in-memory singleton and copies its id, nickname and avatar
 * into shared preferences. getUserModel never returns null. When nothing is held, it creates and
 * keeps a blank model whose fields are empty strings, and that model stays until save or clear
 * replaces it. checkCertification returns true only when a held model has a phone number.
 */
package com.bellevik.live.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bellevik.live.R;
import com.bellevik.live.app.App;
import com.bellevik.live.model.UserModel;
import com.bellevik.live.modules.activity.PhoneBindingActivity;
import com.bellevik.live.utils.SharedPreferencesUtil;

/**
 * 用户信息管理类
 **/

public class UserManager {
    private UserModel userModel;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return Holder.userManager;
    }

    /**
     * The preference copies are written before the in-memory model is replaced.
     */
    public void save(UserModel userModel) {
        //存储到SharedPreferences
        SharedPreferencesUtil.putData("userid", userModel.getUserId());
        SharedPreferencesUtil.putData("LoginName", userModel.getNickname());
        SharedPreferencesUtil.putData("avatar", userModel.getAvatar());
      this.userModel = userModel;
    }

    public UserModel getUserModel() {
        // This placeholder is kept as the held model, so checkCertification then sees a model with
        // an empty phone.
        if (userModel == null) {
            userModel = new UserModel();
            userModel.setNickname("");
            userModel.setAvatar("");
            userModel.setUserId("");
            userModel.setPhone("");
        }
        return userModel;
    }

    public void clear() {
        SharedPreferencesUtil.putData("userid", "");
        SharedPreferencesUtil.putData("LoginName", "");
        SharedPreferencesUtil.putData("avatar", "");
        // After this, the next getUserModel call creates a fresh blank model.
        userModel = null;
    }

    /**
     * 校验手机号
     */
    public boolean checkCertification(Context context) {
        // With no held model the method returns false and shows no dialog.
        if (userModel != null) {
            if (!TextUtils.isEmpty(userModel.getPhone())) {
                return true;
            } else {
                // The dialog only offers to open PhoneBindingActivity; the method still returns
                // false whichever way the user responds.
                new AlertDialog.Builder(context)
                        .setTitle(App.getContext().getString(R.string.dialog_hint))
                        .setMessage(context.getString(R.string.certification_info))
                        .setPositiveButton("去绑定", (dialog, which) -> {
                            context.startActivity(new Intent(context, PhoneBindingActivity.class));
                        }).show();
            }
        }
        return false;
    }

    private static class Holder {
        static UserManager userManager = new UserManager();
    }

}
