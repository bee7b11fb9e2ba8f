/*
 * Keeps one shared User in a static field, filled from the app's preferences file on first use by
 * getInstance or by the Context constructor, and replaced through setUser. mWriteUserInfo saves
 * that shared instance, so one of those must run first or the write throws on a null instance.
 * Both directions walk getDeclaredFields, turn each name into an accessor suffix with
 * mParseGetMethod and call the public getter or setter by reflection. Fields of other types, such
 * as funcList and forceLogout, are neither saved nor restored, and an absent String key is read
 * back as an empty string rather than null.
 */
package com.ralmevan.www.xfddy.entity;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds the signed-in user's profile. String and double fields are saved to SharedPreferences by
 * reflection, each under its own field name as the key. Renaming a field or its accessors
 * therefore loses the stored value.
 */
public class User {

    private String imToken;

    private String xfCornet;

    private String avatar;

    private String userId;

    /**
     * Not a String or double, so both reflection loops skip it; it lives only in memory and is
     * empty after a reload from preferences.
     */
    private List<String> funcList;

    private String appDevice;

    /**
     * Its second letter is uppercase, so mParseGetMethod keeps the name unchanged and the
     * accessors it looks up are getdName and setdName.
     */
    private String dName;

    private String abbrName;

    private String token;

    private String roleList;

    private String realName;

    private String remark;

    private String orgId;

    /**
     * Starts with an uppercase letter, so the accessors found are getSex and setSex, and the
     * preference key is the capitalized name.
     */
    private String Sex;

    private String province_;

    private String city_;

    private String country_;

    private String phoneNum;

    private String userType;

    private String education;

    private String eduLevel;

    private String birthday;

    private String orgName;

    private String position;

    /**
     * mParseGetMethod leaves a leading underscore alone, which makes get_imei and set_imei the
     * accessors it looks up.
     */
    private String _imei;

    private String regTime;

    private String validCode;

    private String status_;

    private String gender;

    /**
     * Like lng_, saved with putFloat, so digits beyond float precision are lost on a save and
     * reload; an absent key reads back as 0.
     */
    private double lat_;

    private double lng_;

    /**
     * A boolean, so neither loop handles it and it is always false on an instance built by
     * mReadUserInfo.
     */
    private boolean forceLogout;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAbbrName() {
        return abbrName;
    }

    public void setAbbrName(String abbrName) {
        this.abbrName = abbrName;
    }

    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public String getXfCornet() {
        return xfCornet;
    }

