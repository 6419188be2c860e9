/*
 * Plain data holder for a user account's profile, contact, count and verification fields, with
 * public fields and no behavior.
 */
package com.ixrenia.common.model;

public class User {

    public String userId;

    public int isverify;

    public String username;

    public String avatar;

    public int gender;

    public int age;

    public int sex;

    public String email;

    public String password;

    public int iscomment;

    public int usercount;

    public int defaultcount;

    public String openid;

    public long registerTime;

    public String verifycode;

    public String phone;

    public String phoneNum;

    public int userno;

    public int paycount;

    public int recognitioncount;

}
