/*
 * Keeps the signed-in account in SharedPreferences through SharedPreferencesUtils, with one fixed
 * key per field. saveAccount writes the profile and token, and saveAccountGroup writes the group
 * separately. clearAccount overwrites every key with the same defaults the getters fall back to,
 * so a cleared account reads like one never saved. isLogin and isAdmin derive their answers from
 * the stored id and group.
 */
package com.dorrorix.tos;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.lib.utils.SharedPreferencesUtils;
import com.dorrorix.tos.entity.model.AccountModel;
import com.dorrorix.tos.entity.primitive.Account;

public class AccountManager {

    private static final String EMAIL      = "email";
    private static final String NAME       = "name";
    private static final String SIGNATURE  = "signature";
    private static final String BIRTHDAY   = "birthday";
    private static final String AVATAR     = "avatar";
    private static final String HOMECOVER  = "homeCover";
    private static final String SEX        = "sex";
    private static final String STATUS     = "status";
    private static final String ID         = "id";
    private static final String TOKEN      = "token";
    private static final String PHONE      = "phone";
    private static final String GROUP      = "group";

    private Context context;
    /**
     * Creates a new instance on each call. The object keeps only the context and caches no account
     * values, so every getter reads storage afresh.
     */
    public static AccountManager getInstance(Context context){
        return new AccountManager(context);
    }
    public AccountManager(Context context){
        this.context = context;
    }

    public void saveAccount(AccountModel accountModel) {
        try {
            // The token comes from the model while every other value comes from its Account. The
            // group is not written here and needs saveAccountGroup.
            Account account = accountModel.getAccount();
            SharedPreferencesUtils.setParam(context, EMAIL, account.getEmail());
            SharedPreferencesUtils.setParam(context, NAME, account.getName());
            SharedPreferencesUtils.setParam(context, SIGNATURE, account.getSignature());
            SharedPreferencesUtils.setParam(context, BIRTHDAY, account.getBirthday());
            SharedPreferencesUtils.setParam(context, AVATAR, account.getAvatar());
            SharedPreferencesUtils.setParam(context, HOMECOVER, account.getHomeCover());
            SharedPreferencesUtils.setParam(context, SEX, account.getSex());
            SharedPreferencesUtils.setParam(context, STATUS, account.getStatus());
            SharedPreferencesUtils.setParam(context, ID, account.getId());
            SharedPreferencesUtils.setParam(context, TOKEN, accountModel.getToken());
            SharedPreferencesUtils.setParam(context, PHONE, account.getPhone());
            LogUtils.i("Account保存成功");
        } catch (Exception e) {
            // A failure part-way leaves keys written before it updated and the rest unchanged.
            // Callers get no error, only the log line.
            e.printStackTrace();
            LogUtils.i("Account保存失败");
        }
    }

    public void saveAccountGroup(int group) {
        try {
            SharedPreferencesUtils.setParam(context, GROUP, group);
            LogUtils.i("group保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("group保存失败");
        }
    }

    public void clearAccount() {
        try {
            SharedPreferencesUtils.setParam(context, EMAIL, "");
            SharedPreferencesUtils.setParam(context, NAME, "");
            SharedPreferencesUtils.setParam(context, SIGNATURE, "");
            SharedPreferencesUtils.setParam(context, BIRTHDAY, "");
            SharedPreferencesUtils.setParam(context, AVATAR, "");
            SharedPreferencesUtils.setParam(context, HOMECOVER, "");
            // SEX is reset to false rather than an empty string, and GROUP to the int -1, so the
            // Boolean and Integer casts in the getters still hold after clearing.
            SharedPreferencesUtils.setParam(context, SEX, false);
            SharedPreferencesUtils.setParam(context, STATUS, "");
            SharedPreferencesUtils.setParam(context, ID, "");
            SharedPreferencesUtils.setParam(context, TOKEN, "");
            SharedPreferencesUtils.setParam(context, PHONE, "");
            SharedPreferencesUtils.setParam(context, GROUP, -1);
            LogUtils.i("账户已清空");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("账户清空失败");
        }
    }

    public Account getAccount() {
        // Each default matches what clearAccount writes. The casts assume each key was stored with
        // the type of its default.
        Account account = new Account();
        account.setEmail((String) SharedPreferencesUtils.getParam(context, EMAIL, ""));
        account.setName((String) SharedPreferencesUtils.getParam(context, NAME, ""));
        account.setSignature((String) SharedPreferencesUtils.getParam(context, SIGNATURE, ""));
        account.setBirthday((String) SharedPreferencesUtils.getParam(context, BIRTHDAY, ""));
        account.setAvatar((String) SharedPreferencesUtils.getParam(context, AVATAR, ""));
        account.setHomeCover((String) SharedPreferencesUtils.getParam(context, HOMECOVER, ""));
        account.setSex((Boolean) SharedPreferencesUtils.getParam(context, SEX, false));
        account.setStatus((String) SharedPreferencesUtils.getParam(context, STATUS, ""));
        account.setId((String) SharedPreferencesUtils.getParam(context, ID, ""));
        account.setPhone((String) SharedPreferencesUtils.getParam(context, PHONE, ""));
        account.setGroup((Integer) SharedPreferencesUtils.getParam(context, GROUP, -1));

        return account;
    }

    public String getToken() {
        return (String) SharedPreferencesUtils.getParam(context, TOKEN, "");
    }

    public String getUserId() {
        return (String) SharedPreferencesUtils.getParam(context, ID, "");
    }

    public int getGroup() {
        // Unboxes the stored Integer, giving -1 when no group was saved or it was cleared.
        return (Integer) SharedPreferencesUtils.getParam(context, GROUP, -1);
    }

    public String getUserPhone() {
        return (String) SharedPreferencesUtils.getParam(context, PHONE, "");
    }

    public boolean isLogin() {
        // Logged in means a non-empty stored id. The token is not checked, so clearAccount is what
        // makes this false.
        return !TextUtils.isEmpty(getUserId());
    }

    public boolean isAdmin() {
        // True only when the stored group equals 2; the default -1 gives false.
        return getGroup() == 2;
    }

}
