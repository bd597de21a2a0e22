/*
 * User record filled by Gson: the keys user_id and expires_in map to the camelCase fields, and
 * every other key matches its field name exactly.
 */
package com.garbeto.common.entity;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 *  用户实体类
 */
@Data
public class Userinfo {
    private int id;
    private String username;
    private String nickname;
    private String mobile;
    private String avatar;
    private int dayshow;
    private int allshow;
    private String dayecpm;
    private String allecpm;
    private String token;
    @SerializedName("user_id")
    private int userId;
    private long createtime;
    private long expiretime;
    @SerializedName("expires_in")
    private int expiresIn;
}
