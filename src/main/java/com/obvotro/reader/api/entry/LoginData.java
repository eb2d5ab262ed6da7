/*
 * The signed-in user's profile. UserInfoBean extends it, and MainActivity.initData hands
 * getUserInfo's data to setLoginData. Gson fills it by field name, so head_pic must keep its exact
 * spelling. The fields a user can edit have setters; id, userLevel and energy do not.
 */
package com.obvotro.reader.api.entry;

/**
 * class describe 登录用户信息: gender "1" male / "2" female, birthday "yyyy-MM-dd", blance 热币 and giftBlance 热券 balances, energy a whole number as text
 */
public class LoginData {

    private int id;
    private String nickName;
    private String head_pic;
    private String phone;
    private String gender;
    private String birthday;
    private int userLevel;
    /**
     * Both balances are doubles, so whole amounts may need formatting before display.
     */
    private double blance;
    private double giftBlance;
    /**
     * Text: parse it before doing any arithmetic.
     */
    private String energy;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public double getBlance() {
        return blance;
    }

    public void setBlance(double blance) {
        this.blance = blance;
    }

    public double getGiftBlance() {
        return giftBlance;
    }

    public void setGiftBlance(double giftBlance) {
        this.giftBlance = giftBlance;
    }

    public String getEnergy() {
        return energy;
    }
}