    public void setXfCornet(String xfCornet) {
        this.xfCornet = xfCornet;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public boolean getForceLogout() {
        return forceLogout;
    }

    public void setForceLogout(boolean forceLogout) {
        this.forceLogout = forceLogout;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEduLevel() {
        return eduLevel;
    }

    public void setEduLevel(String eduLevel) {
        this.eduLevel = eduLevel;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getRoleList() {
        return roleList;
    }

    public void setRoleList(String roleList) {
        this.roleList = roleList;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public List<String> getFuncList() {
        return funcList;
    }

    public void setFuncList(List<String> funcList) {
        this.funcList = funcList;
    }

    public String getAppDevice() {
        return appDevice;
    }

    public void setAppDevice(String appDevice) {
        this.appDevice = appDevice;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User() {
    }

    /**
     * Reads the preferences and replaces the shared instance with the result; the object being
     * constructed is not filled and keeps null and zero fields.
     */
    public User(Context ctx) {

        user = mReadUserInfo(ctx);
    }


    /**
     * Reads the preferences only when nothing is cached; later calls return the same object even
     * if the file changes, until setUser or the Context constructor replaces it.
     */
    public static User getInstance(Context ctx) {
        if (user == null)
            user = mReadUserInfo(ctx);
        return user;

    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    /**
     * Another name for realName; no field is called username, so the reflection loops never reach
     * this pair.
     */
    public String getUsername() {
        return realName;
    }

    public void setUsername(String username) {
        this.realName = username;
    }


    public String getProvince_() {
        return province_;
    }

    public void setProvince_(String province_) {
        this.province_ = province_;
    }

    public String getCity_() {
        return city_;
    }

    public void setCity_(String city_) {
        this.city_ = city_;
    }

    public String getCountry_() {
        return country_;
    }

    public void setCountry_(String country_) {
        this.country_ = country_;
    }

    public double getLat_() {
        return lat_;
    }

    public void setLat_(double lat_) {
        this.lat_ = lat_;
    }

    public double getLng_() {
        return lng_;
    }

    public void setLng_(double lng_) {
        this.lng_ = lng_;
    }

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        User.user = user;
    }

    /**
     * Null until mReadUserInfo or mWriteUserInfo first runs, and replaced on each of their calls.
     */
    public static SharedPreferences getSp() {
        return sp;
    }

    public static void setSp(SharedPreferences sp) {
        User.sp = sp;
    }

    public static SharedPreferences.Editor getSpe() {
        return spe;
    }

    public static void setSpe(SharedPreferences.Editor spe) {
        User.spe = spe;
    }

    public String get_imei() {
        return _imei;
    }

    public void set_imei(String _imei) {
        this._imei = _imei;
    }


    /**
     * The shared instance; its type is skipped by the reflection loops, so this static is never
     * itself written to preferences.
     */
    private static User user;


    /**
     * Shared by the read and write methods, which reassign them on every call; spe is only set by
     * mWriteUserInfo.
     */
    static SharedPreferences sp = null;
    static SharedPreferences.Editor spe = null;



    public String getStatus_() {
        return status_;
    }

    public void setStatus_(String status_) {
        this.status_ = status_;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }


    /**
     * Builds a new User from the preferences file named after the package. Each String and double
     * field is filled through its setter, so a field without a matching setter is never loaded.
     * The cached instance is left untouched.
     */
    static public User mReadUserInfo(Context ctx) {

        // The package name is the file name, the same file mWriteUserInfo writes to.
        sp = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        User user_backup = new User();
        Class uclz = user_backup.getClass();
//        1、通过Class类的getDeclaredFields方法可以返回类中包含的全部字段。
        Field[] field = uclz.getDeclaredFields();
//        2、通过for循环配合Field类的getName方法可以得到字段的名称，加前缀，拼接完整set方法名称
        for (int j = 0; j < field.length; j++) {
            // The check compares exact classes, so boxed and other types keep their defaults;
            // static String fields, such as the regex constants below, are visited too.
            if (field[j].getType() == String.class) {
                // A missing key yields an empty string, e.g. a userId never saved comes back as ""
                // and not null.
                String value = sp.getString(field[j].getName(), "");
                mSetMethodInvoke(uclz, user_backup, field[j], value);
            } else if (field[j].getType() == double.class) {
                // Doubles are saved with putFloat, so they are read as a float and widened; a
                // missing key gives 0.0.
                double value = (double) sp.getFloat(field[j].getName(), 0.0f);
                mSetMethodInvoke(uclz, user_backup, field[j], value);
            }
        }
        return user_backup;
    }

    //    3、通过反射机制调用对象的set方法
    static public void mSetMethodInvoke(Class<Object> uclz, Object u, Field f, Object value) {
        // Each failure is printed and swallowed, so that field keeps its default and the loop goes
        // on with the next field.
        try {
            // The setter must be public and take a single parameter of the field's type. For
            // example, "userId" resolves to setUserId(String).
            Method setXxxMethod = uclz.getMethod("set"
                    + mParseGetMethod(f.getName()), f.getType());
            // For a double field the boxed Double is unboxed by invoke to match the double
            // parameter.
            setXxxMethod.invoke(u, value);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up a public no-argument getter named from the field and returns its result as a
     * string, or null if the getter is missing or throws. If the getter returns null, the toString
     * call throws a NullPointerException that none of these catches handle, so it reaches the
     * caller.
     */
    static public Object mGetMethodInvoke(Class<Object> uclz, Object u, Field f) {
        String getXxxMethodValue = null;
        try {
            Method getXxxMethod = uclz.getMethod("get"
                    + mParseGetMethod(f.getName()));
            getXxxMethodValue = getXxxMethod.invoke(u).toString();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return getXxxMethodValue;
    }

    /**
     * Saves each String and double field of the shared instance under its field name, then commits
     * synchronously before returning.
     */
    static public void mWriteUserInfo(Context ctx) {
        sp = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        spe = sp.edit();
        // Reads the static user, so a null cached instance throws here before anything is written.
        Class uclz = user.getClass();
//        1、通过Class类的getDeclaredFields方法可以返回类中包含的全部字段。
        Field[] field = uclz.getDeclaredFields();
//        2、通过for循环配合Field类的getName方法可以得到字段的名称，加前缀，拼接完整get方法名称
        for (int j = 0; j < field.length; j++) {
            if (field[j].getType() == String.class) {
                // A null field value throws inside the try. Its key is then removed, so a value
                // stored earlier is not read back for it.
                try {
                    spe.putString(field[j].getName(), mGetMethodInvoke(uclz, user, field[j]).toString());//拼接完成以后就可以利用方法名称调用了
                } catch (Exception ex) {
                    spe.remove(field[j].getName());
                }
            } else if (field[j].getType() == double.class) {
                // The double is turned to text and parsed as a float, e.g. 116.4 becomes 116.4f;
                // there is no try here, so any failure aborts the save before commit.
                spe.putFloat(field[j].getName(), Float.parseFloat(mGetMethodInvoke(uclz, user, field[j]).toString()));//拼接完成以后就可以利用方法名称调用了
            }
        }
        // Nothing reaches the file until this commit runs.
        spe.commit();
    }

    /**
     * Builds the accessor suffix from a field name by uppercasing only a lowercase first letter
     * that is not followed by an uppercase letter.
     * For example, "userId" gives "UserId", while "dName", "Sex" and "_imei" stay as they are.
     */
    static private String mParseGetMethod(String name) {
        char[] chars = name.toCharArray();
        if (mLowerFirstCharRegxCheck(String.valueOf(chars[0]))
                && !(chars.length > 1 && Character.isUpperCase(chars[1]))) {
            chars[0] = (String.valueOf(chars[0])).toUpperCase().charAt(0);
        }
        return new String(chars);
    }

    /**
     * Being String fields, these constants are also visited by both loops; they have no matching
     * accessors, so reading leaves them unchanged and writing removes their keys.
     */
    public static final String _CharRegx = "^\\_[\\w]{1,}$";
    public static final String lowerFirstCharRegx = "^[a-z]{1,}$";
    public static final String upperFirstChatRegx = "^[A-Z]{1,}$";

    /**
     * Given one character, true only for an ASCII letter a to z; digits, underscores and uppercase
     * letters fail.
     */
    private static boolean mLowerFirstCharRegxCheck(String c) {
        return Pattern.matches(lowerFirstCharRegx, c);
    }

    /**
     * Shows only some of the fields; orgId, xfCornet and the coordinates, among others, are left
     * out.
     */
    @Override
    public String toString() {
        return "User{" +
                "avatar='" + avatar + '\'' +
                ", userId='" + userId + '\'' +
                ", roleList='" + roleList + '\'' +
                ", orgName='" + orgName + '\'' +
                ", userType='" + userType + '\'' +
                ", realName='" + realName + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", _imei='" + _imei + '\'' +
                ", funcList=" + funcList +
                ", appDevice='" + appDevice + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

}
